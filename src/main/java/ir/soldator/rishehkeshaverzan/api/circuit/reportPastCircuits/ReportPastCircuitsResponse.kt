/*
 * Wraps a list of Data records with a numeric status and message.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.reportPastCircuits

data class ReportPastCircuitsResponse(
    val `data`: List<Data>,
    val status: Int,
    val status_message: String
)
