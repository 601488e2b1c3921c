/*
 * Wraps a Data payload, which holds the token and Userinfo, with a numeric status and message.
 */
package ir.soldator.rishehkeshaverzan.api.login.verify

data class VerifyResponse(
    val `data`: Data,
    val status: Int,
    val status_message: String
)
