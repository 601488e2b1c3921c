/*
 * Carries a codechah value and a token as one immutable pair.
 */
package ir.soldator.rishehkeshaverzan.api.deep_well.messages

data class MessagesRequest(val codechah: String, val token: String)
