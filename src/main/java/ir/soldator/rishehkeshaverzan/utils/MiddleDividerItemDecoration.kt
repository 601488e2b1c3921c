/*
 * Draws the theme's listDivider in onDraw. A line goes beside each child when another column
 * follows and below it when another row follows. The column count comes from the layout manager,
 * so grid lines match only when items fill rows in span order.
 */
package ir.soldator.rishehkeshaverzan.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the theme's list divider between items only, never on the outer edges: lines between rows
 * (VERTICAL), between columns (HORIZONTAL) or both (ALL, for grids).
 */
class MiddleDividerItemDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {

    companion object {
        const val HORIZONTAL = LinearLayout.HORIZONTAL
        const val VERTICAL = LinearLayout.VERTICAL
        /**
         * 2 differs from LinearLayout's HORIZONTAL (0) and VERTICAL (1). Any value other than
         * VERTICAL draws column lines, and any value other than HORIZONTAL draws row lines.
         */
        const val ALL = 2
    }

    /**
     * Read once from the context's theme. It is null when the theme defines no listDivider, and
     * then onDraw draws nothing.
     */
    private val divider: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).let {
        val drawable = it.getDrawable(0)
        it.recycle()
        drawable
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val count = parent.adapter?.itemCount ?: 0
        val layoutManager = parent.layoutManager
        // A grid uses its span count. A horizontal linear list is one row of count columns, and
        // anything else is one column.
        val columns = (layoutManager as? GridLayoutManager)?.spanCount
            ?: if ((layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) maxOf(count, 1) else 1
        // The divider's intrinsic height serves as both line width and line height, at least 1 px.
        val size = maxOf(drawable.intrinsicHeight, 1)
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            // Example with 3 columns and 7 items: positions 2 and 5 end a row and 6 is the last
            // item, so only 0, 1, 3 and 4 get a side line.
            if (orientation != VERTICAL && position % columns != columns - 1 && position + 1 < count) {
                // In RTL the next column lies to the left, so the line is drawn just before
                // child.left.
                val x = if (rtl) child.left - size else child.right
                drawable.setBounds(x, child.top, x + size, child.bottom)
                drawable.draw(c)
            }
            // Same example: position/3 gives rows 0 to 2, and the last row is (7-1)/3 = 2, so only
            // positions 0 to 5 get a bottom line.
            if (orientation != HORIZONTAL && position / columns < (count - 1) / columns) {
                drawable.setBounds(child.left, child.bottom, child.right, child.bottom + size)
                drawable.draw(c)
            }
        }
    }
}
