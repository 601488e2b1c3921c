/*
 * Loads and shows a circuit's watering report. On view creation it shows a loading dialog, reads
 * the session token and the well and circuit codes, then runs two network calls in order inside
 * one coroutine. The server-time call finishes first and sets isSummerTime from the gap between
 * the server and device clocks. The circuit-details call then filters the returned waterings into
 * farmerList and passes them, reversed, with that flag to WateringReportAdapter. Each branch of
 * the details call dismisses the loading dialog.
 */
package ir.soldator.rishehkeshaverzan.ui.water.current_circuit.watering_report

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.WateringReportAdapter
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClient
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.CircuitDetailsRequest
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.Watering
import ir.soldator.rishehkeshaverzan.databinding.FragmentWateringReportBinding
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.LoadingDialog
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper

import java.util.ArrayList

import kotlin.math.abs
import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

/**
 * Expects to be hosted by MainActivity and to receive wellCode and circuitCode in its arguments.
 */
class WateringReportFragment : Fragment() {
    private lateinit var viewModel: WateringReportViewModel
    lateinit var loadingDialog: LoadingDialog
    private var _binding: FragmentWateringReportBinding? = null
    /**
     * Non-null only between inflation in onCreateView and onDestroyView; reading it outside that
     * window throws NullPointerException.
     */
    private val binding get() = _binding!!

    private var contextView: ConstraintLayout? = null

    /**
     * Stays false unless getCurrentServerTime receives the server time and assigns it.
     */
    private var isSummerTime: Boolean = false

    private lateinit var token: String
    private lateinit var userId: String

    /**
     * Reset to empty each time the view is created, and only appended to by getCircuitDetails.
     */
    lateinit var farmerList: ArrayList<Watering>
    private lateinit var wellCode: String
    private lateinit var circuitCode: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentWateringReportBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Shown before any request; getCircuitDetails dismisses it on success, on a body without
        // data, on an HTTP error and on an exception.
        loadingDialog = LoadingDialog(requireActivity())
        loadingDialog.showLoadingDialog()

        // Both as casts throw ClassCastException if the host is not MainActivity or the view is
        // not a ConstraintLayout.
        contextView = (activity as MainActivity)
            .findViewById(R.id.container) as ConstraintLayout

        // Tied to the view's lifecycle, so the whole load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val sharedPreferencesUser = PreferenceHelper
                .customPrefs(requireActivity(), "user_data")
            // Each !! throws if the preferences lack token or userId, or the arguments lack
            // wellCode or circuitCode; this happens before any request is sent.
            token = sharedPreferencesUser.getString("token", null)!!
            userId = sharedPreferencesUser.getString("userId", null)!!
            wellCode = arguments?.getString("wellCode")!!
            circuitCode = arguments?.getString("circuitCode")!!
            // The server time is awaited first: the details' adapter reads isSummerTime.
            getCurrentServerTime()
            val circuitDetailsRequest =
                CircuitDetailsRequest(wellCode, circuitCode, token)
            getCircuitDetails(circuitDetailsRequest)
            lifecycleScope.launch(Dispatchers.Main) {
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())

