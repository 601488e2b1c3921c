/*
 * Holds one booth's record as read-only values; every field but the integer id is a non-null
 * String.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_single_product

data class Booth(
    val created_at: String,
    val deleted_at: String,
    val description: String,
    val id: Int,
    val image: String,
    val image_url: String,
    val is_read: String,
    val seller_id: String,
    val status: String,
    val title: String,
    val updated_at: String
)
