/*
 * Carries idchah, idkarbar and token as three non-null, immutable Strings.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.status_send_message

data class StatusSendMessageRequest(
    val idchah: String,
    val idkarbar: String,
    val token: String
)
