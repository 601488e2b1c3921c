/*
 * Carries two string values as one immutable data-class value.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.farmersList.priorityListFarmers

data class PriorityListFarmersRequestObject(
    val codechah: String,
    val token: String
)
