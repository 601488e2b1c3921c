/*
 * Holds the codechah and token strings sent when asking for past circuits.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.reportPastCircuits

data class ReportPastCircuitsRequest(
    val codechah: String,
    val token: String
)
