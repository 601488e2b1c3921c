/*
 * Models one cart entry linking user_id and product_id to a nested Product.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart

data class Data(
    val created_at: String,
    val id: Int,
    val product: Product,
    val product_id: String,
    val product_number: String,
    val updated_at: String,
    val user_id: String
)
