/*
 * Fetches one circuit's watering schedule through ApiInterface.circuitDetails and fills
 * WaterFragment's header from it: the well stop time, the farmer whose turn covers the current
 * time, that turn's start, end and amount, a countdown with a progress bar, and the next farmer.
 * The single suspend extension walks the returned waterings in list order. Its clock is either the
 * fragment's currentServerTime or the device clock, picked by how far apart the two are. It writes
 * fragment fields (isSummerTime, idCurrentFarmer, currentFarmerCode) that the later steps read.
 * After the loop it hides the current-farmer widgets when no turn matched on a running well, then
 * asks the fragment for the user's next watering.
 */
package ir.soldator.rishehkeshaverzan.ui.water

import android.util.Log
import android.view.View
import android.widget.Toast
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.ConstantsProject
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.CircuitDetailsRequest
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.Data
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.Watering
import ir.soldator.rishehkeshaverzan.api.farmers.listNextWateringOfFarmer.ListNextWateringOfFarmerRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.error_report.ErrorReportRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat
import kotlin.math.abs

/**
 * Declared on CoroutineScope so the catch block can cancel that scope. The Toast calls and view
 * updates below need the Android UI thread, so the caller must run it there.
 */
suspend fun CoroutineScope.runCircuitDetails(
    fragment: WaterFragment,
    apiInterface: ApiInterface,
    circuitDetailsRequest: CircuitDetailsRequest
) {

    // Exceptions from the network call, from number parsing and from view updates all end in the
    // one catch at the bottom of the function.
    try {
        val response = apiInterface.circuitDetails(circuitDetailsRequest)
        //--------------------------------------------
        if (response.isSuccessful) {
            Log.d("APP_LOG", response.body().toString())

            // A null data means there is no circuit to show. Only the server's status_message is
            // toasted, and nothing else runs, not even the next-watering request at the end.
            val data: Data? = response.body()?.data
            if (data == null) {

                Toast.makeText(
                    fragment.requireActivity(), response.body()
                        ?.status_message, Toast.LENGTH_LONG
                ).show()


            } else {
                //region------------Start Header Calculation----------------------------------
                val dateFormat = PersianDateFormat("Y/m/d  H:i")
                val dateFormatDate = PersianDateFormat("Y/m/d")
                val dateFormatTime = PersianDateFormat("H:i")
                val watings: List<Watering> =
                    response.body()!!.data.waterings

                // Only a well whose vazeyat_koli_chah is "stop" gets its stop label filled here.
                // Every time field is in seconds and is multiplied by 1000 for PersianDate; for
                // example "1000" becomes 1,000,000 ms.
                if (fragment.wellData.vazeyat_koli_chah == "stop") {//-------Set Well Stop Time
                    if (watings.isNotEmpty()) {
                        // lastOrNull takes the latest "stoppoint" in list order and falls back to
                        // info.madar_time_start when there is none. Text that is not a number
                        // makes toLong throw, and the final catch reports it.
                        val myEpochStop: Long =
                            watings.lastOrNull { life -> life.type == "stoppoint" }?.time_start?.toLong()?.times(1000)
                                ?: response.body()!!.data.info.madar_time_start.toLong() * 1000
                        fragment.binding.containerFragment.timeStop.text = dateFormat.format(
                            PersianDate(myEpochStop)
                        ) //Set StopDateTime
                    } else {//Load Well from DateTimeStart Madar
                        // With an empty waterings list, madar_time_start is the only source for
                        // the stop label.
                        val myEpochStart: Long =
                            response.body()!!.data.info.madar_time_start.toLong() * 1000
                        fragment.binding.containerFragment.timeStop.text = dateFormat.format(
                            PersianDate(myEpochStart)
                        ) //Set StopDateTime
                    }
                }
                //endregion

                // Set here too, so that a circuit without turns leaves it set for the next watering
                fragment.isSummerTime = abs(fragment.currentServerTime - PersianDate().time) > (1 * 60 * 1000)
                // Because index is increased before use, inside the lambda watings[index] is the
                // entry after the current one, and the next-farmer lookup depends on that.
                var index = 0
                watings.forEach { watering ->
                    index += 1

                    // currentTime is chosen again for each entry, and isSummerTime is rewritten on
                    // each pass using the same one-minute test as the assignment before the loop.
                    val currentTime: Long

                    // Device clock more than a minute off the server: use server time
                    if(abs(fragment.currentServerTime - PersianDate().time) > (1 * 60 * 1000)) {

                        currentTime = fragment.currentServerTime //Return Server Time
                        fragment.isSummerTime = true // For CurrentFarmer && Next Farmer
                    } else {
                        currentTime = PersianDate().time //Return Device Time
                        fragment.isSummerTime = false // For CurrentFarmer && Next Farmer
                    }
                    // time_start and time_end are seconds sent by the server. myEpochEnd is a var
                    // because the summer-time branch moves it back by one hour.
                    val myEpochStart: Long =
                        watering.time_start.toLong() * 1000 //--Req Server Time Sec (taghvim)
                    var myEpochEnd: Long =
                        watering.time_end.toLong() * 1000 //--Req Server Time Sec (taghvim)

                    // The range is inclusive at both ends, so a turn that ends exactly at
                    // currentTime still matches. If several entries cover currentTime, each match
                    // overwrites the labels and the last one wins.
                    if (currentTime in myEpochStart..myEpochEnd) {

                        when (watering.type) {
                            "member" -> {
                                val currentFarmer = watering.family

                                //region------------Start Header Calculation----------------------------------
                                val fullCurrentFarmer: String = currentFarmer
                                // After the loop, a non-null idCurrentFarmer is what shows that a
                                // member turn was found.
                                fragment.idCurrentFarmer =
                                    watering.code_charkhesh // set for check shutdown current Farmer
                                fragment.currentFarmerCode =
                                    watering.code_keshavarz //get CurrentFarmerCode

                                Log.d("APP_LOG", "currentFarmer: $currentFarmer")
                                fragment.binding.containerFragment.currentFarmerName.text =
                                    "$fullCurrentFarmer در حال آبیاری ";

                                // Summer time: shift start and end back by one hour
                                if (fragment.isSummerTime) {
                                    // The hour is 3,600,000 ms. Because myEpochEnd itself is
                                    // shifted here, the progress step below has to add the same
                                    // hour back to get the real end.
                                    val StartTimeDT: String =
                                        dateFormat.format(
                                            PersianDate(watering.time_start.toLong() * 1000 - (1 * 60 * 60 * 1000))
                                        )
                                    myEpochEnd =
                                        watering.time_end.toLong() * 1000 - (1 * 60 * 60 * 1000)
                                    val stopTimeDT: String =
                                        dateFormat.format(PersianDate(myEpochEnd))

                                    //Set time START And END
                                    fragment.binding.containerFragment.currentFarmerStart.text =
                                        StartTimeDT
                                    fragment.binding.containerFragment.currentFarmerEnd.text =
                                        stopTimeDT
                                } else {
                                    val StartTimeDT: String =
                                        dateFormat.format(PersianDate(myEpochStart))
                                    val stopTimeDT: String =
                                        dateFormat.format(PersianDate(myEpochEnd))

                                    //Set time START And END
                                    fragment.binding.containerFragment.currentFarmerStart.text =
                                        StartTimeDT
                                    fragment.binding.containerFragment.currentFarmerEnd.text =
                                        stopTimeDT
                                }


                                //Set AmountWater
                                var AmountWater = "مشخص نشده است"
                                // meghdar_abyari is in minutes and is split into hours (/60) and
                                // minutes (%60). 45 fills only the minutes, 120 only the hours,
                                // and 150 falls to the last branch with 2 and 30. toInt throws on
                                // text that is not a whole number.
                                if ((watering.meghdar_abyari.toInt() / 60) == 0 && watering.meghdar_abyari.toInt() % 60 != 0) {
                                    AmountWater =
                                        "${watering.meghdar_abyari.toInt() % 60} دقیقه"
                                } else if ((watering.meghdar_abyari.toInt() % 60 == 0 && watering.meghdar_abyari.toInt() / 60 != 0)) {
                                    AmountWater =
                                        "${watering.meghdar_abyari.toInt() / 60} ساعت"
                                } else if ((watering.meghdar_abyari.toInt() % 60 == 0 || watering.meghdar_abyari.toInt() / 60 == 0)) {
                                    AmountWater = "مشخص نشده است"
                                } else {
                                    AmountWater =
                                        "${watering.meghdar_abyari.toInt() / 60} ساعت و ${watering.meghdar_abyari.toInt() % 60} دقیقه"
                                }

                                fragment.binding.containerFragment.currentFarmerAmountWater.text =
                                    AmountWater
                                //endregion

                                //region------------Start ProgressBar Calculation---------------------------------
                                fragment.binding.containerFragment.progressBar.progress = 0

                                // Total length of the turn in ms, for example 90 minutes gives
                                // 5,400,000. The product is formed as an Int before it is widened
                                // to Long.
                                val gapTimeWater =
                                    (watering.meghdar_abyari.toInt() * 60 * 1000).toLong()
                                var secs = 0L
                                // secs is the time from currentTime to the turn's real end, so it
                                // is negative while the turn runs. For example, an end 10 minutes
                                // ahead gives -600.
                                if (fragment.isSummerTime) {
                                    secs =
                                        (currentTime - (myEpochEnd + (1 * 60 * 60 * 1000))) / 1000
                                } else {
                                    secs = (currentTime - myEpochEnd) / 1000
                                }
                                // The split into hours, minutes and seconds keeps the sign,
                                // because Kotlin integer division and remainder truncate toward
                                // zero. Rebuilding the value in ms therefore equals secs × 1000,
                                // for example -600 becomes -600,000.
                                val hour = (secs / 3600).toInt()
                                Log.d("APP_LOG", "hour: $hour")
                                val minute = (secs % 3600 / 60).toInt()
                                Log.d("APP_LOG", "min: $minute")
                                val second = secs % 3600 % 60
                                Log.d("APP_LOG", "secs: $second")
                                var fixedGapSecond =
                                    (hour * 60 * 60 * 1000).toLong() + (minute * 60 * 1000).toLong() + (second * 1000).toLong()
                                // Negating the value gives the remaining milliseconds, 600,000 in
                                // the example above.
                                if (fixedGapSecond < 0) {
                                    fixedGapSecond *= -1
                                }

                                // The timer gets the remaining ms first and the full turn length
                                // third. A new one is started for every member entry that matches
                                // currentTime.
                                WaterFragmentCountDownTimer(
                                    fixedGapSecond,
                                    fragment.binding.containerFragment.txtInProgressBar,
                                    gapTimeWater,
                                    fragment.binding.containerFragment.progressBar
                                ).start()
                                //endregion

                                // region------------Start Next Farmer Calculate---------------------------------

                                try {
                                    // If the following entry is not a member, the one after it is
                                    // taken with no further type check. Going past the end of the
                                    // list throws IndexOutOfBoundsException, and the catch below
                                    // turns that into the last-in-circuit text.
                                    var nextFarmer = watings[index]
                                    if (nextFarmer.type != "member") {
                                        nextFarmer = watings[index + 1]
                                    }
                                    Log.d("APP_LOG", "nextFarmer: $nextFarmer")

                                    var AmountWater = "مشخص نشده است"
                                    if ((nextFarmer.meghdar_abyari.toInt() / 60) == 0 && nextFarmer.meghdar_abyari.toInt() % 60 != 0) {
                                        AmountWater =
                                            "${nextFarmer.meghdar_abyari.toInt() % 60} دقیقه"
                                    } else if ((nextFarmer.meghdar_abyari.toInt() % 60 == 0 && nextFarmer.meghdar_abyari.toInt() / 60 != 0)) {
                                        AmountWater =
                                            "${nextFarmer.meghdar_abyari.toInt() / 60} ساعت"
                                    } else if (nextFarmer.meghdar_abyari.toInt() % 60 != 0 && nextFarmer.meghdar_abyari.toInt() / 60 != 0) {
                                        AmountWater =
                                            "${nextFarmer.meghdar_abyari.toInt() / 60} ساعت و ${nextFarmer.meghdar_abyari.toInt() % 60} دقیقه"
                                    }

                                    fragment.binding.containerFragment.txtNextFarmer.text =
                                        "نفر بعدی: ${nextFarmer.family} به مدت $AmountWater"

                                } catch (ex: Exception) {
                                    // Any other failure here, such as a meghdar_abyari that does
                                    // not parse, also leads to the last-in-circuit text.
                                    ex.message?.let { Log.d("APP_LOG", it) }
                                    fragment.binding.containerFragment.txtNextFarmer.text =
                                        "نفر آخر در مدار جاری"
                                }
                                //endregion
                            }
                            "stoppoint" -> {
                                // A "stoppoint" that covers the current time sets the stop label
                                // from its own start, whatever the well's vazeyat_koli_chah is.
                                val myEpochStop: Long =
                                    watering.time_start.toLong() * 1000
                                fragment.binding.containerFragment.timeStop.text = dateFormat.format(
                                    PersianDate(myEpochStop)
                                ) //Set StopDateTime
                            }
                        }

                        // End----------------------------------------------------------------------------------
                    } else {
                        // Entries that do not cover the current time are only logged, so that the
                        // device clock and turn bounds can be compared.
                        Log.d("APP_LOG", "currentFarmer: ${watering.family}")
                        Log.d("APP_LOG", "${PersianDate().time}")
                        Log.d("APP_LOG", "${PersianDate(myEpochStart).time}")
                        Log.d("APP_LOG", "${PersianDate(myEpochEnd).time}")

                    }

                }
                //------------------------------------------------------------------------------


                val wellData = fragment.wellData

                // This function never sets idCurrentFarmer back to null. A value left from an
                // earlier run on the same fragment therefore skips this block.
                if (fragment.idCurrentFarmer == null) {//If Well is Free
                    if (wellData.vazeyat_koli_chah != "stop") {//Not Stoped

                        Toasty.error(
                            fragment.requireActivity(),
                            "کشاورز در حال آبیاری یافت نشد",
                            Toast.LENGTH_LONG
                        ).show()

                        //----------------------------------------------------------------
                        fragment.binding.containerFragment.currentFarmerName.text =
                            "هیچ کشاورزی در حال آبیاری نیست."

                        // Hiding these widgets leaves only the current-farmer name text, which was
                        // set just above.
                        fragment.binding.containerFragment.relativeLayout.visibility = View.GONE

                        fragment.binding.containerFragment.lblCurrentFarmerStart.visibility =
                            View.GONE
                        fragment.binding.containerFragment.currentFarmerStart.visibility = View.GONE

                        fragment.binding.containerFragment.lblCurrentFarmerEnd.visibility =
                            View.GONE
                        fragment.binding.containerFragment.currentFarmerEnd.visibility = View.GONE

                        fragment.binding.containerFragment.lblCurrentFarmerAmountWater.visibility =
                            View.GONE
                        fragment.binding.containerFragment.currentFarmerAmountWater.visibility =
                            View.GONE

                        fragment.binding.containerFragment.txtNextFarmer.visibility = View.GONE
                        //------------------------------------------------------------------------
                    }
                }
                // The next-watering request is sent whenever data was present, whether or not a
                // farmer matched. It is built from the fragment's wellCode, userId and token.
                val listNextWateringOfFarmerRequest = ListNextWateringOfFarmerRequest(
                    fragment.wellCode,
                    fragment.userId,
                    fragment.token,
                )
                fragment.getNextWateringOfCurrentUser(listNextWateringOfFarmerRequest)
            }

            //endregion
            //------------------------------------------------------------------------------
        } else {
            // The toast shows the text of errorBody, which OkHttp's string() reads once. The log
            // line after it prints the ResponseBody object itself.
            Toast.makeText(
                fragment.requireActivity(),
                response.errorBody()?.string(),
                Toast.LENGTH_LONG
            ).show()
            Log.d("APP_LOG", response.errorBody().toString())

        }
        //--------------------------------------------
    } catch (e: Exception) {
        // An exception whose localizedMessage is null is neither logged nor reported.
        e.localizedMessage?.let { LocalMessage ->
            Log.e("APP_LOG", LocalMessage)

            // A cancelled coroutine shows up here as an exception. Its message is matched so the
            // scope is cancelled instead of filing an error report. Any other failure is reported
            // under the circuit-details code with the line of the first stack frame appended.
            if (LocalMessage.contains("was cancelled")) {
                this.cancel()
            } else {
                fragment.sendErrorReport(
                    ErrorReportRequest(
                        ConstantsProject.GET_CIRCUIT_DETAILS_ERROR_CODE,
                        LocalMessage + "|" + e.stackTrace[0].lineNumber
                    )
                )
            }
        }
    }
}
