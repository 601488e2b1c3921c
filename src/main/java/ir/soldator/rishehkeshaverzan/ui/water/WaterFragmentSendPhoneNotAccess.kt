/*
 * Submits a phone number for access, with no auth header, and reports the outcome on the
 * not-access panel. When the response data is true, the submit button ends its loading animation
 * with a green check before the status message appears in a snackbar. Any other successful reply
 * shows only the snackbar, and an HTTP failure shows the error body in a toast.
 */
package ir.soldator.rishehkeshaverzan.ui.water

import android.graphics.BitmapFactory
import android.util.Log
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar

import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.farmers.send_phone_for_access.SendPhoneForAccessRequest

internal suspend fun WaterFragment.sendPhoneNotAccessRequest(
    apiInterface: ApiInterface,
    sendPhoneForAccessRequest: SendPhoneForAccessRequest
) {
    try {
        val response = apiInterface.sendPhoneForAccess(sendPhoneForAccessRequest)
        if (response.isSuccessful) {
            Log.d("ELIAS_LOG", response.body().toString())
            // Comparing with true treats both false and a missing value as not granted.
            if (response.body()?.data == true) {
                binding.notAccess.btnSubmitRequest.doneLoadingAnimation(
                    ContextCompat.getColor(requireActivity(), R.color.green_100),
                    BitmapFactory.decodeResource(resources, R.drawable.green_check_mark)
                )
                Snackbar.make(
                    binding.notAccess.containerNoResponse,
                    response.body()?.status_message.toString(),
                    Snackbar.LENGTH_LONG
                ).show()
            } else {
                Snackbar.make(
                    binding.notAccess.containerNoResponse,
                    response.body()?.status_message.toString(),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        } else {
            Toast.makeText(requireActivity(), response.errorBody()?.string().toString(), Toast.LENGTH_LONG)
                .show()
        }
    } catch (e: Exception) {
        e.localizedMessage?.let {
            Log.e("ELIAS_LOG", it)
        }
    }
}
