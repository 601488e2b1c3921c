/*
 * Asks the API for the current server time, stores it on the fragment in milliseconds, and only
 * then requests the member list. Server-side failures are shown as toasts. Exceptions other than
 * cancellation are sent back through the fragment's error report.
 */
package ir.soldator.rishehkeshaverzan.ui.water

import android.util.Log
import android.widget.Toast
import ir.soldator.rishehkeshaverzan.ConstantsProject
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.farmers.memberList.MembersListRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.error_report.ErrorReportRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun CoroutineScope.loadCurrentServerTime(
    api: ApiInterface,
    fragment: WaterFragment
) {
    try {

        val request = api.getCurrentServerTime()

        if (request.isSuccessful) {

            Log.d("ELIAS_LOG" , request.body().toString() )

            // A successful response without data is treated as a refusal, and the server's status
            // message is shown.
            if (request.body()?.data == null) {
                Toast.makeText(fragment.requireActivity(), request.body()?.status_message, Toast.LENGTH_LONG).show()
            } else if (request.body()!!.status_message != "") {

                // The server sends the time in seconds
                fragment.currentServerTime = request.body()!!.status_message.toLong() * 1000

                val errorReport =
                    MembersListRequest(fragment.token, fragment.userId)
                // The member list is requested only after the server time is set.
                fragment.getMembersList(errorReport)

            } else {
                Toast.makeText(fragment.requireActivity(), "زمان از سرور دریافت نشد", Toast.LENGTH_LONG).show()
            }

        } else {
            Toast.makeText(fragment.requireActivity(), request.errorBody()?.string(), Toast.LENGTH_LONG).show()
        }

    } catch (e: Exception) {

        var message = ""
        e.localizedMessage?.let {
            Log.e("ELIAS_LOG" , it )
            // A cancelled call cancels the receiver scope instead of being reported as an error.
            if (it.contains("was cancelled")) {
                cancel()
            } else {
                // The report text joins the exception message and the top stack frame's line
                // number, e.g. "timeout|42". A non-numeric status_message ends up here through
                // toLong.
                message = it + "|" + e.stackTrace[0].lineNumber

                val errorReport =  // ثبت گزارش خطا
                    ErrorReportRequest(ConstantsProject.GET_SERVER_TIME_ERROR_CODE, message)
                fragment.sendErrorReport(errorReport)
            }
        }
    }
}
