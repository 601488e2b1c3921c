/*
 * Holds codemoaref, family and mobile as strings, and positional constructor calls must follow
 * that order.
 */
package ir.soldator.rishehkeshaverzan.api.login.register

data class RegisterRequest (
    val codemoaref : String,
    val family : String,
    val mobile : String
)
