/*
 * Has the same fields as the login Data plus mobile, and is nested inside RegisterResponse.
 */
package ir.soldator.rishehkeshaverzan.api.login.register

data class Data (
    val mobile : String,
    val sms_code : Int,
    val vazeyat : String
)
