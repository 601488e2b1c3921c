/*
 * Describes one product in a search result, carrying its full Category object alongside the plain
 * category_id number.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.search_product

data class Data(
    val banner_image: String?,
    val banner_url: String,
    val booth_id: Int,
    val category: Category,
    val category_id: Int,
    val code: String,
    val commission_percentage: Int,
    val created_at: String,
    val description: String,
    val discount_percent: Int?,
    val discounted_price: Int?,
    val id: Int,
    val image: String,
    val image_url: String,
    val is_custom_product: Int,
    val number: Int,
    val price: Int,
    val score: Int,
    val short_description: String,
    val title: String,
    val updated_at: String
)
