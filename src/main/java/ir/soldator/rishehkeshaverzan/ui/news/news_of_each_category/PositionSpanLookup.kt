/*
 * Gives SpannedGridLayoutManager a pattern that repeats every six positions. Positions with
 * position%6 equal to 0 or 4 (0, 4, 6, 10, …) get SpanInfo(2,2), and all others get SpanInfo(1,1).
 */
package ir.soldator.rishehkeshaverzan.ui.news.news_of_each_category

import ir.soldator.rishehkeshaverzan.utils.SpannedGridLayoutManager

class PositionSpanLookup() : SpannedGridLayoutManager.GridSpanLookup
{
    override fun getSpanInfo(position: Int): SpannedGridLayoutManager.SpanInfo {
        if(position%6 == 0 || position%6 == 4)
            return SpannedGridLayoutManager.SpanInfo(2,2)
        return SpannedGridLayoutManager.SpanInfo(1,1)
    }
}
