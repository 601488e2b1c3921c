/*
 * Holds one entry of the list carried by FarmersListResponse. Every field is a String that cannot
 * be null.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.farmersList

/**
 * As a data class, its equals, hashCode, copy and toString are built from all twenty constructor
 * properties.
 */
data class Data(
    val acc_mirab: String,
    val agent: String,
    val code: String,
    val code_chahmotor: String,
    val code_keshavarz: String,
    val codemeli: String,
    val daryaft_payam: String,
    val family: String,
    val fathername: String,
    val id_karbar: String,
    val meghdare_ab: String,
    val mobile: String,
    val name_chah: String,
    val ovlaveyat_abyari: String,
    val pass: String,
    val tovzihat_karar: String,
    val type_ozveyat: String,
    val vazeyat_active: String,
    val vazeyat_register: String,
    val avatar: String
)
