/*
 * Binds LockedRowDragCallback to PriorityListFarmersAdapter rows and forwards each move, pick-up
 * and release to the ItemTouchHelperContract as is.
 */
package ir.soldator.rishehkeshaverzan.utils

import ir.soldator.rishehkeshaverzan.adapters.PriorityListFarmersAdapter

/** Reorders the well's farmers. */
class ItemMoveCallbackPriorityFarmersList(private val contract: ItemTouchHelperContract) :
    LockedRowDragCallback<PriorityListFarmersAdapter.ViewHolder>(PriorityListFarmersAdapter.ViewHolder::class.java) {

    override fun onRowMoved(fromPosition: Int, toPosition: Int) = contract.onRowMoved(fromPosition, toPosition)
    override fun onRowSelected(row: PriorityListFarmersAdapter.ViewHolder) = contract.onRowSelected(row)
    override fun onRowClear(row: PriorityListFarmersAdapter.ViewHolder) = contract.onRowClear(row)

    /**
     * Implementers get adapter positions from onRowMoved and must reorder their own data, because
     * the callback changes nothing itself.
     */
    interface ItemTouchHelperContract {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(myViewHolder: PriorityListFarmersAdapter.ViewHolder?)
        fun onRowClear(myViewHolder: PriorityListFarmersAdapter.ViewHolder?)
    }
}
