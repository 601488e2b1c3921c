package ir.soldator.rishehkeshaverzan.utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ir.soldator.rishehkeshaverzan.adapters.PriorityListFarmersAdapter

/**
 * Drags the well's farmers up and down on long press (no swipe) and reports each move to the
 * adapter. A row whose itemView.tag is 0 is locked: it is neither dragged nor displaced.
 */
class ItemMoveCallbackPriorityFarmersList(private val contract: ItemTouchHelperContract) :
    ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled() = true

    override fun isItemViewSwipeEnabled() = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder.itemView.tag == 0) 0
        else makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        if (target.itemView.tag == 0) return false
        contract.onRowMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is PriorityListFarmersAdapter.ViewHolder)
            contract.onRowSelected(viewHolder)
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is PriorityListFarmersAdapter.ViewHolder) contract.onRowClear(viewHolder)
    }

    interface ItemTouchHelperContract {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(myViewHolder: PriorityListFarmersAdapter.ViewHolder?)
        fun onRowClear(myViewHolder: PriorityListFarmersAdapter.ViewHolder?)
    }
}
