/*
 * Immutable data class of three required non-null strings, compared by value through generated
 * equals.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.deleteFarmerOfCircuit

data class DeleteFarmerOfCircuitRequest(
    val codemadar: String,
    val id : String,
    val token: String
)
