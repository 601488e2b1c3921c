/*
 * Bundles codechah, id and token; data-class equality compares all three.
 */
package ir.soldator.rishehkeshaverzan.api.deep_well.messages.delete_message

data class DeleteMessageRequest(
    val codechah: String,
    val id: String,
    val token: String
)
