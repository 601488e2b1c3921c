/*
 * Holds a stop reply: a Boolean data result, a numeric status and the status_message text.
 */
package ir.soldator.rishehkeshaverzan.api.deep_well.stop_deep_well

data class StopDeepWellResponse(
    val data: Boolean,
    val status: Int,
    val status_message: String
)
