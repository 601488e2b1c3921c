/*
 * Declares a ViewModel subclass with an empty body, holding no state or methods.
 */
package ir.soldator.rishehkeshaverzan.ui.water.priority_list

import androidx.lifecycle.ViewModel

class PriorityListViewModel : ViewModel() {

}
