/*
 * Carries the id of the product whose comments are wanted, as a String.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_comments

data class GetProductCommentsRequest(
    val product_id: String
)
