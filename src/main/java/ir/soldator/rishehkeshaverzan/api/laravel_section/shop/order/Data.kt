/*
 * Plain value holder for one order record, the data part of SubmitOrderResponse, with state and
 * town ids, totals, discount, status and paired created/updated timestamps.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.order

/**
 * Money amounts are whole Ints, while percentstage alone is a Double.
 */
data class Data(
    val address: String,
    val created_at: String,
    val discount: Int,
    val id: Int,
    val jalali_created_at: String,
    val jalali_updated_at: String,
    val percentstage: Double,
    val postcode: String,
    val stateId: Int,
    val status: Int,
    val total: Int,
    val total_with_discount: Int,
    val townId: Int,
    val tracking_code: String,
    val type_payment: Int,
    val updated_at: String,
    val user_id: Int
)
