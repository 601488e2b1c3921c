/*
 * Pairs two strings, mobile and code, into one immutable value with generated equality.
 */
package ir.soldator.rishehkeshaverzan.api.login.verify

data class VerifyRequest(
    val mobile: String,
    val code: String
)
