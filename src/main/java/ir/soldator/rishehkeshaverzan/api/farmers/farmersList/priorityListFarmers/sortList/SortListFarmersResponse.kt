/*
 * Wraps a list of Data records with an integer status and a message.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.farmersList.priorityListFarmers.sortList

data class SortListFarmersResponse(
    val `data`: List<Data>,
    val status: Int,
    val status_message: String
)
