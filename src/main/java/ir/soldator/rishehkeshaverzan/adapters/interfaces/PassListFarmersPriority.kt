/*
 * Declares one callback that hands over a farmers priority list.
 */
package ir.soldator.rishehkeshaverzan.adapters.interfaces

import ir.soldator.rishehkeshaverzan.api.farmers.farmersList.priorityListFarmers.PriorityListFarmersRequestItem

interface PassListFarmersPriority {
    fun passList(priorityList: List<PriorityListFarmersRequestItem>)
}
