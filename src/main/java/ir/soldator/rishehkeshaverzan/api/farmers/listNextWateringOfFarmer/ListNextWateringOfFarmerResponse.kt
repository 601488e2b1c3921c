/*
 * Wraps an Int status, its message and a list of Data entries.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.listNextWateringOfFarmer

data class ListNextWateringOfFarmerResponse(
    val data: List<Data>,
    val status: Int,
    val status_message: String
)
