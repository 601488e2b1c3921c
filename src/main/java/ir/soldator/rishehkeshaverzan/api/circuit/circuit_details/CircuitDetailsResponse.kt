/*
 * Wraps a nested Data payload alongside the integer status and status message.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.circuit_details

data class CircuitDetailsResponse(
    val data: Data,
    val status: Int,
    val status_message: String
)
