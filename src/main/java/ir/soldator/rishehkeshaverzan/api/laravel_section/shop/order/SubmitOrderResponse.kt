/*
 * Wraps one order Data with a message; its status is a String, unlike the Int status inside Data.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.order

data class SubmitOrderResponse(
    val data: Data,
    val message: String,
    val status: String
)
