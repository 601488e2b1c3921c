/*
 * Pairs an integer sms_code with a vazeyat string, and is nested inside LoginResponse.
 */
package ir.soldator.rishehkeshaverzan.api.login

data class Data (
    val sms_code : Int,
    val vazeyat : String
)
