/*
 * Carries a Boolean data result together with an integer status and a message.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.startCircuit

data class StartCircuitResponse(
    val data: Boolean,
    val status: Int,
    val status_message: String
)
