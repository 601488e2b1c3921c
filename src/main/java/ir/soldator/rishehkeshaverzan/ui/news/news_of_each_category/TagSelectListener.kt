/*
 * Filters newsList by a tag title chosen in a searchable spinner, rebuilding it from
 * originalNewsList each time and then notifying the adapter. The fixed label restores the full
 * list.
 */
package ir.soldator.rishehkeshaverzan.ui.news.news_of_each_category

import android.util.Log

import com.leo.searchablespinner.interfaces.OnItemSelectListener

import ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news.Data

class TagSelectListener(private val fragment: NewsOfEachCategoryFragment) :
    OnItemSelectListener {
    override fun setOnItemSelectListener(position: Int, selectedString: String) {
        fragment.binding.containerFragment.chooseTag.setText(selectedString)
        Log.d("ELIAS_LOG", selectedString)
        if (selectedString == "همه") {
            fragment.newsList.clear()
            fragment.newsList.addAll(fragment.originalNewsList)
            fragment.adapter.notifyDataSetChanged()
        } else {
            val list: MutableList<Data> = mutableListOf()

            for (item in fragment.originalNewsList) {
                // Each matching tag adds the item again, so a news item with two tags of the same
                // title appears twice in the result.
                for (tag in item.tags) {
                    if (tag.title == selectedString) {
                        list.add(item)
                    }
                }
            }
            fragment.newsList.clear()
            fragment.newsList.addAll(list)
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
