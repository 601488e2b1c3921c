/*
 * Implements ItemTouchHelper.Callback for vertical drag-reordering in which rows tagged 0 never
 * move. ItemTouchHelper calls getMovementFlags when a drag may start, onMove for each step over
 * another row, onSelectedChanged on pick-up and clearView on drop. Subclasses receive these events
 * as positions and typed rows through the three abstract hooks.
 */
package ir.soldator.rishehkeshaverzan.utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Up and down drags on long press, no swipe. A row whose itemView.tag is 0 is locked: it is
 * neither dragged nor displaced. Each move, selection and release of a [VH] row is reported.
 */
abstract class LockedRowDragCallback<VH : RecyclerView.ViewHolder>(private val rowClass: Class<VH>) :
    ItemTouchHelper.Callback() {

    abstract fun onRowMoved(fromPosition: Int, toPosition: Int)
    abstract fun onRowSelected(row: VH)
    abstract fun onRowClear(row: VH)

    override fun isLongPressDragEnabled() = true

    override fun isItemViewSwipeEnabled() = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    /**
     * Zero flags make the row undraggable. The tag is compared with the Int 0, so a tag such as
     * "0" or 0L does not lock the row.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder.itemView.tag == 0) 0
        else makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Refusing a locked target stops dragged rows from passing it. Returning false leaves the
        // positions as they are and sends no onRowMoved.
        if (target.itemView.tag == 0) return false
        onRowMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // isInstance is false for null, so the null holder passed when a drag ends never reaches
        // onRowSelected.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && rowClass.isInstance(viewHolder))
            onRowSelected(rowClass.cast(viewHolder)!!)
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (rowClass.isInstance(viewHolder)) onRowClear(rowClass.cast(viewHolder)!!)
    }
}
