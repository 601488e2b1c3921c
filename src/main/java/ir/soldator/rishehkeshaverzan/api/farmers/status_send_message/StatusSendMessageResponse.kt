/*
 * Wraps one Data object with an Int status and status_message.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.status_send_message

data class StatusSendMessageResponse(
    val data: Data,
    val status: Int,
    val status_message: String
)
