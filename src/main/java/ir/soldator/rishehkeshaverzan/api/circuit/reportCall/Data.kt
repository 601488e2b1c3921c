/*
 * Holds one item of the list carried by ReportCallResponse as seventeen String properties, with
 * value-based equals, hashCode, toString and copy generated from them.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.reportCall

/**
 * Every property is a non-nullable String, so no field here can hold null.
 */
data class Data(
    val code_madar: String,
    val ersal_mojaddad: String,
    val family_girande: String,
    val hazine_ersal: String,
    val id: String,
    val id_keshavarz: String,
    val matn_vazeyat: String,
    val message: String,
    val nobat: String,
    val radif_tbl_charkhesh_madar: String,
    val sender: String,
    val shenase_ersal: String,
    val sherkat_ersal: String,
    val time_ersal: String,
    val type: String,
    val vazeyat_ersal: String,
    val mobile: String
)
