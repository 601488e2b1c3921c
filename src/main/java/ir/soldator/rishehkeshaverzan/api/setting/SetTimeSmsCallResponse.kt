/*
 * Pairs an untyped data value with a status_message string, the same shape as
 * GetCurrentServerTimeResponse.
 */
package ir.soldator.rishehkeshaverzan.api.setting

data class SetTimeSmsCallResponse(
    val `data`: Any,
    val status_message: String
)
