/*
 * Wraps a login Data value with an integer status and a status_message string.
 */
package ir.soldator.rishehkeshaverzan.api.login

data class LoginResponse (
    val data : Data,
    val status : Int,
    val status_message : String
)
