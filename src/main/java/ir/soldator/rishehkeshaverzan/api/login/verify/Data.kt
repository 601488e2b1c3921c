/*
 * Pairs the token string with the Userinfo record inside VerifyResponse's data.
 */
package ir.soldator.rishehkeshaverzan.api.login.verify

data class Data(
    val token: String,
    val userinfo: Userinfo
)
