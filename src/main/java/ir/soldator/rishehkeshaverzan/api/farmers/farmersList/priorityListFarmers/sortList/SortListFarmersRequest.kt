package ir.soldator.rishehkeshaverzan.api.farmers.farmersList.priorityListFarmers.sortList

/**
 * Sent as a JSON array: the header object (well or circuit code and token) first, then the list
 * of rows with their new positions.
 */
class SortListFarmersRequest : ArrayList<Any>()
