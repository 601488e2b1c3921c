/*
 * Has the same shape as LoginResponse, but nests this package's Data, which adds mobile.
 */
package ir.soldator.rishehkeshaverzan.api.login.register

data class RegisterResponse (
    val data : Data,
    val status : Int,
    val status_message : String
)
