/*
 * Holds one category record; description and icon are typed Any, so callers must cast them before
 * use.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_single_product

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
