/*
 * An empty ViewModel that RadioOnlineFragment obtains; it holds no state or logic.
 */
package ir.soldator.rishehkeshaverzan.ui.radio_online

import androidx.lifecycle.ViewModel

class RadioOnlineViewModel : ViewModel() {
}
