/*
 * Holds one product with its nested Category, Booth and Image list; only discounted_price may be
 * null, and price, number and score are Strings that callers must parse before doing arithmetic.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_single_product

data class Data(
    val banner_image: String,
    val banner_url: String,
    val category: Category,
    val booth: Booth,
    val category_id: String,
    val code: Any,
    val created_at: String,
    val description: String,
    val discount_percent: Int,
    val discounted_price: String?,
    val id: Int,
    val image_url: String,
    val images: List<Image>,
    val number: String,
    val price: String,
    val short_description: String,
    val title: String,
    val updated_at: String,
    val score: String
)
