/*
 * Declares an empty ViewModel that holds no state and defines no methods.
 */
package ir.soldator.rishehkeshaverzan.ui.water.current_circuit

import androidx.lifecycle.ViewModel

class CurrentCircuitViewModel : ViewModel() {

}
