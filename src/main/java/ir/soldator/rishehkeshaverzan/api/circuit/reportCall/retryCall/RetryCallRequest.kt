/*
 * Holds the id and token strings sent with a retry-call request.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.reportCall.retryCall

data class RetryCallRequest(
    val id: String,
    val token: String
)
