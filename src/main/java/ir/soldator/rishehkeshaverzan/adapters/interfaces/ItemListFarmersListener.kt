/*
 * Declares call and edit callbacks for an entry in the farmers list.
 */
package ir.soldator.rishehkeshaverzan.adapters.interfaces

interface ItemListFarmersListener {
    fun onCallButtonClick(item: ir.soldator.rishehkeshaverzan.api.farmers.farmersList.Data)
    fun onEditButtonClick(item: ir.soldator.rishehkeshaverzan.api.farmers.farmersList.Data)
}
