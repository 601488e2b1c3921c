/*
 * Bundles the codechah, codemadar and token strings into one immutable request value.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.startCircuit

data class StartCircuitRequest(
    val codechah: String,
    val codemadar: String,
    val token: String
)
