/*
 * Response pairing this package's String-typed Data with message and status strings.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.delete

data class DeleteCartProductResponse(
    val data: Data,
    val message: String,
    val status: String
)
