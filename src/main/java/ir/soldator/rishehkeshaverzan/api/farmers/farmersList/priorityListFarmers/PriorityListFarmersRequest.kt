/*
 * Holds request items as an ArrayList subtype, and each override only calls the superclass, so it
 * behaves like a plain ArrayList.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.farmersList.priorityListFarmers

class PriorityListFarmersRequest:ArrayList<PriorityListFarmersRequestItem>(){
    /**
     * Membership, index lookup and removal compare items with data-class equals, so two items
     * match only when both string fields are equal.
     */
    override operator fun contains(element: PriorityListFarmersRequestItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: PriorityListFarmersRequestItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: PriorityListFarmersRequestItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): PriorityListFarmersRequestItem {
        return super.removeAt(index)
    }

    override fun remove(element: PriorityListFarmersRequestItem): Boolean {
        return super.remove(element)
    }
}
