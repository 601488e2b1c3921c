/*
 * Order submission body: address, postcode, state and town ids, payment type, and the ProductId
 * lines being ordered.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.order

data class SubmitOrderRequest(
    val address: String,
    val postcode: String,
    val product_id: List<ProductId>,
    val stateId: Int,
    val townId: Int,
    val type_payment: Int
)
