/*
 * Holds a retry-call reply: a Boolean result plus a numeric status and message.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.reportCall.retryCall

data class RetryCallResponse(
    val `data`: Boolean,
    val status: Int,
    val status_message: String
)
