/*
 * Has the same status and message shape as VerifyResponse, but its data is only a Boolean.
 */
package ir.soldator.rishehkeshaverzan.api.profileEdit

data class ProfileEditResponse(
    val `data`: Boolean,
    val status: Int,
    val status_message: String
)
