/*
 * Declares a bare ViewModel subclass with no state and no methods.
 */
package ir.soldator.rishehkeshaverzan.ui.water.list_farmers.priority_list_farmers

import androidx.lifecycle.ViewModel

class PriorityListFarmersViewModel : ViewModel() {

}
