/*
 * Callbacks that receive the tapped row's Watering for edit or delete.
 */
package ir.soldator.rishehkeshaverzan.adapters

import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.Watering

// RecyclerView item click listener
interface ItemClickListener {
    fun onEditButtonClick(item: Watering)
    fun onDeleteButtonClick(item: Watering)
}
