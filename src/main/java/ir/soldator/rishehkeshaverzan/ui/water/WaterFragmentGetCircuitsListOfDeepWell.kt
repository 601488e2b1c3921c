/*
 * Fetches a deep well's circuit list through the API and fills the fragment's current, waiting and
 * previous circuit cards with start and end dates and times in the Persian calendar. A first pass
 * over the list picks an active, unlocked entry and stores its well code and its current, next and
 * previous circuit codes on the fragment. Later passes look up the entries with those codes to
 * fill the other two cards. If a current circuit was found, the work ends by asking the fragment
 * for that circuit's details. Any exception either cancels the calling scope or is sent as an
 * error report.
 */
package ir.soldator.rishehkeshaverzan.ui.water

import android.util.Log
import android.view.View
import android.widget.Toast
import ir.soldator.rishehkeshaverzan.ConstantsProject
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.CircuitDetailsRequest
import ir.soldator.rishehkeshaverzan.api.deep_well.circuits_list_of_deep_well.CircuitsListOfDeepWellRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.error_report.ErrorReportRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat
import kotlin.math.abs

/**
 * The function is an extension on CoroutineScope so that cancel() in the catch block can stop the
 * caller's scope. It sets view properties and shows toasts directly, so the scope must run where
 * the fragment's views may be changed.
 */
