/*
 * Flat record of eight strings, nested in Data next to the token.
 */
package ir.soldator.rishehkeshaverzan.api.login.verify

data class Userinfo(
    val agent: String,
    val codemeli: String,
    val family: String,
    val fathername: String,
    val id_karbar: String,
    val mobile: String,
    val pass: String,
    val type_ozveyat: String
)
