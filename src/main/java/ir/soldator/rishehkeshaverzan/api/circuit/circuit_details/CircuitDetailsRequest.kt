/*
 * Bundles codechah and codemadar with a token; all three are non-null strings.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.circuit_details

data class CircuitDetailsRequest(
    val codechah: String,
    val codemadar: String,
    val token: String
)
