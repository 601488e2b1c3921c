package ir.soldator.rishehkeshaverzan.ui.water.current_circuit

import android.util.Log
import android.view.View
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.circuit.deleteFarmerOfCircuit.DeleteFarmerOfCircuitRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Asks the server to remove a farmer from the circuit. Success refreshes the fragment, a refusal
 * returns to the content, and an HTTP error or failure shows the no-response view.
 */
suspend fun CoroutineScope.deleteFarmerFromCircuit(
    apiInterface: ApiInterface,
    request: DeleteFarmerOfCircuitRequest,
    fragment: CurrentCircuitFragment
) {
    try {
        val response = apiInterface.deleteFarmerOfCircuit(request)
        if (response.isSuccessful) {
            Log.d("DEV_LOG",response.body().toString())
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
                // data is the server's yes or no for the removal. False shows its status_message
                // and keeps the current screen rather than the no-response view.
                if (response.body()!!.data) {
                    Toasty.success(
                        fragment.requireActivity(),
                        "حذف کشاورز از این مدار با موفقیت انجام شد"
                    ).show()
                    fragment.refreshCurrentFragment()
                } else {
                    response.body()?.status_message?.let {
                        Toasty.error(
                            fragment.requireActivity(), it
                        ).show()
                    }
                    fragment.binding.loading.containerLoading.visibility = View.GONE
                    fragment.binding.containerFragment.container.visibility = View.VISIBLE
                }
            }
        } else {
            Toasty.error(
                fragment.requireActivity(),
                response.errorBody().toString()
            ).show()
            fragment.binding.loading.containerLoading.visibility = View.GONE
            fragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
        }
    } catch (e: Exception) {
        e.localizedMessage?.let {
            Log.e("Error Request", it)
            // A cancellation message cancels this scope and leaves the views alone. An exception
            // with no message changes no view.
            if (it.contains("was cancelled")) {
                cancel()
            } else {
                fragment.binding.loading.containerLoading.visibility = View.GONE
                fragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
            }
        }
    }
}
