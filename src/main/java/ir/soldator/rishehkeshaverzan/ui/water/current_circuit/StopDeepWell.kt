/*
 * Sends a stop request for a deep well through the API interface and shows the outcome on the
 * given fragment. When the response data flag is true, it shows a success toast and refreshes the
 * fragment. A null or false flag, an HTTP error, or a non-cancellation exception shows an error
 * toast where a message exists, hides the loading view and shows the no-response view. A
 * cancellation cancels the calling scope and leaves the views as they are.
 */
package ir.soldator.rishehkeshaverzan.ui.water.current_circuit

import android.util.Log
import android.view.View
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.deep_well.stop_deep_well.StopDeepWellRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun CoroutineScope.stopDeepWell(
    apiInterface: ApiInterface,
    stopDeepWellRequest: StopDeepWellRequest,
    fragment: CurrentCircuitFragment
) {
    try {
        // The call suspends until the response arrives, and any exception thrown here goes to the
        // catch block below.
        val sendStopDeepWell = apiInterface.stopDeepWell(stopDeepWellRequest)

        if (sendStopDeepWell.isSuccessful) {
            Log.d("DEV_LOG", "${sendStopDeepWell.body()}")


            // A missing body or a missing data flag counts as a failure, and the server's status
            // message is toasted only when it is present.
            if (sendStopDeepWell.body()?.data == null) {
                sendStopDeepWell.body()?.let {
                    it.status_message?.let { message ->
                        Toasty.error(
                            fragment.requireActivity(),
                            message
                        ).show()
                    }
                }
                fragment.binding.loading.containerLoading.setVisibility(View.GONE)

                fragment.binding.notResponse.containerNoResponse.setVisibility(View.VISIBLE)
                return
            } else {
                val message: Boolean? =
                    sendStopDeepWell.body()?.data
                // Only an explicit true counts as success, so false takes the error path below.
                if (message==true) {
                    Toasty.success(
                        fragment.requireActivity(), "عملیات با موفقیت انجام شد"
                    )
                        .show()
                    // Unlike every failure path, success leaves the loading and no-response views
                    // as they are.
                    fragment.refreshCurrentFragment()
                } else {
                    Toasty.error(
                        fragment.requireActivity(),
                        sendStopDeepWell.body()?.status_message!!
                    ).show()

                    fragment.binding.loading.containerLoading.setVisibility(View.GONE)

                    fragment.binding.notResponse.containerNoResponse.setVisibility(View.VISIBLE)
                    return
                }

            }
        } else {
            // For a non-2xx response, the raw error body text is shown, or an empty toast when
            // there is no error body.
            Toasty.error(
                fragment.requireActivity(),
                sendStopDeepWell.errorBody()?.string() ?: ""
            ).show()

            fragment.binding.loading.containerLoading.setVisibility(View.GONE)

            fragment.binding.notResponse.containerNoResponse.setVisibility(View.VISIBLE)
            return
        }
    } catch (e: Exception) {
        // An exception without a message is logged by its class name.
        (e.localizedMessage ?: e.toString()).let {
            Log.e("Error Request", it)

            // Cancellation is recognised by its type or message text and cancels the scope
            // instead of showing the no-response view.
            if (it.contains("was cancelled") || e is CancellationException){
                // This cancels the receiver CoroutineScope itself, so other coroutines running in
                // that scope are cancelled as well.
                cancel()

            }else{
                fragment.binding.loading.containerLoading.setVisibility(View.GONE)

                fragment.binding.notResponse.containerNoResponse.setVisibility(View.VISIBLE)
            }
        }
    }
}
