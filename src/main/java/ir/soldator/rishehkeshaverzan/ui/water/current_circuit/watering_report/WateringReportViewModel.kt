/*
 * Declares a ViewModel that is still empty and holds no state or logic.
 */
package ir.soldator.rishehkeshaverzan.ui.water.current_circuit.watering_report

import androidx.lifecycle.ViewModel

class WateringReportViewModel : ViewModel() {

}