        farmerList = arrayListOf()
        return root
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).goneIconToolbar()
    }

    /**
     * Clearing the binding here means any later binding access throws, so code that uses it must
     * run while the view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Suspends until the request block ends because of the join at its end. The block runs in the
     * fragment's lifecycleScope, not the view's. Failure paths only toast or log and leave
     * isSummerTime unchanged.
     */
    private suspend fun getCurrentServerTime() {
        val apiInterface = RetrofitClient
            .getInstance().create(ApiInterface::class.java)

        lifecycleScope.launchWhenCreated {
            try {
                val response = apiInterface.getCurrentServerTime()

                // isSuccessful is Retrofit's 2xx check; other codes show the error body text.
                if (response.isSuccessful) {
                    Log.d("REPORT_LOG", "${response.body()}")

                    // A non-null data field is required even though the time itself is read from
                    // status_message.
                    if (response.body()?.data != null) {
                        val responseBody = response.body()!!
                        if (responseBody.status_message != "") {
                            // Server time arrives in seconds; flag a device clock more than a minute off
                            val date = responseBody.status_message.toLong() * 1000
                            val persianDate = PersianDate().time

                            // Example: status_message "1000" gives 1,000,000 ms. A device time of
                            // 1,090,000 ms gives a gap of 90,000, which is over 60,000, so the
                            // flag becomes true. A gap of 60,000 or less sets it false.
                            if (abs(date - persianDate) > 60000L) {
                                isSummerTime = true
                            } else {
                                isSummerTime = false
                            }
                        } else {
                            Toast.makeText(
                                requireActivity(),
                                "زمان از سرور دریافت نشد",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {

                        Toast.makeText(
                            requireActivity(),
                            response.body()?.status_message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {

                    Toast.makeText(
                        requireActivity(),
                        "${response.errorBody()?.string()}",
                        Toast.LENGTH_LONG
                    ).show()
                }

            } catch (e: Exception) {
                // Catches request failures and a NumberFormatException from toLong on non-numeric
                // text. The error is only logged, so the details still load with isSummerTime as
                // it was.
                e.localizedMessage?.let { Log.e("REPORT_LOG", it) }
            }
        }.join()
    }

    /**
     * Returns as soon as the block is launched, since the job is not joined. The block runs in the
     * view's lifecycleScope, so it is cancelled when the view is destroyed.
     */
    private suspend fun getCircuitDetails(circuitDetailsRequest: CircuitDetailsRequest) {

        val apiInterface = RetrofitClient
            .getInstance().create(ApiInterface::class.java)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val response = apiInterface.circuitDetails(circuitDetailsRequest)

                if (response.isSuccessful) {
                    Log.d("REPORT_LOG", "${response.body()}")

                    if (response.body()?.data != null) {

                        val fullStartDate = PersianDateFormat("Y/m/d  H:i")
                        val startDate = PersianDateFormat("Y/m/d")
                        val startTime = PersianDateFormat("H:i")

                        val responseBody = response.body()!!
                        val data = responseBody.data
                        val waterings = data.waterings
                        for (watering in waterings) {

                            val currentTime = PersianDate().time
                            val startTimeLong = watering.time_start.toLong()
                            val endTimeLong = watering.time_end.toLong()

                            // Keeps members whose vazeyat_abyari is "1", and every stoppoint
                            // whatever that field holds. Example: A (member, "1"), B (member, "0")
                            // and C (stoppoint, "0") leave farmerList as [A, C].
                            if ((watering.vazeyat_abyari == "1" &&
                                        watering.type == "member")
                                || watering.type == "stoppoint"
                            ) {
                                farmerList.add(watering)
                            }
                        }

                        Log.d("REPORT_LOG", "farmerList: $farmerList")
                        Log.d("REPORT_LOG", "farmerList size: ${farmerList.size}")
                        if (farmerList.size > 0) {

                            // reversed() builds a new list in the opposite order, so [A, C] is
                            // shown as C then A. isSummerTime is whatever the already finished
                            // server-time call left.
                            val reportAdapter = WateringReportAdapter(
                                farmerList.reversed(),
                                isSummerTime
                            )
                            binding.recyclerView.adapter = reportAdapter
                        } else {
                            // With no matching waterings the list is hidden and the notData view
                            // is shown instead.
                            binding.recyclerView.visibility = View.GONE
                            binding.notData.visibility = View.VISIBLE
                        }
                        loadingDialog.dismissLoadingDialog()
                    } else {

                        loadingDialog.dismissLoadingDialog()
                        // A body without data shows its own status_message as the toast text.
                        Toast.makeText(
                            requireActivity(),
                            response.body()?.status_message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {

                    loadingDialog.dismissLoadingDialog()
                    // The string template shows the error body's text, or the word null if there
                    // is no error body.
                    Toast.makeText(
                        requireActivity(),
                        "${response.errorBody()?.string()}",
                        Toast.LENGTH_LONG
                    ).show()
                    Log.d("REPORT_LOG", "${response.errorBody()}")
                }

            } catch (e: Exception) {
                // Any exception ends the load here: the dialog closes and the error is only
                // logged, leaving the recycler view without an adapter.
                loadingDialog.dismissLoadingDialog()
                e.localizedMessage?.let { Log.e("Error Request", it) }
            }
        }
    }
}
