/*
 * Holds a message reply: a String payload, a numeric status and the status_message text.
 */
package ir.soldator.rishehkeshaverzan.api.deep_well.messages.sendMessage

data class SendMessageResponse(
    val data: String,
    val status: Int,
    val status_message: String
)
