/*
 * Has the same fields as the add_and_update Data, but product_id, product_number and user_id are
 * String here, while id stays Int.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.delete

data class Data(
    val created_at: String,
    val id: Int,
    val product_id: String,
    val product_number: String,
    val updated_at: String,
    val user_id: String
)
