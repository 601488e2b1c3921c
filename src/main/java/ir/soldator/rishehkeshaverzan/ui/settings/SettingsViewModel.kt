/*
 * Keeps a fixed placeholder string in a private MutableLiveData and exposes it read-only as text.
 */
package ir.soldator.rishehkeshaverzan.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SettingsViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text
}
