/*
 * Filters the fragment's shown news by the category title picked in a searchable spinner. newsList
 * is always rebuilt from originalNewsList, so picking one category after another doesn't narrow an
 * already filtered list, and the adapter is notified after each rebuild.
 */
package ir.soldator.rishehkeshaverzan.ui.news.news_of_each_category

import android.util.Log

import com.leo.searchablespinner.interfaces.OnItemSelectListener

import ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news.Data

class CategorySelectListener(private val fragment: NewsOfEachCategoryFragment) :
    OnItemSelectListener {
    override fun setOnItemSelectListener(position: Int, selectedString: String) {
        fragment.binding.containerFragment.chooseCategory.setText(selectedString)
        Log.d("ELIAS_LOG", selectedString)
        // The fixed label restores every loaded item. Any other string keeps only items whose
        // category title matches it exactly, so an unmatched title empties the list.
        if (selectedString == "همه") {
            fragment.newsList.clear()
            fragment.newsList.addAll(fragment.originalNewsList)
            fragment.adapter.notifyDataSetChanged()
        } else {
            val list: MutableList<Data> = mutableListOf()

            for (item in fragment.originalNewsList) {
                if (selectedString == item.category.title)
                    list.add(item)
            }
            fragment.newsList.clear()
            fragment.newsList.addAll(list)
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
