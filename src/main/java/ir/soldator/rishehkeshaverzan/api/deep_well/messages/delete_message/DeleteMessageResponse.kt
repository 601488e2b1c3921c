/*
 * Pairs a Boolean data flag with an integer status and status_message text.
 */
package ir.soldator.rishehkeshaverzan.api.deep_well.messages.delete_message

data class DeleteMessageResponse(
    val `data`: Boolean,
    val status: Int,
    val status_message: String
)
