/*
 * Declares an empty ViewModel; it holds no data and has no methods.
 */
package ir.soldator.rishehkeshaverzan.ui.water.reportPastCircuits

import androidx.lifecycle.ViewModel

class ReportPastCircuitsViewModel : ViewModel() {

}
