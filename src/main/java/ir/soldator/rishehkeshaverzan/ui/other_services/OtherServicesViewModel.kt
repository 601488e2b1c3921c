/*
 * Empty ViewModel holding no state; the fragment's field for it stays null.
 */
package ir.soldator.rishehkeshaverzan.ui.other_services

import androidx.lifecycle.ViewModel

class OtherServicesViewModel : ViewModel() {
}
