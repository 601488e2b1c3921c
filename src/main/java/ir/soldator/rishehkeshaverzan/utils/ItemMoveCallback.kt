/*
 * Binds LockedRowDragCallback to PriorityCurrentCircuitAdapter rows. Every move, pick-up and
 * release the base class reports is forwarded unchanged to the ItemTouchHelperContract.
 */
package ir.soldator.rishehkeshaverzan.utils

import ir.soldator.rishehkeshaverzan.adapters.PriorityCurrentCircuitAdapter

/** Reorders a circuit's pending turns; the current circuit's running turn (tag 0) stays first. */
class ItemMoveCallback(private val contract: ItemTouchHelperContract) :
    LockedRowDragCallback<PriorityCurrentCircuitAdapter.ViewHolder>(PriorityCurrentCircuitAdapter.ViewHolder::class.java) {

    override fun onRowMoved(fromPosition: Int, toPosition: Int) = contract.onRowMoved(fromPosition, toPosition)
    override fun onRowSelected(row: PriorityCurrentCircuitAdapter.ViewHolder) = contract.onRowSelected(row)
    override fun onRowClear(row: PriorityCurrentCircuitAdapter.ViewHolder) = contract.onRowClear(row)

    /**
     * The row parameters are nullable, but this callback only ever passes non-null rows. The
     * implementer must move the item in its own list.
     */
    interface ItemTouchHelperContract {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(myViewHolder: PriorityCurrentCircuitAdapter.ViewHolder?)
        fun onRowClear(myViewHolder: PriorityCurrentCircuitAdapter.ViewHolder?)
    }
}
