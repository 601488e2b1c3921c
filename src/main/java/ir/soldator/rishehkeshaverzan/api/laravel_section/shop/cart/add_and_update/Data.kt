/*
 * Record with id, product_id, product_number and user_id as Int, and created_at and updated_at
 * timestamps kept as String.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.add_and_update

data class Data(
    val created_at: String,
    val id: Int,
    val product_id: Int,
    val product_number: Int,
    val updated_at: String,
    val user_id: Int
)
