/*
 * Holds the five non-null String values that one message request carries together.
 */
package ir.soldator.rishehkeshaverzan.api.deep_well.messages.sendMessage

data class SendMessageRequest(
    val codechah: String,
    val note: String,
    val token: String,
    val type: String,
    val userid: String
)
