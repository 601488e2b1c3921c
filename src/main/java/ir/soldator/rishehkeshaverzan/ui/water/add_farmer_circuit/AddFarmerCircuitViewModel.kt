/*
 * Holds no state; onCreateView only obtains an instance of it.
 */
package ir.soldator.rishehkeshaverzan.ui.water.add_farmer_circuit

import androidx.lifecycle.ViewModel

class AddFarmerCircuitViewModel : ViewModel() {
}
