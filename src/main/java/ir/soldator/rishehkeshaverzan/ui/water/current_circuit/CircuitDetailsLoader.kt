/*
 * Fetches circuit details through the API and fills the fragment's views and shared fields from
 * the returned watering entries. Each entry with vazeyat_abyari "0" is added to
 * fragment.farmerList. The entry whose time range holds the chosen current time either sets the
 * current-farmer fields, labels and countdown, or switches to the stopped-well layout. After the
 * loop, either the list adapter is attached and fragment.avatars is called, or an empty state is
 * shown. The code reads the fragment's wellIsStop, currentServerTime, wellCode and token, and
 * writes idCurrentFarmer, isSummerTime and farmerList.
 */
package ir.soldator.rishehkeshaverzan.ui.water.current_circuit

import android.util.Log
import android.view.View
import android.widget.Toast
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.adapters.CurrentCircuitAdapter
import ir.soldator.rishehkeshaverzan.adapters.ItemClickListener
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.CircuitDetailsRequest
import ir.soldator.rishehkeshaverzan.api.farmers.avatars.AvatarsRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

/**
 * Keeps no state of its own: every result is written into the given fragment's binding and fields,
 * so it must be used while that fragment is attached (requireActivity is called on it).
 */
class CircuitDetailsLoader(
    private val apiInterface: ApiInterface,
    private val circuitDetailsRequest: CircuitDetailsRequest,
    private val fragment: CurrentCircuitFragment
) {

    /**
     * Declared as an extension on CoroutineScope so the catch block can cancel the calling scope.
     * An unsuccessful response, null data or a non-cancellation exception ends with the loading
     * view hidden and the no-response view shown.
     */
    suspend fun CoroutineScope.load() {
        try {
            val response = apiInterface.circuitDetails(circuitDetailsRequest)
            if (response.isSuccessful) {

                Log.d("ELIAS_LOG", response.body().toString())
                // A null body and a body with null data both take the else branch below, where the
                // status message is read with a safe call.
                val data = response.body()?.data
                if (data != null) {

                    // Time Formatters
                    val fullFormatter = PersianDateFormat("Y/m/d  H:i")
                    val dateFormatter = PersianDateFormat("Y/m/d")
                    val timeFormatter = PersianDateFormat("H:i")


                    // for loop Watering list
                    val wateringList = data.waterings

                    // For a stopped well, the stop time comes from the last "stoppoint" entry in
                    // the list. If there is none, last throws NoSuchElementException, which ends
                    // in the catch below. Server times are in seconds and are multiplied by 1000
                    // to get milliseconds for PersianDate.
                    if (fragment.wellIsStop) {
                        val stopWell = wateringList.last { it.type == "stoppoint" }
                        val time = stopWell.time_start.toLong() * 1000
                        val stopTime = PersianDate(time)

                        fragment.binding.containerFragment.timeStop.text = fullFormatter.format(stopTime)
                    }

                    wateringList.forEach { watering ->

                        if (watering.vazeyat_abyari == "0") {
                            // Entries are appended in server order. This list later backs the
                            // adapter, so it holds all such entries, not only the current one.
                            fragment.farmerList.add(watering)
                        }

                        // current time Predicate
                        val condition = Math.abs(fragment.currentServerTime - PersianDate().time) <= 60000
                        // The device clock is used when it is within 60000 ms of
                        // fragment.currentServerTime, otherwise the server time is kept and
                        // isSummerTime is set to true. For example, server 1000000 and device
                        // 1030000 differ by 30000, so the device time is used. This is recomputed
                        // for every entry, so the last entry decides isSummerTime.
                        val currentServerTime = if (condition) {
                            fragment.isSummerTime = false
                            PersianDate().time
                        } else {
                            fragment.isSummerTime = true
                            fragment.currentServerTime
                        }

                        // toLong comes before the multiply, so the millisecond value is computed
                        // as a Long. The range check below includes both the start and the end.
                        val time_start = watering.time_start.toLong() * 1000
                        var time_end = watering.time_end.toLong() * 1000L

                        // if current time in this range ...
                        if (currentServerTime in time_start..time_end) {


                            // Only the "member" and "stoppoint" types act here; other types in
                            // range change nothing.
                            when (watering.type) {
                                "member" -> {
                                    val name = watering.family
                                    // A non-null idCurrentFarmer after the loop is what marks a
                                    // current farmer as found.
                                    fragment.idCurrentFarmer = watering.code_charkhesh
                                    fragment.currentFarmerCode = watering.code_keshavarz

                                    Log.d("ELIAS_LOG", "currentFarmer: $name")
                                    fragment.binding.containerFragment.currentFarmerName.text = "$name در حال آبیاری است"


                                    if (fragment.isSummerTime) {
                                        // In summer-time mode the displayed start and end are
                                        // moved back by 3600000 ms (one hour). time_end is
                                        // reassigned here, so the countdown below adds the hour
                                        // back.
                                        val represent_time_start = watering.time_start.toLong() * 1000 - 3600000

                                        time_end = watering.time_end.toLong() * 1000L - 3600000

                                        val currentFarmerStartTime = PersianDate(represent_time_start)
                                        val currentFarmerEndTime = PersianDate(time_end)

                                        fragment.binding.containerFragment.currentFarmerStart.text =
                                            fullFormatter.format(currentFarmerStartTime)
                                        fragment.binding.containerFragment.currentFarmerEnd.text =
                                            fullFormatter.format(currentFarmerEndTime)

                                    } else {
                                        val currentFarmerStartTime = PersianDate(time_start)
                                        val currentFarmerEndTime = PersianDate(time_end)

                                        fragment.binding.containerFragment.currentFarmerStart.text =
                                            fullFormatter.format(currentFarmerStartTime)
                                        fragment.binding.containerFragment.currentFarmerEnd.text =
                                            fullFormatter.format(currentFarmerEndTime)
                                    }


                                    // meghdar_abyari is split with integer division by 60. For
                                    // example, 135 gives "2:15", 120 gives "2:0" and 65 gives
                                    // "1:5" (minutes are not zero-padded). A value of 0 gives the
                                    // fixed fallback text.
                                    var hour = watering.meghdar_abyari.toInt() / 60
                                    var min = watering.meghdar_abyari.toInt() % 60
                                    var waterCount = ""

                                    if (hour == 0 && min != 0) {
                                        waterCount = "0:$min"
                                    } else if (min == 0 && hour != 0) {
                                        waterCount = "$hour:0"
                                    } else if (min != 0 && hour != 0) {
                                        waterCount = "$hour:$min"
                                    } else {
                                        waterCount = "مشخص نشده"
                                    }

                                    fragment.binding.containerFragment.currentFarmerAmountWater.text = waterCount

                                    fragment.binding.containerFragment.progressBar.progress = 0

                                    // The total duration in milliseconds, passed to countDown as
                                    // millisTotalTime.
                                    val minToMillis = watering.meghdar_abyari.toInt() * 60000
                                    val totalTime = minToMillis.toLong()

                                    // While the entry is in range, the current time is at or
                                    // before the end, so this is zero or negative seconds left. In
                                    // summer mode, adding 3600000 restores the unshifted end
                                    // before subtracting.
                                    var countDownTime = if (fragment.isSummerTime) {
                                        (currentServerTime - (time_end + 3600000)) / 1000
                                    } else {
                                        (currentServerTime - time_end) / 1000
                                    }

                                    // Kotlin's / and % truncate toward zero, so hours, minutes and
                                    // seconds all keep the sign of countDownTime. For example,
                                    // -3725 gives hour -1, remainder -125, min -2 and secs -5.
                                    hour = (countDownTime / 3600).toInt()
                                    Log.d("ELIAS_LOG", "hour: $hour")

                                    countDownTime %= 3600
                                    min = (countDownTime / 60).toInt()
                                    Log.d("ELIAS_LOG", "min: $min")
                                    countDownTime %= 60
                                    var secs = countDownTime
                                    Log.d("ELIAS_LOG", "secs: $secs")

                                    // Convert all to milliseconds
                                    hour *= 3600000
                                    min *= 60000
                                    secs *= 1000

                                    // hour and min are Int but secs is Long, so the sum is a Long.
                                    // The -3725 example gives -3725000, which is flipped to
                                    // 3725000 below.
                                    var countdown = hour + min + secs

                                    if (countdown < 0) {
                                        countdown *= -1
                                    }

                                    fragment.countDown(
                                        millisTime = countdown,
                                        textView = fragment.binding.containerFragment.txtInProgressBar,
                                        millisTotalTime = totalTime,
                                        progressIndicator = fragment.binding.containerFragment.progressBar
                                    )
                                }
                                "stoppoint" -> {
                                    // A "stoppoint" entry in range replaces the active-well layout
                                    // with the stop layout. It shows this entry's start as the
                                    // stop time and does not set idCurrentFarmer.
                                    fragment.binding.containerFragment.containerActivityWell.visibility = View.GONE
                                    fragment.binding.containerFragment.containerStopWell.visibility = View.VISIBLE

                                    val stopTime = PersianDate(time_start)
                                    fragment.binding.containerFragment.timeStop.text = fullFormatter.format(stopTime)

                                }
                            }
                        }
                    }

                    // The two adapters differ only in idCurrentFarmer, which is empty when the
                    // well is stopped. The cast to ItemClickListener throws ClassCastException if
                    // the fragment does not implement it.
                    if (fragment.idCurrentFarmer != null) {

                        if (fragment.wellIsStop) {
                            val adapter = CurrentCircuitAdapter(
                                activity = fragment.requireActivity(),
                                mList = fragment.farmerList,
                                isCurrentCircuit = true,
                                isPastCircuit = false,
                                idCurrentFarmer = "",
                                isSummerTime = fragment.isSummerTime
                            )
                            adapter.listener = fragment as ItemClickListener
                            fragment.binding.containerFragment.recyclerView.adapter = adapter
                        } else {
                            val adapter = CurrentCircuitAdapter(
                                activity = fragment.requireActivity(),
                                mList = fragment.farmerList,
                                isCurrentCircuit = true,
                                isPastCircuit = false,
                                idCurrentFarmer = fragment.idCurrentFarmer!!,
                                isSummerTime = fragment.isSummerTime
                            )
                            adapter.listener = fragment as ItemClickListener
                            fragment.binding.containerFragment.recyclerView.adapter = adapter
                        }

                    }
                    else {
                        // With no current farmer, the detail rows and buttons are hidden and the
                        // content is still shown. The early return skips the avatars request.
                        Toasty.error(fragment.requireActivity(), "کشاورز در حال آبیاری یافت نشد", Toast.LENGTH_LONG).show()

                        fragment.binding.containerFragment.currentFarmerName.text = "هیچ کشاورزی در حال آبیاری نیست."

                        fragment.binding.containerFragment.relativeLayout.visibility = View.GONE
                        fragment.binding.containerFragment.lblCurrentFarmerStart.visibility = View.GONE
                        fragment.binding.containerFragment.currentFarmerStart.visibility = View.GONE
                        fragment.binding.containerFragment.lblCurrentFarmerEnd.visibility = View.GONE
                        fragment.binding.containerFragment.currentFarmerEnd.visibility = View.GONE
                        fragment.binding.containerFragment.lblCurrentFarmerAmountWater.visibility = View.GONE
                        fragment.binding.containerFragment.currentFarmerAmountWater.visibility = View.GONE
                        fragment.binding.containerFragment.btnEditCurrentFarmer.visibility = View.GONE
                        fragment.binding.containerFragment.btnDeleteCurrentFarmer.visibility = View.GONE

                        fragment.binding.loading.containerLoading.visibility = View.GONE
                        fragment.binding.containerFragment.container.visibility = View.VISIBLE
                        return
                    }

                    // The content replaces the loading view before the avatars request is made.
                    fragment.binding.loading.containerLoading.visibility = View.GONE
                    fragment.binding.containerFragment.container.visibility = View.VISIBLE

                    // wellCode and token are asserted non-null, and a null value throws
                    // NullPointerException, which ends in the catch below.
                    val avatarsRequest = AvatarsRequest(
                        idchah = fragment.wellCode!!,
                        token = fragment.token!!
                    )

                    fragment.avatars(avatarsRequest)

                } else {
                    // The response succeeded but carried no data. The status message is shown,
                    // and the loading view is replaced by the no-response view.
                    Toast.makeText(fragment.requireActivity(), response.body()?.status_message, Toast.LENGTH_LONG)
                        .show()
                    fragment.binding.loading.containerLoading.visibility = View.GONE
                    fragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
                }
            } else {
                // A non-successful HTTP status gets the same no-response view, but without a
                // toast.
                fragment.binding.loading.containerLoading.visibility = View.GONE
                fragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
            if (ex.localizedMessage != null) {
                Log.e("Error Request", "${ex.localizedMessage}")

                // Cancellation is detected by message text, and the enclosing scope is then
                // cancelled. Other exceptions with a null message are not logged but still show
                // the no-response view.
                if (ex.localizedMessage!!.contains("was cancelled")) {
                    cancel()
                } else {
                    fragment.binding.loading.containerLoading.visibility = View.GONE
                    fragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
                }
            } else if (ex !is CancellationException) {
                // Reached only when the message is null. A CancellationException with a null
                // message skips this block and leaves the views as they are.
                fragment.binding.loading.containerLoading.visibility = View.GONE
                fragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
            }
        }
    }
}
