/*
 * Has the same shape as the start-circuit reply: Boolean data, integer status and a message.
 */
package ir.soldator.rishehkeshaverzan.api.deep_well.addUserToDeepWell

data class AddUserToDeepWellResponse(
    val data: Boolean,
    val status: Int,
    val status_message: String
)
