/*
 * Wraps a list of cart Data entries with message and status strings.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart

data class GetCartProductsResponse(
    val data: List<Data>,
    val message: String,
    val status: String
)
