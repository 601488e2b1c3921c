/*
 * Orders categories by priority parsed as an integer. A missing or non-numeric priority becomes
 * null, which compareValues ranks before any number.
 */
package ir.soldator.rishehkeshaverzan.ui.news.news_of_each_category

import ir.soldator.rishehkeshaverzan.api.laravel_section.category.get_all_categories.Data

import kotlin.comparisons.compareValues

class NewsCategoryComparator : Comparator<Data> {
    override fun compare(o1: Data, o2: Data): Int {
        return compareValues(o1.priority?.toIntOrNull(), o2.priority?.toIntOrNull())
    }
}
