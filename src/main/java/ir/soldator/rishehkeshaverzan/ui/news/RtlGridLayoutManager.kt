/*
 * A three-column grid whose layout is always right to left, whatever the device's own direction
 * setting.
 */
package ir.soldator.rishehkeshaverzan.ui.news

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

class RtlGridLayoutManager(activity: FragmentActivity) : GridLayoutManager(activity, 3) {
    override fun isLayoutRTL(): Boolean {
        return true
    }
}
