/*
 * Fetches the farmer's upcoming waterings and fills the water screen from the response. On success
 * with data, the whole list goes to a NextWateringOfFarmerAdapter. The first entry fills the day,
 * date, time and duration labels, and those labels are passed to MyForegroundService. The content
 * panel is then shown and an avatars request is made. A null data field only shows the server's
 * status message, while an HTTP failure replaces the loading overlay with the no-response panel,
 * and exceptions either cancel the receiver scope or are sent as error reports.
 */
package ir.soldator.rishehkeshaverzan.ui.water

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import ir.soldator.rishehkeshaverzan.MyForegroundService

import ir.soldator.rishehkeshaverzan.adapters.NextWateringOfFarmerAdapter
import ir.soldator.rishehkeshaverzan.ConstantsProject
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.farmers.avatars.AvatarsRequest
import ir.soldator.rishehkeshaverzan.api.farmers.listNextWateringOfFarmer.ListNextWateringOfFarmerRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.error_report.ErrorReportRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

/**
 * The CoroutineScope receiver is used only to cancel itself when a cancellation message is caught;
 * all UI work goes through waterFragment and its binding.
 */
suspend fun CoroutineScope.loadNextWatering(
    waterFragment: WaterFragment,
    apiInterface: ApiInterface,
    listNextWateringOfFarmerRequest: ListNextWateringOfFarmerRequest
) {
    try {
        val response = apiInterface.getListNextWateringOfFarmer(listNextWateringOfFarmerRequest)
        if (response.isSuccessful) {
            Log.d(
                "ELIAS_LOG", response.body().toString()
            )
            // With no data only a toast appears: the loading overlay stays as it was and no
            // avatars request is made, since the panel changes and the avatars call sit in the
            // else branch.
            if (response.body()?.data == null) {
                Toast.makeText(
                    waterFragment.requireActivity(), response.body()?.status_message, Toast.LENGTH_LONG
                ).show()
            } else {
                val format = PersianDateFormat("Y/m/d")
                val format2 = PersianDateFormat("H:i")
                val listNextWateringOfFarmerList = response.body()!!.data
                // An empty list shows the no-next-watering card instead; the panel switch and
                // avatars request after this if/else still run in both cases.
                if (listNextWateringOfFarmerList.isNotEmpty() == true) {
                    val nextWateringOfFarmerAdapter = NextWateringOfFarmerAdapter(
                        waterFragment.requireActivity(), listNextWateringOfFarmerList,
                        waterFragment.isSummerTime
                    )
                    waterFragment.binding.containerFragment.recyclerView.adapter = nextWateringOfFarmerAdapter
                    // The first list entry is treated as the next watering; time_start is in
                    // seconds and becomes milliseconds below.
                    val first = response.body()!!.data.get(0)
                    val timestampWithTime: Long
                    // During summer time the server time is shifted back by one hour
                    if (waterFragment.isSummerTime) {
                        // Example: time_start 1700000000 gives 1700000000000 ms, minus 3600000 ms
                        // is 1699996400000, one hour earlier.
                        timestampWithTime = first.time_start.toLong() * 1000 - 3600000
                    } else {
                        timestampWithTime = first.time_start.toLong() * 1000
                    }
                    waterFragment.binding.containerFragment.txtDayOfWeek.text =
                        PersianDate(timestampWithTime).dayName()
                    waterFragment.binding.containerFragment.txtDateNextWatering.text = format.format(
                        PersianDate(
                            timestampWithTime
                        )
                    )
                    // The foreground service extra below is built by reading back the day, date
                    // and time text views, so they must be filled first.
                    waterFragment.binding.containerFragment.txtTimeNextWatering.text = format2.format(
                        PersianDate(
                            timestampWithTime
                        )
                    )
                    // meghdar_abyari is split as a count of minutes, e.g. 135 gives hours 2 and
                    // minutes 15 and takes the hours-and-minutes label; 0 falls to the
                    // not-specified label.
                    val hours = first.meghdar_abyari.toInt() / 60
                    val minutes = first.meghdar_abyari.toInt() % 60
                    val amountWateringNextWatering: String
                    if (hours == 0 && minutes != 0) {
                        amountWateringNextWatering = "$minutes دقیقه"
                    } else if (minutes == 0 && hours != 0) {
                        amountWateringNextWatering = "$hours ساعت"
                    } else if (minutes != 0 && hours != 0) {
                        amountWateringNextWatering = "$hours ساعت و $minutes دقیقه"
                    } else {
                        amountWateringNextWatering = "مشخص نشده است"
                    }
                    waterFragment.binding.containerFragment.txtAmountWateringNextWatering.text = amountWateringNextWatering
                    // The next watering in the notification of the foreground service
                    ContextCompat.startForegroundService(
                        waterFragment.requireActivity(),
                        Intent(waterFragment.requireActivity(), MyForegroundService::class.java).putExtra(
                            "next_watering",
                            "${waterFragment.binding.containerFragment.txtDayOfWeek.text} ${waterFragment.binding.containerFragment.txtDateNextWatering.text} ${waterFragment.binding.containerFragment.txtTimeNextWatering.text}"
                        )
                    )
                } else {
                    waterFragment.binding.containerFragment.cardMyNextWatering.visibility = View.INVISIBLE
                    waterFragment.binding.containerFragment.cardNoNextWatering.visibility = View.VISIBLE
                }
                waterFragment.binding.loading.containerLoading.visibility = View.GONE
                waterFragment.binding.notResponse.containerNoResponse.visibility = View.GONE
                waterFragment.binding.containerFragment.container.visibility = View.VISIBLE
                val avatarsRequest = AvatarsRequest(
                    waterFragment.wellCode, waterFragment.token
                )
                waterFragment.avatars(avatarsRequest)
            }
        } else {
            // A non-2xx response hides the loading overlay, shows the no-response panel and toasts
            // the raw error body text.
            waterFragment.binding.loading.containerLoading.visibility = View.GONE
            waterFragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
            Toast.makeText(
                waterFragment.requireActivity(), response.errorBody()?.string(), Toast.LENGTH_LONG
            ).show()
            Log.d(
                "ELIAS_LOG", response.errorBody().toString()
            )
        }
    } catch (exception: Exception) {
        var errorDescription: String = ""
        val localizedMessage = exception.localizedMessage
        if (localizedMessage != null) {
            Log.e(
                "ELIAS_LOG", localizedMessage
            )
            // Cancellation is recognised only by this text in the message and cancels the receiver
            // scope instead of sending a report; a null message skips logging and reporting
            // entirely.
            if (localizedMessage.contains("was cancelled")) {
                this.cancel()
            } else {
                errorDescription =
                    localizedMessage + "|" + exception.stackTrace[0].lineNumber
                val errorReportRequest = ErrorReportRequest(
                    ConstantsProject.GET_NEXT_WATERING_ERROR_CODE, errorDescription
                )
                waterFragment.sendErrorReport(errorReportRequest)
            }
        }
    }
}
