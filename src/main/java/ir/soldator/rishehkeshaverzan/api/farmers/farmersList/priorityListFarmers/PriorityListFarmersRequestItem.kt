/*
 * Pairs two string values, and data-class equality compares both fields together.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.farmersList.priorityListFarmers

data class PriorityListFarmersRequestItem(
    val code_radif: String,
    val poslist: String
)
