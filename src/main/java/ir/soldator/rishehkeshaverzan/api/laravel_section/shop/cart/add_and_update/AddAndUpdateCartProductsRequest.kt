/*
 * Request body carrying a product_id and a product_number, both as Int.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.add_and_update

data class AddAndUpdateCartProductsRequest (
    val product_id : Int,

    val  product_number : Int,
        )
