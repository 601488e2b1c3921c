/*
 * Response body with only a success flag and a url string.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.order

data class SubmitOrderPaymentOnlineResponse(
    val success: Boolean,
    val url: String
)
