/*
 * Pairs a status code and message with a list of Data records from the farmers sortList package,
 * not this package.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.priorityList.sortList

data class SortListResponse(
    val data: List<ir.soldator.rishehkeshaverzan.api.farmers.farmersList.priorityListFarmers.sortList.Data>,
    val status: Int,
    val status_message: String
)
