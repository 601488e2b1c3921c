/*
 * Holds the category record embedded in each product; description and icon are typed Any, so
 * callers must check their runtime type.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_all_products

data class Category(
    val active: String,
    val created_at: String,
    val description: Any,
    val icon: Any,
    val icon_url: String,
    val id: Int,
    val related_to: String,
    val title: String,
    val updated_at: String
)
