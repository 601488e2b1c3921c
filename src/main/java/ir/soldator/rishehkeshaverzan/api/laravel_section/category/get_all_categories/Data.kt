/*
 * Describes one category entry with title, icon, icon_url and an untyped description.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.category.get_all_categories

data class Data(
    val active: String,
    val parent_id: String?,
    val created_at: String,
    val description: Any,
    val icon: String,
    val icon_url: String,
    val id: Int,
    val title: String,
    val updated_at: String,
    val priority: String?
)
