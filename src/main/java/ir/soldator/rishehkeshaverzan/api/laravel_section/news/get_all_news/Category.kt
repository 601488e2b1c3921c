/*
 * Holds the category nested in each news item; active and priority are kept as strings, not
 * numbers.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news

data class Category(
    val active: String,
    val created_at: String,
    val description: String,
    val icon: String,
    val icon_url: String,
    val id: Int,
    val title: String,
    val updated_at: String,
    val priority: String
)
