/*
 * Wraps a list of Data rows with an integer status and a message.
 */
package ir.soldator.rishehkeshaverzan.api.deep_well.circuits_list_of_deep_well

data class CircuitsListOfDeepWellResponse(
    val data: List<Data>,
    val status: Int,
    val status_message: String
)
