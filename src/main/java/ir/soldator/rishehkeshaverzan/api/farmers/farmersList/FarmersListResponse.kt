/*
 * Wraps a list of Data entries with a numeric status and its message.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.farmersList

data class FarmersListResponse(
    val data: List<Data>,
    val status: Int,
    val status_message: String
)
