/*
 * Puts the water screen back into its loading state by hiding the no-response, content and error
 * panels, then calls getCurrentServerTime while the loading overlay is visible.
 */
package ir.soldator.rishehkeshaverzan.ui.water

import android.view.View

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun WaterFragment.refreshScreen() {
    binding.notResponse.containerNoResponse.visibility = View.GONE
    binding.containerFragment.container.visibility = View.GONE
    binding.errorInProcess.containerErrorInProcess.visibility = View.GONE
    binding.loading.containerLoading.visibility = View.VISIBLE
    getCurrentServerTime()
    lifecycleScope.launch(Dispatchers.Main) {

    }
}
