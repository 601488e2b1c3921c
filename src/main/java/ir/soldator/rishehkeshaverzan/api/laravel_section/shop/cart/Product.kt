/*
 * Describes a product nested in a cart entry, with numeric-looking fields such as price and
 * discount_percent kept as strings.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart

data class Product(
    val banner_image: String,
    val banner_url: String,
    val booth_id: String,
    val category_id: String,
    val code: String,
    val commission_percentage: String,
    val created_at: String,
    val description: String,
    val discount_percent: String,
    val discounted_price: String?,
    val id: Int,
    val image: String,
    val image_url: String,
    val is_custom_product: String,
    val number: String,
    val price: String,
    val score: String,
    val short_description: String,
    val title: String,
    val updated_at: String
)
