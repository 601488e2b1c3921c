/*
 * Holds the avatar upload reply as a data string with status code and message.
 */
package ir.soldator.mirab.api.farmers.uploadAvatar

data class UploadAvatarResponse(
    val data: String,
    val status: Int,
    val status_message: String
)
