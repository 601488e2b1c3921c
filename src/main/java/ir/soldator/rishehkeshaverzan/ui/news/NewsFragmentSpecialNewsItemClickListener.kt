/*
 * Opens the single-news screen for the special-news slide the user tapped, passing that news
 * item's id.
 */
package ir.soldator.rishehkeshaverzan.ui.news

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.denzcoskun.imageslider.interfaces.ItemClickListener

import ir.soldator.rishehkeshaverzan.R

private class NewsFragmentSpecialNewsItemClickListener(private val fragment: NewsFragment) : ItemClickListener {
    override fun onItemSelected(position: Int) {
        // The position indexes specialNewsList directly, so the slider must show that same list.
        val bundle = bundleOf("newsId" to fragment.specialNewsList[position].id)
        fragment.findNavController()
            .navigate(R.id.action_navigation_news_to_singleNewsFragment, bundle)
    }
}
