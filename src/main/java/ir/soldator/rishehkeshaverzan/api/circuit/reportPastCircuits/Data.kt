/*
 * Describes one past circuit record, keeping every field, including times and states, as a raw
 * String.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.reportPastCircuits

data class Data(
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
