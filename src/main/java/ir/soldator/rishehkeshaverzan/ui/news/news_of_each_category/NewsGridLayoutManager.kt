package ir.soldator.rishehkeshaverzan.ui.news.news_of_each_category

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

/* three column grid laid out right to left */
class NewsGridLayoutManager constructor(activity: FragmentActivity) :
    GridLayoutManager(activity, 3) {
    /**
     * Forced true, so columns fill right to left regardless of the device locale.
     */
    override fun isLayoutRTL(): Boolean = true
}
