/*
 * One element of PriorityListRequest, holding two required strings, code_charkhesh and poslist.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.priorityList

data class PriorityListRequestItem(
    val code_charkhesh : String,
    val poslist: String
)
