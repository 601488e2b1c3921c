package ir.soldator.rishehkeshaverzan.ui.news.news_of_each_category

import com.leo.searchablespinner.SearchableSpinner

class CategoryAndTagSpinnerSetup(private val fragment: NewsOfEachCategoryFragment)
{
    fun setup()
    {
        val categorySpinner = SearchableSpinner(fragment.requireActivity())

        categorySpinner.windowTitle = "انتخاب دسته بندی"
        categorySpinner.setOnItemSelectListener(CategorySpinnerListener(fragment))

        val dropdownItems = arrayListOf("همه" , "آموزش" , "اخبار");
        // The spinner gets whatever categoryNewsList holds when setup() runs, so fill it before
        // calling this.
        categorySpinner.setSpinnerListItems(fragment.categoryNewsList)

        // Without a key listener the field can't be typed into, so its value comes only from the
        // spinner.
        fragment.binding.containerFragment.chooseCategory.setKeyListener(null);
        fragment.binding.containerFragment.chooseCategory.setOnClickListener { categorySpinner.show() }



        val tagSpinner = SearchableSpinner(fragment.requireActivity())

        tagSpinner.windowTitle = "انتخاب برچسب"
        tagSpinner.setOnItemSelectListener(TagSpinnerListener(fragment))
        tagSpinner.setSpinnerListItems(fragment.tagNewsList);
        fragment.binding.containerFragment.chooseTag.setKeyListener(null);
        fragment.binding.containerFragment.chooseTag.setOnClickListener { tagSpinner.show() }
    }
}
