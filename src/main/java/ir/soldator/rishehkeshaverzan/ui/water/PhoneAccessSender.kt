/*
 * Packs the phone number and the fragment's token into a request and passes it to the fragment's
 * sendPhoneNotAccess.
 */
package ir.soldator.rishehkeshaverzan.ui.water

import ir.soldator.rishehkeshaverzan.api.farmers.send_phone_for_access.SendPhoneForAccessRequest

suspend fun sendPhoneForAccess(
    fragment: WaterFragment,
    phoneNumberText: String
) {
    val request = SendPhoneForAccessRequest(phoneNumberText, fragment.token)

    fragment.sendPhoneNotAccess(request)
}
