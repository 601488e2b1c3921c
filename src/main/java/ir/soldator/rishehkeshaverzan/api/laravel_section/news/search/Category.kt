/*
 * Holds the category nested in each news search result.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.news.search

/**
 * active and priority are strings rather than Boolean or Int, and description and parent_id are
 * typed Any.
 */
data class Category(
    val active: String,
    val created_at: String,
    val description: Any,
    val icon: String,
    val icon_url: String,
    val id: Int,
    val parent_id: Any,
    val priority: String,
    val related_to: String,
    val title: String,
    val updated_at: String
)
