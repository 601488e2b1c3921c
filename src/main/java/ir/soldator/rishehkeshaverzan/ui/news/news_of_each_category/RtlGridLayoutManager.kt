/*
 * A two-column GridLayoutManager whose isLayoutRTL always returns true, so items are always laid
 * out right-to-left.
 */
package ir.soldator.rishehkeshaverzan.ui.news.news_of_each_category

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

internal class RtlGridLayoutManager(activity: FragmentActivity) :
    GridLayoutManager(activity, 2) {
    override fun isLayoutRTL(): Boolean {
        return true
    }
}
