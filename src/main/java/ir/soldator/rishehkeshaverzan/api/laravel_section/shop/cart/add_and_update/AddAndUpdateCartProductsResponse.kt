/*
 * Response wrapper with message and status strings, whose data field uses the cart package's Data
 * rather than this package's Data class.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.add_and_update

data class AddAndUpdateCartProductsResponse(
    val data: ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.Data,
    val message: String,
    val status: String
)
