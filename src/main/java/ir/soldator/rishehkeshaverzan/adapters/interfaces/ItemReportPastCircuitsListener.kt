/*
 * Declares one callback to open a past circuit's details, given its view and its start and end
 * time strings.
 */
package ir.soldator.rishehkeshaverzan.adapters.interfaces

import android.view.View

import ir.soldator.rishehkeshaverzan.api.deep_well.circuits_list_of_deep_well.Data

interface ItemReportPastCircuitsListener {
    fun onShowCircuitDetail(item: Data, view: View, timeStart: String, timeEnd: String)
}
