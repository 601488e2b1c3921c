/*
 * Wraps one product payload together with the server's message and status strings.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_single_product

data class GetSingleProductResponse(
    val data: Data,
    val message: String,
    val status: String
)
