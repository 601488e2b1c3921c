/*
 * Wires two searchable pickers, one for category and one for tag, to read-only text fields in the
 * fragment's layout. Picking a value writes it into its field and rebuilds the fragment's visible
 * newsList from the unfiltered originalNewsList, then tells the adapter to redraw. The choice
 * "همه" restores the full original list, and any other choice keeps only the matching items. Both
 * filters start again from originalNewsList, so they never stack: the last choice made in either
 * picker decides the list. setUp reads the fragment's binding at once, so it needs a live view.
 */
package ir.soldator.rishehkeshaverzan.ui.news

import android.util.Log
import com.leo.searchablespinner.SearchableSpinner
import com.leo.searchablespinner.interfaces.OnItemSelectListener
import ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news.Data

class NewsSpinnerSetup(private val fragment: NewsFragment) {
    fun setUp() {
        val customSpinnerItemNewsCategory = SearchableSpinner(fragment.requireActivity())
        customSpinnerItemNewsCategory.windowTitle = "انتخاب دسته بندی"
        customSpinnerItemNewsCategory.setOnItemSelectListener(object : OnItemSelectListener {
            override fun setOnItemSelectListener(position: Int, selectedString: String) {
                fragment.binding.containerFragment.chooseCategory.setText(selectedString)
                Log.d("DEV_LOG", selectedString)
                // The match is an exact string comparison with the picked item, so the "همه" entry
                // must be spelled identically in the offered list.
                if (selectedString == "همه") {
                    fragment.newsList.clear()
                    fragment.newsList.addAll(fragment.originalNewsList)
                    fragment.adapter.notifyDataSetChanged()
                } else {

                    val filterList: MutableList<Data> = ArrayList()

                    // Titles must match exactly, including case and spacing, and each item is
                    // checked once. For example, with three originals of which two carry the
                    // picked category, newsList ends with those two, in their original order.
                    for (newsListObj in fragment.originalNewsList) {
                        if (newsListObj.category.title == selectedString) {
                            filterList.add(newsListObj)
                        }

                    }
                    fragment.newsList.clear()
                    fragment.newsList.addAll(filterList)
                    fragment.adapter.notifyDataSetChanged()
                }
            }
        })

        val categoryList = arrayListOf("همه", "آموزش", "اخبار") // Create the list

        // With no key listener the field cannot be typed into, so its text only ever comes from
        // the picker.
        fragment.binding.containerFragment.chooseCategory.keyListener = null
        // The picker lists the categories the fragment holds when it is opened.
        fragment.binding.containerFragment.chooseCategory.setOnClickListener {
            customSpinnerItemNewsCategory.setSpinnerListItems(fragment.categoryNewsList)
            customSpinnerItemNewsCategory.show()
        }

        val customSpinnerItemNewsTag = SearchableSpinner(fragment.requireActivity())
        customSpinnerItemNewsTag.windowTitle = "انتخاب برچسب"
        customSpinnerItemNewsTag.setOnItemSelectListener(object : OnItemSelectListener {
            override fun setOnItemSelectListener(position: Int, selectedString: String) {
                fragment.binding.containerFragment.chooseTag.setText(selectedString)
                Log.d("DEV_LOG", selectedString)
                if (selectedString == "همه") {
                    fragment.newsList.clear()
                    fragment.newsList.addAll(fragment.originalNewsList)
                    fragment.adapter.notifyDataSetChanged()
                } else {
                    val filterList: MutableList<Data> = ArrayList()
                    for (newsListObj in fragment.originalNewsList) {
                        // An item is added once for every tag whose title matches. So an item with
                        // two tags both titled like the choice appears twice in newsList.
                        for (tag in newsListObj.tags) {
                            if (tag.title == selectedString) {
                                filterList.add(newsListObj)
                            }
                        }
                    }
                    // This replaces any category filter, but the chooseCategory field keeps
                    // showing the old category text.
                    fragment.newsList.clear()
                    fragment.newsList.addAll(filterList)
                    fragment.adapter.notifyDataSetChanged()
                }
            }
        })

        fragment.binding.containerFragment.chooseTag.keyListener = null
        fragment.binding.containerFragment.chooseTag.setOnClickListener {
            // The list is passed again on every click, so changes to tagNewsList after setUp still
            // reach the picker.
            customSpinnerItemNewsTag.setSpinnerListItems(fragment.tagNewsList)
            customSpinnerItemNewsTag.show()
        }
    }
}
