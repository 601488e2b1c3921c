/*
 * Turns a click on an image slider item into navigation to the single news screen, passing the
 * clicked item's id as "newsId".
 */
package ir.soldator.rishehkeshaverzan.ui.news.news_of_each_category

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.denzcoskun.imageslider.interfaces.ItemClickListener

import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news.Data

class NewsOfEachCategoryItemClickListener (
    private val specialNewsList: ArrayList<Data>,
    private val fragment: NewsOfEachCategoryFragment
) : ItemClickListener {
    override fun onItemSelected(position: Int) {
        // The position indexes specialNewsList directly, so the list must follow the slider's
        // order, and an out-of-range position throws.
        val bundle = bundleOf("newsId" to specialNewsList[position].id)
        fragment.findNavController().navigate(R.id.action_navigation_news_to_singleNewsFragment, bundle)
    }
}
