/*
 * Pairs a mobile number with a token, both kept as strings.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.send_phone_for_access

data class SendPhoneForAccessRequest(val mobile: String, val token: String)
