/*
 * Wraps a list of Data items together with an Int status and its status_message.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.reportCall

data class ReportCallResponse(
    val data: List<Data>,
    val status: Int,
    val status_message: String
)
