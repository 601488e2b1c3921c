/*
 * Declares one callback that hands over a circuit priority list of request items.
 */
package ir.soldator.rishehkeshaverzan.adapters.interfaces

import ir.soldator.rishehkeshaverzan.api.circuit.priorityList.PriorityListRequestItem

interface PassListPriority {
    fun passList(priorityList: List<PriorityListRequestItem>)
}
