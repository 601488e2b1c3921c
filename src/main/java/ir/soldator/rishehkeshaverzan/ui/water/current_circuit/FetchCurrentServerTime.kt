/*
 * Asks the server for its current time and stores it on the fragment in milliseconds as
 * currentServerTime. Only a successful reply with data and a non-empty status_message sets the
 * field. Every other reply leaves the field unchanged and shows a toast, and a thrown exception
 * goes to the catch below. It is a suspend extension on CoroutineScope so that a cancellation can
 * cancel the calling scope.
 */
package ir.soldator.rishehkeshaverzan.ui.water.current_circuit

import android.util.Log
import android.view.View
import android.widget.Toast
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun CoroutineScope.fetchCurrentServerTime(
    apiInterface: ApiInterface,
    fragment: CurrentCircuitFragment
) {
    try {
        val response = apiInterface.getCurrentServerTime()
        if (response.isSuccessful) {

            Log.d("DEV_LOG", response.body().toString())
            if (response.body()?.data != null) {
                // The time is read from status_message, not from data, so "1700" becomes 1700000.
                // A non-numeric value makes toLong throw, and the catch then handles it like any
                // other failure.
                if (response.body()!!.status_message != "") {
                    // The server time arrives in seconds
                    fragment.currentServerTime = response.body()!!.status_message.toLong() * 1000
                } else {
                    Toast.makeText(
                        fragment.requireActivity(),
                        "زمان از سرور دریافت نشد",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                // Here data is null, so the server's status_message becomes the toast text.
                Toast.makeText(
                    fragment.requireActivity(),
                    response.body()?.status_message,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            Toast.makeText(
                fragment.requireActivity(),
                response.errorBody()?.string(),
                Toast.LENGTH_LONG
            ).show()
        }

    } catch (e: Exception) {
        // Only a cancellation (or its message) cancels the scope and leaves the views alone; any
        // other exception, even one with no message, shows the no-response view.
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
