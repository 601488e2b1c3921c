/*
 * Value holder pairing a Boolean result with a numeric status and message.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.deleteFarmerOfCircuit

data class DeleteFarmerOfCircuitResponse(
    val data: Boolean,
    val status: Int,
    val status_message: String
)
