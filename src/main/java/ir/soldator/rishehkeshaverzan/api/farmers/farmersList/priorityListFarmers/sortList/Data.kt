/*
 * One record of nine String fields, so readers must convert any field that needs another type.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.farmersList.priorityListFarmers.sortList

data class Data(
    val code: String,
    val code_keshavarz: String,
    val code_chahmotor: String,
    val meghdare_ab: String,
    val tovzihat_karar: String,
    val vazeyat_active: String,
    val ovlaveyat_abyari: String,
    val acc_mirab: String,
    val daryaft_payam: String
)
