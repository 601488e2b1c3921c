/*
 * Holds one LiveData string, set to a constant when the ViewModel is created, and exposes only the
 * read-only view.
 */
package ir.soldator.rishehkeshaverzan.ui.water

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WaterViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }
    val text: LiveData<String> = _text
}
