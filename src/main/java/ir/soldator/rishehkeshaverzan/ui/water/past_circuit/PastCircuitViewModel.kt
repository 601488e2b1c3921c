/*
 * Declares an empty ViewModel that stores nothing and defines no behaviour.
 */
package ir.soldator.rishehkeshaverzan.ui.water.past_circuit

import androidx.lifecycle.ViewModel

class PastCircuitViewModel : ViewModel() {

}
