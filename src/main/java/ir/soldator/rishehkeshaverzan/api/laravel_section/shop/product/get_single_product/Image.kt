/*
 * Holds one product image as its numeric id and its URL string.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_single_product

data class Image(
    val id: Int,
    val image_url: String
)
