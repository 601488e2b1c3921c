/*
 * Request body carrying only a product_id, as an Int.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.delete

data class DeleteCartProductRequest(
    val product_id: Int
)
