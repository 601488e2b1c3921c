/*
 * Holds ten fields for one record; every one, including timestamp_sabt and the vazeyat_ values, is
 * a plain non-null String, so any parsing falls to callers.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.circuit_details

data class Info(
    val code_chah: String,
    val code_madar: String,
    val first_madar: String,
    val id_madar_farzand: String,
    val madar_time_ended: String,
    val madar_time_start: String,
    val madar_valed: String,
    val timestamp_sabt: String,
    val vazeyat_active: String,
    val vazeyat_lock: String
)
