/*
 * Holds one news category: its id, title, description, icon fields and timestamps, mostly as
 * strings.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_single_news

data class Category(
    val active: String,
    val created_at: String,
    val description: String,
    val icon: String,
    val icon_url: String,
    val id: Int,
    val title: String,
    val updated_at: String
)
