/*
 * Groups six non-null string values, token included, into one immutable value object with
 * structural equality.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.addFarmerToCircuit

data class AddFarmerToCircuitRequest(
    val codechah: String,
    val codemadar: String,
    val mobile: String,
    val family: String,
    val meghdare_ab: String,
    val token: String
)
