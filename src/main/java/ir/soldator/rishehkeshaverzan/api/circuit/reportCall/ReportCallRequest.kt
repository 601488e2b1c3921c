/*
 * Pairs a codemadar value with a token in one immutable value object.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.reportCall

data class ReportCallRequest (
    val codemadar: String, val token: String
)
