/*
 * Describes the category attached to each search result; only description, icon and parent_id are
 * declared nullable, every other field is required.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.search_product

data class Category(
    val active: Int,
    val created_at: String,
    val description: String?,
    val icon: String?,
    val icon_url: String,
    val id: Int,
    val parent_id: Int?,
    val related_to: Int,
    val title: String,
    val updated_at: String
)
