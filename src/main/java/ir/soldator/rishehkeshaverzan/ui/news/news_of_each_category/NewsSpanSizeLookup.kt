/*
 * In a three-span grid, item 0 and item 1 share the first row, and later items sit three per row.
 */
package ir.soldator.rishehkeshaverzan.ui.news.news_of_each_category

import androidx.recyclerview.widget.GridLayoutManager

/* set first item width span 2 */
class NewsSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position == 0) 2 else 1
    }
}
