/*
 * Holds only codemadar and token, the pair also present in the delete and edit requests.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.priorityList

data class PriorityListRequestObject(
    val codemadar: String,
    val token: String
)
