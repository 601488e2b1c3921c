/*
 * An empty ViewModel scoped to the fragment, declaring no state or methods.
 */
package ir.soldator.rishehkeshaverzan.ui.water.add_farmer_system_well

import androidx.lifecycle.ViewModel

class AddFarmerSystemWellViewModel : ViewModel() {
}
