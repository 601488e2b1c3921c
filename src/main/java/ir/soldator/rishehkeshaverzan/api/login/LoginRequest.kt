/*
 * Holds only a mobile number string, with no other fields.
 */
package ir.soldator.rishehkeshaverzan.api.login

data class LoginRequest (
    val mobile : String
)
