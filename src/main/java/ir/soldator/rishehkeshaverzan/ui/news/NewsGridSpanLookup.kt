/*
 * Assigns tile sizes to news items in a spanned grid, using a pattern that repeats every six
 * positions.
 */
package ir.soldator.rishehkeshaverzan.ui.news

import ir.soldator.rishehkeshaverzan.utils.SpannedGridLayoutManager

class NewsGridSpanLookup : SpannedGridLayoutManager.GridSpanLookup {
    override fun getSpanInfo(position: Int): SpannedGridLayoutManager.SpanInfo {
        // 4 * 1 + 2 is 6, so positions 0 and 4 of each block of six get SpanInfo(2, 2). For
        // example, 10 % 6 = 4, so item 10 gets SpanInfo(2, 2), while item 11 gets SpanInfo(1, 1).
        return if (position % (4 * 1 + 2) == 0 || position % (4 * 1 + 2) == 4) {
            SpannedGridLayoutManager.SpanInfo(2, 2)
        } else {
            SpannedGridLayoutManager.SpanInfo(1, 1)
        }
    }
}
