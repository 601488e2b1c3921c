/*
 * Asks the server to remove a farmer from a circuit and shows the outcome in the fragment's views.
 * A true data flag shows a success toast and reloads the fragment. A false flag shows the server's
 * status message and returns to the content view. A missing body or a non-2xx status switches to
 * the no-response view. Exceptions either cancel the receiving scope or show the no-response view.
 */
package ir.soldator.rishehkeshaverzan.ui.water.current_circuit

import android.util.Log
import android.view.View
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.circuit.deleteFarmerOfCircuit.DeleteFarmerOfCircuitRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun CoroutineScope.deleteFarmerFromCircuit(
    apiInterface: ApiInterface,
    request: DeleteFarmerOfCircuitRequest,
    fragment: CurrentCircuitFragment
) {
    try {
        // Suspends until the response arrives, and only then are views touched, so the caller
        // decides which thread that happens on.
        val response = apiInterface.deleteFarmerOfCircuit(request)
        if (response.isSuccessful) {
            Log.d("DEV_LOG",response.body().toString())
            // A 2xx status with no parsed body is handled like a failed request.
            if (response.body() == null) {
                response.body()?.status_message?.let {
                    Toasty.error(
                        fragment.requireActivity(), it
                    ).show()
                }
                fragment.binding.loading.containerLoading.visibility = View.GONE
                fragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
                return
            } else {
                // data is a Boolean telling whether the server carried out the removal.
                if (response.body()!!.data) {
                    Toasty.success(
                        fragment.requireActivity(),
                        "حذف کشاورز از این مدار با موفقیت انجام شد"
                    ).show()
                    // The reload is left to the fragment, so the loading view is not hidden here.
                    fragment.refreshCurrentFragment()
                } else {
                    response.body()?.status_message?.let {
                        Toasty.error(
                            fragment.requireActivity(), it
                        ).show()
                    }
                    // The request went through, so the user is returned to the content container
                    // instead of the no-response view.
                    fragment.binding.loading.containerLoading.visibility = View.GONE
                    fragment.binding.containerFragment.container.visibility = View.VISIBLE
                }
            }
        } else {
            // The raw error body is shown as the toast text, and an empty string is used when
            // there is none; reading it consumes the body stream.
            Toasty.error(
                fragment.requireActivity(),
                response.errorBody()?.string() ?: ""
            ).show()
            fragment.binding.loading.containerLoading.visibility = View.GONE
            fragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
        }
    } catch (e: Exception) {
        (e.localizedMessage ?: e.toString()).let {
            // Falling back to toString means an exception without a localized message is still
            // logged and handled.
            Log.e("Error Request", it)
            // A cancellation (or its message) cancels this scope and leaves the views alone. Any
            // other exception shows the no-response view.
            if (it.contains("was cancelled") || e is CancellationException) {
                // Cancels the whole scope this was called on, not only this request.
                cancel()
            } else {
                fragment.binding.loading.containerLoading.visibility = View.GONE
                fragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
            }
        }
    }
}
