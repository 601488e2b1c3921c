/*
 * Sends a start-circuit request and reports the outcome with Toasty messages. When the reply
 * carries data, the fragment is refreshed whether data is true or false, so the screen reloads its
 * state either way. A true value also shows a fixed success toast. A null data field or an HTTP
 * error shows an error toast and swaps the loading view for the no-response view, with no refresh.
 */
package ir.soldator.rishehkeshaverzan.ui.water.current_circuit

import android.util.Log
import android.view.View
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.circuit.startCircuit.StartCircuitRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun CoroutineScope.startCircuit(
    apiInterface: ApiInterface,
    startCircuitRequest: StartCircuitRequest, fragment: CurrentCircuitFragment
) {
    try {
        val response = apiInterface.startCircuit(startCircuitRequest)
        if (response.isSuccessful) {

            Log.d("DEV_LOG", response.body().toString())
            if (response.body()?.data != null) {
                val responseApi = response.body()
                if (responseApi!!.data) {
                    Toasty.success(
                        fragment.requireActivity(),
                        "عملیات با موفقیت انجام شد"
                    ).show()

                    fragment.refreshCurrentFragment()
                } else {
                    // When data is false, the server's message is shown only if it is present, and
                    // the refresh below runs in either case.
                    if (response.body()?.status_message != null) {
                        Toasty.success(
                            fragment.requireActivity(),
                            response.body()?.status_message!!
                        ).show()
                    }
                    fragment.refreshCurrentFragment()
                }
            } else {
                val message = response.body()?.status_message
                Toasty.error(
                    fragment.requireActivity(),
                    message!!
                ).show()
                fragment.binding.loading.containerLoading.visibility = View.GONE
                fragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
            }
        } else {
            Toasty.error(
                fragment.requireActivity(),
                response.errorBody()?.string() ?: ""
            ).show()
            fragment.binding.loading.containerLoading.visibility = View.GONE
            fragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
        }
    } catch (e: Exception) {
        // Only a cancellation (or its message) cancels the scope; any other exception, even one
        // with no message, shows the no-response view.
        (e.localizedMessage ?: e.toString()).let { error ->
            Log.e("Error Request", error)
            if (error.contains("was cancelled") || e is CancellationException) {
                cancel()
            } else {
                fragment.binding.loading.containerLoading.visibility = View.GONE
                fragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
            }
        }
    }
}
