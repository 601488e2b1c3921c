/*
 * Lays out every adapter item in a vertical grid of variable spans. cells() packs each item into
 * the first free block, onLayoutChildren turns those blocks into pixel rectangles offset by
 * scrollY, and scrollVerticallyBy shifts the attached children. scrollY and contentHeight are
 * shared between layout and scrolling, so before the first layout contentHeight is 0 and nothing
 * scrolls. All items stay attached, and none are recycled while scrolling.
 */
package ir.soldator.rishehkeshaverzan.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical grid of [columns] columns whose items cover the cells their [GridSpanLookup] gives
 * (columns by rows); each cell is as high as its width times [cellAspectRatio]. Items fill the
 * first free place row by row, from the right in a right-to-left layout.
 */
class SpannedGridLayoutManager(
    private val spanLookup: GridSpanLookup,
    private val columns: Int,
    private val cellAspectRatio: Float
) : RecyclerView.LayoutManager() {

    interface GridSpanLookup {
        fun getSpanInfo(position: Int): SpanInfo
    }

    class SpanInfo(val columnSpan: Int, val rowSpan: Int)

    /**
     * Pixels scrolled from the top, kept between 0 and contentHeight minus the visible height.
     */
    private var scrollY = 0
    private var contentHeight = 0

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun isAutoMeasureEnabled() = true

    override fun canScrollVertically() = true

    /** Each item's cells: left/right are columns, top/bottom rows. */
    private fun cells(): List<Rect> {
        val taken = ArrayList<BooleanArray>()
        // Rows not yet allocated count as free, so the search always succeeds below the existing
        // rows.
        fun free(row: Int, column: Int) = row >= taken.size || !taken[row][column]
        return (0 until itemCount).map { position ->
            val info = spanLookup.getSpanInfo(position)
            // Clamping makes an over-wide item take every column and a zero or negative span take
            // one cell. Without it the search loop could never find room.
            val columnSpan = info.columnSpan.coerceIn(1, columns)
            val rowSpan = info.rowSpan.coerceAtLeast(1)
            var row = 0
            var column = 0
            // Example with 3 columns: item 0 (2x2) goes to row 0, column 0. Item 1 (1x1) fits at
            // row 0, column 2. Item 2 (2x1) finds rows 0 and 1 blocked, so it lands at row 2,
            // column 0.
            search@ while (true) {
                for (c in 0..columns - columnSpan) {
                    if ((row until row + rowSpan).all { r -> (c until c + columnSpan).all { free(r, it) } }) {
                        column = c
                        break@search
                    }
                }
                row++
            }
            while (taken.size < row + rowSpan) taken.add(BooleanArray(columns))
            for (r in row until row + rowSpan) for (c in column until column + columnSpan) taken[r][c] = true
            Rect(column, row, column + columnSpan, row + rowSpan)
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val cells = cells()
        // Integer division drops leftover pixels, so the items may stop short of the right
        // padding.
        val cellWidth = (width - paddingLeft - paddingRight) / columns
        val cellHeight = (cellWidth * cellAspectRatio).toInt()
        contentHeight = (cells.maxOfOrNull { it.bottom } ?: 0) * cellHeight
        // Clamping keeps a stored scroll valid after the content shrinks.
        scrollY = scrollY.coerceIn(0, maxOf(0, contentHeight - (height - paddingTop - paddingBottom)))
        val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        cells.forEachIndexed { position, cell ->
            val view = recycler.getViewForPosition(position)
            addView(view)
            val w = cell.width() * cellWidth
            val h = cell.height() * cellHeight
            view.measure(
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
            )
            // RTL mirrors the columns. A cell covering columns 0 and 1 of 3 has right = 2, so it
            // starts at column 3 - 2 = 1.
            val left = paddingLeft + (if (rtl) columns - cell.right else cell.left) * cellWidth
            val top = paddingTop + cell.top * cellHeight - scrollY
            layoutDecorated(view, left, top, left + w, top + h)
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val max = maxOf(0, contentHeight - (height - paddingTop - paddingBottom))
        // Only the distance actually moved is applied and returned. With scrollY 100, max 150 and
        // dy 80, it moves 50, which tells RecyclerView the edge was reached.
        val delta = (scrollY + dy).coerceIn(0, max) - scrollY
        scrollY += delta
        offsetChildrenVertical(-delta)
        return delta
    }
}
