/*
 * Sets up two searchable picker dialogs, one for categories and one for tags, on the fragment's
 * chooseCategory and chooseTag fields. Each field has its key listener removed so it cannot be
 * typed into. Clicking a field shows its dialog, and the item picked is handed to
 * CategorySelectListener or TagSelectListener. setup reads fragment.binding, so it must run while
 * the view exists.
 */
package ir.soldator.rishehkeshaverzan.ui.news.news_of_each_category

import com.leo.searchablespinner.SearchableSpinner

class CategoryAndTagSpinnerSetup(private val fragment: NewsOfEachCategoryFragment)
{
    fun setup()
    {
        // requireActivity throws if the fragment is not attached to an activity.
        val categorySpinner = SearchableSpinner(fragment.requireActivity())

        categorySpinner.windowTitle = "انتخاب دسته بندی"
        categorySpinner.setOnItemSelectListener(CategorySelectListener(fragment))

        val dropdownItems = arrayListOf("همه" , "آموزش" , "اخبار");

        fragment.binding.containerFragment.chooseCategory.setKeyListener(null);
        fragment.binding.containerFragment.chooseCategory.setOnClickListener {
            // The picker lists the categories the fragment holds when it is opened.
            categorySpinner.setSpinnerListItems(fragment.categoryNewsList)
            categorySpinner.show()
        }



        val tagSpinner = SearchableSpinner(fragment.requireActivity())

        tagSpinner.windowTitle = "انتخاب برچسب"
        tagSpinner.setOnItemSelectListener(TagSelectListener(fragment))
        fragment.binding.containerFragment.chooseTag.setKeyListener(null);
        fragment.binding.containerFragment.chooseTag.setOnClickListener {
            // Like the category list, the tag list is read at click time rather than at setup.
            tagSpinner.setSpinnerListItems(fragment.tagNewsList)
            tagSpinner.show()
        }
    }
}
