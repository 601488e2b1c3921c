/*
 * Sends an error report with the fragment's API token as a bearer header and shows the result in
 * the fragment's UI. A returned error code is written into the error panel, which replaces the
 * content, no-response and loading containers. A missing payload shows the server message, a 401
 * sends the user to login, and other failures show the raw error body.
 */
package ir.soldator.rishehkeshaverzan.ui.water

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast

import es.dmoral.toasty.Toasty

import ir.soldator.rishehkeshaverzan.LoginActivity
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.laravel_section.error_report.ErrorReportRequest

internal suspend fun WaterFragment.sendErrorReportRequest(
    apiInterface: ApiInterface,
    errorReportRequest: ErrorReportRequest
) {
    try {
        val authorizationHeader = "Bearer $apiToken"
        val response = apiInterface.sendErrorReport(authorizationHeader, errorReportRequest)
        if (response.isSuccessful) {
            Log.d("ELIAS_LOG", response.body().toString())
            // With a null data field the screen stays as it is and only the toast appears.
            if (response.body()?.data == null) {
                Toast.makeText(requireActivity(), response.body()?.message, Toast.LENGTH_LONG).show()
            } else {
                val errorCode = response.body()!!.data.error_code
                binding.errorInProcess.errorCode.setText(errorCode)
                binding.containerFragment.container.visibility = View.GONE
                binding.notResponse.containerNoResponse.visibility = View.GONE
                binding.errorInProcess.containerErrorInProcess.visibility = View.VISIBLE
                binding.loading.containerLoading.visibility = View.GONE
            }
        } else {
            // Handle other error codes
            if (response.code() == 401) {
                Toasty.error(requireActivity(), "احراز هویت منقضی شده است، لطفاً مجدداً وارد نرم افزار شوید.", Toast.LENGTH_LONG).show()
                requireActivity().apply {
                    startActivity(Intent(this, LoginActivity::class.java))
                    // finish closes the current activity, so going back does not return to it.
                    finish()
                }
            } else {
                Toast.makeText(requireActivity(), response.errorBody()?.string(), Toast.LENGTH_LONG).show()
            }
        }
    } catch (e: Exception) {
        e.localizedMessage?.let {
            Log.e("ELIAS_LOG", it)
        }
    }
}
