/*
 * Holds a fixed placeholder string in a private MutableLiveData and exposes it to observers only
 * as LiveData.
 */
package ir.soldator.rishehkeshaverzan.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NotificationsViewModel : ViewModel()
{
    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text
}
