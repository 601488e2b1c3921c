/*
 * Loads the member list and finds the one entry whose codechah equals the fragment's wellCode. Its
 * vazeyat_koli_chah value sets wellIsStop and chooses between the active-well and stopped-well
 * containers. Only after that does it build a CircuitDetailsRequest and call getCircuitDetails, so
 * circuit details are requested only once the well state has been set. A null data field or an
 * HTTP error hides the loading view, shows the no-response view and toasts the server's message.
 * Exceptions go to the catch at the end.
 */
package ir.soldator.rishehkeshaverzan.ui.water.current_circuit

import android.util.Log
import android.view.View
import android.widget.Toast
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.CircuitDetailsRequest
import ir.soldator.rishehkeshaverzan.api.farmers.memberList.MembersListRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun CoroutineScope.fetchMembersList(
    apiInterface: ApiInterface,
    membersListRequest: MembersListRequest,
    fragment: CurrentCircuitFragment
) {
    try {
        val response = apiInterface.membersList(membersListRequest)
        if (response.isSuccessful) {

            Log.d("DEV_LOG", response.body().toString())
            if (response.body()?.data != null) {
                val membersListResponse = response.body()
                // An empty list skips both the well-state update and the details request, and the
                // views stay as they were.
                if (membersListResponse!!.data.isNotEmpty()) {
                    // single() throws when no entry matches wellCode, or when more than one does.
                    // That exception lands in the catch, which shows the no-response view.
                    val nameMember = membersListResponse.data.filter {
                        it.codechah == fragment.wellCode
                    }.single().vazeyat_koli_chah

                    // Only the exact value "stop" marks the well as stopped, and any other value
                    // counts as active.
                    if (nameMember == "stop") {
                        fragment.wellIsStop = true
                        fragment.binding.containerFragment.containerActivityWell.visibility =
                            View.GONE
                        fragment.binding.containerFragment.containerStopWell.visibility =
                            View.VISIBLE
                    } else {
                        fragment.wellIsStop = false
                        fragment.binding.containerFragment.containerActivityWell.visibility =
                            View.VISIBLE
                        fragment.binding.containerFragment.containerStopWell.visibility =
                            View.GONE
                    }

                    // The request reuses the fragment's wellCode, circuitCode and token, so these
                    // must already be set when this function runs.
                    val circuitDetailsRequest =
                        CircuitDetailsRequest(
                            fragment.wellCode,
                            fragment.circuitCode,
                            fragment.token
                        )

                    fragment.getCircuitDetails(circuitDetailsRequest)
                }
            } else {
                fragment.binding.loading.containerLoading.visibility = View.GONE
                fragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
                Toast.makeText(
                    fragment.requireActivity(),
                    response.body()?.status_message,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            fragment.binding.loading.containerLoading.visibility = View.GONE
            fragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
            Toast.makeText(
                fragment.requireActivity(),
                response.errorBody()?.string(),
                Toast.LENGTH_LONG
            ).show()
        }


    } catch (e: Exception) {
        // A cancellation cancels the scope without touching the views; any other exception, even
        // one with no message, shows the no-response view.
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
