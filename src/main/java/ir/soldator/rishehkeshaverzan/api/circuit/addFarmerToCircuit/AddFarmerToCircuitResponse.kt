/*
 * Pairs a Boolean data result with an integer status and its message.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.addFarmerToCircuit

data class AddFarmerToCircuitResponse(
    val data: Boolean,
    val status: Int,
    val status_message: String
)
