/*
 * Holds one member-list entry, with all six fields kept as Strings and compared by value.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.memberList

data class Data(
    val acc_mirab: String,
    val code_keshavarz: String,
    val codechah: String,
    val meghdare_ab: String,
    val name_chah: String,
    val vazeyat_koli_chah: String
)