suspend fun CoroutineScope.loadCircuitsListOfDeepWell(
    fragment: WaterFragment,
    apiService: ApiInterface,
    requestCircuitsListOfDeepWell: CircuitsListOfDeepWellRequest
) {
    try {
        val responseCircuitsListOfDeepWell =
            apiService.circuitsListOfDeepWell(requestCircuitsListOfDeepWell)
        if (responseCircuitsListOfDeepWell.isSuccessful) {
            Log.d("DEV_LOG", responseCircuitsListOfDeepWell.body().toString())
            // A successful response with a null body or null data counts as no current circuit.
            // The server's status_message is toasted, the not-found card is shown, the current and
            // waiting cards and the loading overlay are hidden, and the function returns before
            // any fragment field is set.
            val data = responseCircuitsListOfDeepWell.body()?.data ?: run {
                Toast.makeText(
                    fragment.requireActivity(),
                    responseCircuitsListOfDeepWell.body()?.status_message, Toast.LENGTH_LONG
                ).show()
                fragment.binding.containerFragment.cardNotCurrentCircuitFound.visibility =
                    View.VISIBLE
                fragment.binding.containerFragment.cardCurrentCircuit.visibility = View.GONE
                fragment.binding.containerFragment.btnWaitingCircuit.visibility = View.GONE
                fragment.binding.loading.containerLoading.visibility = View.GONE
                fragment.binding.containerFragment.container.visibility = View.VISIBLE
                return
            }
            // isFirstCircuit is set when a matching entry has first_madar "1". It is read only
            // when choosing the branch that builds the details request further down.
            var isFirstCircuit = false
            // Each format is created once and reused in all three passes. The two-part formats
            // fill separate date and time views, and formatDateTime builds the combined string
            // kept on the fragment.
            val formatDateTime = PersianDateFormat("Y/m/d  H:i")
            val formatDate = PersianDateFormat("Y/m/d")
            val formatTime = PersianDateFormat("H:i")

            // Each entry with vazeyat_active "1" and vazeyat_lock "0" overwrites the fragment's
            // codes and the current card. If several entries match, the last one in list order
            // wins.
            data.forEach {
                if (it.vazeyat_active == "1" && it.vazeyat_lock == "0") {
                    if (it.first_madar == "1") {
                        isFirstCircuit = true
                    }

                    fragment.apply {

                        wellCode = it.code_chah
                        currentCircuit = it.code_madar
                        nextCircuit = it.id_madar_farzand
                        previousCircuit = it.madar_valed

                        // shift by an hour when the device clock is more than a minute off the server time
                        val isClockOffset =
                            abs(fragment.currentServerTime - PersianDate().time) > 60000

                        // The server times are epoch seconds and are multiplied by 1000 to get the
                        // milliseconds PersianDate expects. For example, "1700000000" gives
                        // 1700000000000, or 1699996400000 when the clock offset applies. A
                        // non-numeric string makes toLong throw, and the catch block below handles
                        // it.
                        val startTimeLong =
                            if (isClockOffset)
                                (it.madar_time_start.toLong() * 1000) - 3600000
                            else
                                it.madar_time_start.toLong() * 1000

                        val endTimeLong =
                            if (isClockOffset)
                                (it.madar_time_ended.toLong() * 1000) - 3600000
                            else
                                it.madar_time_ended.toLong() * 1000

                        // Inside also, it is the PersianDate, which shadows the list entry of the
                        // outer forEach.
                        PersianDate(startTimeLong).also {
                            binding.containerFragment.txtDateStartCurrentCircuit.text =
                                formatDate.format(
                                    it
                                )
                            binding.containerFragment.txtTimeStartCurrentCircuit.text =
                                formatTime.format(
                                    it
                                )

                            currentCircuitTimeStart = formatDateTime.format(it)
                        }

                        PersianDate(endTimeLong).also {
                            binding.containerFragment.txtDateEndCurrentCircuit.text =
                                formatDate.format(
                                    it
                                )
                            binding.containerFragment.txtTimeEndCurrentCircuit.text =
                                formatTime.format(
                                    it
                                )

                            currentCircuitTimeEnd = formatDateTime.format(it)
                        }
                    }
                }
            }

            // nextCircuit is lateinit; reading it throws until it has been assigned
            val hasNextCircuit = try {
                fragment.nextCircuit
                true
            } catch (e: UninitializedPropertyAccessException) {
                false
            }

            // This second pass finds the entry whose code_madar equals the stored nextCircuit and
            // fills the waiting card. If no entry matches, those views keep whatever text they
            // already had.
            if (hasNextCircuit) {
                data.forEach {
                    if (it.code_madar == fragment.nextCircuit) {
                        // shift by an hour when the device clock is more than a minute off the server time
                        val isClockOffset =
                            abs(fragment.currentServerTime - PersianDate().time) > 60000

                        val startTimeLong =
                            if (isClockOffset)
                                (it.madar_time_start.toLong() * 1000) - 3600000
                            else
                                it.madar_time_start.toLong() * 1000

                        val endTimeLong =
                            if (isClockOffset)
                                (it.madar_time_ended.toLong() * 1000) - 3600000
                            else
                                it.madar_time_ended.toLong() * 1000

                        PersianDate(startTimeLong).also {
                            fragment.binding.containerFragment.txtDateStartNextCircuit.text =
                                formatDate.format(
                                    it
                                )
                            fragment.binding.containerFragment.txtTimeStartNextCircuit.text =
                                formatTime.format(
                                    it
                                )

                            fragment.nextCircuitTimeStart = formatDateTime.format(it)
                        }

                        PersianDate(endTimeLong).also {
                            fragment.binding.containerFragment.txtDateEndNextCircuit.text =
                                formatDate.format(
                                    it
                                )
                            fragment.binding.containerFragment.txtTimeEndNextCircuit.text =
                                formatTime.format(
                                    it
                                )

                            fragment.nextCircuitTimeEnd = formatDateTime.format(it)
                        }
                    }
                }
            } else {
                // The waiting card is hidden when no active entry ever assigned nextCircuit.
                fragment.binding.containerFragment.cardWaitingCircuit.visibility = View.GONE
            }

            // The past-circuit card: the entry whose code_madar is the current circuit's madar_valed
            data.forEach {
                // hasNextCircuit guards the read of previousCircuit, which is assigned in the same
                // step as nextCircuit.
                if (hasNextCircuit && it.code_madar == fragment.previousCircuit) {
                    // shift is either 3600000 or 0 under the same one-minute rule as above. It is
                    // subtracted after the seconds are converted to milliseconds.
                    val shift = if (abs(fragment.currentServerTime - PersianDate().time) > 60000) 3600000 else 0
                    PersianDate(it.madar_time_start.toLong() * 1000 - shift).also { date ->
                        fragment.binding.containerFragment.txtDateStartPreviousCircuit.text = formatDate.format(date)
                        fragment.binding.containerFragment.txtTimeStartPreviousCircuit.text = formatTime.format(date)
                        fragment.previousCircuitTimeStart = formatDateTime.format(date)
                    }
                    PersianDate(it.madar_time_ended.toLong() * 1000 - shift).also { date ->
                        fragment.binding.containerFragment.txtDateEndPreviousCircuit.text = formatDate.format(date)
                        fragment.binding.containerFragment.txtTimeEndPreviousCircuit.text = formatTime.format(date)
                        fragment.previousCircuitTimeEnd = formatDateTime.format(date)
                    }
                }
            }

            // currentCircuit is lateinit; reading it throws until it has been assigned
            val hasCurrentCircuit = try {
                fragment.currentCircuit
                true
            } catch (e: UninitializedPropertyAccessException) {
                false
            }

            // With a current circuit known, a CircuitDetailsRequest is built from the stored well
            // code, circuit code and the fragment's token. Control then passes to the fragment's
            // getCircuitDetails.
            if (hasCurrentCircuit) {

                if (isFirstCircuit) {
                    val requestCircuitDetails = CircuitDetailsRequest(
                        fragment.wellCode,
                        fragment.currentCircuit,
                        fragment.token
                    )
                    fragment.getCircuitDetails(requestCircuitDetails)
                } else {
                    val requestCircuitDetails = CircuitDetailsRequest(
                        fragment.wellCode,
                        fragment.currentCircuit,
                        fragment.token
                    )
                    fragment.getCircuitDetails(requestCircuitDetails)
                }
            } else {
                // With no current circuit, the not-found card is shown and both the current card
                // and the past-circuits report button are hidden. The loading overlay is not
                // touched on this path, unlike the empty-data path.
                fragment.binding.containerFragment.cardNotCurrentCircuitFound.visibility =
                    View.VISIBLE
                fragment.binding.containerFragment.cardCurrentCircuit.visibility = View.GONE
                fragment.binding.containerFragment.btnReportPastCircuits.visibility = View.GONE
            }

        } else {
            // On an unsuccessful HTTP status, the toast shows the raw error body text and no views
            // are changed.
            Toast.makeText(
                fragment.requireActivity(),
                responseCircuitsListOfDeepWell.errorBody()?.string(), Toast.LENGTH_LONG
            ).show()
        }

    } catch (e: Exception) {
        // An exception whose localizedMessage is null is neither logged nor reported. A message
        // containing "was cancelled" is treated as cancellation and cancels the scope instead of
        // sending a report.
        e.localizedMessage?.let {
            Log.e("DEV_LOG", it)
            if (it.contains("was cancelled")) {
                cancel()
            } else {
                // Reported under the circuits-list code with the message and the line number of the top stack
                // frame.
                fragment.sendErrorReport(
                    ErrorReportRequest(
                        ConstantsProject.GET_CIRCUITS_LIST_ERROR_CODE,
                        "${e.localizedMessage}|${e.stackTrace[0].lineNumber}"
                    )
                )
            }
        }

    }
}
