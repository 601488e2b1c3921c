/*
 * Orders category Data by priority parsed as an integer. A missing or non-numeric priority becomes
 * null, and compareValues puts null before every number.
 */
package ir.soldator.rishehkeshaverzan.ui.news

import ir.soldator.rishehkeshaverzan.api.laravel_section.category.get_all_categories.Data

class PriorityComparator<T> : Comparator<Data> {
    override fun compare(first: Data, second: Data): Int {
        return compareValues(first.priority?.toIntOrNull(), second.priority?.toIntOrNull())
    }

}
