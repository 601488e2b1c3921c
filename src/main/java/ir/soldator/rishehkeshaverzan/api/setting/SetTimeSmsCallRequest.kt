/*
 * Bundles codechah, token and three time strings, all held as plain text.
 */
package ir.soldator.rishehkeshaverzan.api.setting

data class SetTimeSmsCallRequest(
    val codechah: String,
    val time_payam1: String,
    val time_payam2: String,
    val time_tamas1: String,
    val token: String
)
