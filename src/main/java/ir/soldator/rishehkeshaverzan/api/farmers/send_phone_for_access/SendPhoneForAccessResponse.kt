/*
 * Holds a boolean result alongside an integer status and its message.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.send_phone_for_access

data class SendPhoneForAccessResponse(val data: Boolean, val status: Int, val status_message: String)
