/*
 * Shows a circuit's call reports from the server in a list and lets the user retry a call, which
 * sends a retry request and then opens the phone dialer. onCreateView reads the token from
 * preferences and the circuit code from the arguments, then getCallReports fills callList and
 * attaches a ReportCallAdapter whose listener is this fragment. A tap reaches onRetryCall, which
 * sends the retry through retryCall. Both requests share the token and the loading dialog, which
 * each response branch and each catch dismisses. The toolbar icon is hidden while this view exists
 * and restored in onDestroyView.
 */
package ir.soldator.rishehkeshaverzan.ui.water.current_circuit.phone_call

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import es.dmoral.toasty.Toasty

import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.adapters.ReportCallAdapter
import ir.soldator.rishehkeshaverzan.adapters.interfaces.ItemReportCallListener
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClient
import ir.soldator.rishehkeshaverzan.api.circuit.reportCall.Data
import ir.soldator.rishehkeshaverzan.api.circuit.reportCall.ReportCallRequest
import ir.soldator.rishehkeshaverzan.api.circuit.reportCall.retryCall.RetryCallRequest
import ir.soldator.rishehkeshaverzan.databinding.FragmentPhoneCallBinding
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.LoadingDialog
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

class PhoneCallFragment : Fragment(), ItemReportCallListener {

    private var _binding: FragmentPhoneCallBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException, because the backing field is null there.
     */
    private val binding get() = _binding!!

    /**
     * Shown when the view is created and when a retry starts, and dismissed by the request that
     * follows, whatever its outcome.
     */
    internal lateinit var loadingDialog: LoadingDialog
    /**
     * Holds every report row from the last successful response, in server order, and is the list
     * the adapter shows.
     */
    lateinit var callList: ArrayList<Data>
    private lateinit var circuitCode: String
    private lateinit var wellCode: String
    private lateinit var viewModel: PhoneCallViewModel
    private lateinit var token: String
    private lateinit var userId: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        viewModel = ViewModelProvider(this)[PhoneCallViewModel::class.java]
        _binding = FragmentPhoneCallBinding.inflate(inflater, container, false)
        val root: View = binding.root
        loadingDialog = LoadingDialog(requireActivity())
        // Stays visible until getCallReports reaches a result or an exception.
        loadingDialog.showLoadingDialog()

        lifecycleScope.launch {
            val pref = PreferenceHelper.customPrefs(requireActivity(), "user_data")
            // Both values must already be stored under "user_data"; a missing key makes !! throw
            // here.
            token = pref.getString("token", null)!!
            userId = pref.getString("userId", null)!!
            pref.getString("fullName", null)

            // The caller must pass both codes in the arguments, or !! throws.
            wellCode = arguments?.getString("wellCode")!!
            circuitCode = arguments?.getString("circuitCode")!!

            PersianDate()
            PersianDateFormat("Y/m/d")

            // Only the circuit code and token go into the request; wellCode and userId are read
            // but not sent.
            val call = ReportCallRequest(circuitCode, token)
            getCallReports(call)

            lifecycleScope.launch(Dispatchers.Main) {
            }
        }

        (activity as MainActivity).goneIconToolbar()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // The request block waits for the view lifecycle to reach CREATED, which comes after
        // onCreateView returns, so the list exists before rows are added to it.
        callList = ArrayList()
        return root
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).goneIconToolbar()

    }

    private suspend fun getCallReports(reportCallRequest: ReportCallRequest) {

        val service = RetrofitClient.getInstance().create(ApiInterface::class.java)
        // launchWhenCreated pauses the block while the view is below CREATED. The view's
        // lifecycleScope cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val response = service.getCallReport(reportCallRequest)
                if (response.isSuccessful) {

                    Log.d("APP_LOG", response.body().toString())
                    // A successful HTTP response with null data counts as a server-side failure,
                    // and its status_message is shown instead.
                    if (response.body()?.data != null) {
                        val dateFormatYMD = PersianDateFormat("Y/m/d  H:i")
                        val dateFormatDay = PersianDateFormat("Y/m/d")
                        val dateFormatHour = PersianDateFormat("H:i")

                        // map is used only for its side effect of appending each row to callList;
                        // the list it returns is discarded.
                        response.body()?.data?.map {
                            val currentTime: Long = PersianDate().time
                            val oldTime: Long = it.time_ersal.toLong()

                            callList.add(it)
                        }


                        // With rows, for example three, the adapter shows three items. With an
                        // empty list, the "no data" view is shown instead.
                        if (response.body()?.data?.isNotEmpty() == true) {
                            val adapter = ReportCallAdapter(callList)
                            // Taps on the retry control come back to onRetryCall through this
                            // listener.
                            adapter.listener = this@PhoneCallFragment
                            binding.recyclerView.adapter = adapter
                            loadingDialog.dismissLoadingDialog()
                        } else {
                            binding.notData.visibility = View.VISIBLE
                            loadingDialog.dismissLoadingDialog()
                        }
                    } else {
                        loadingDialog.dismissLoadingDialog()
                        Toast.makeText(
                            requireActivity(),
                            response.body()?.status_message,
                            Toast.LENGTH_LONG
                        ).show()

                    }
                } else {
                    // For a non-2xx status, the raw error body text is shown to the user.
                    loadingDialog.dismissLoadingDialog()
                    Toast.makeText(
                        requireActivity(),
                        "${response.errorBody()?.string()}",
                        Toast.LENGTH_LONG
                    ).show()
                    Log.d("APP_LOG", response.errorBody().toString())
                }
            } catch (e: Exception) {

                loadingDialog.dismissLoadingDialog()
                // Failures such as network errors are logged only, with no toast.
                e.localizedMessage?.let { Log.e("Error Request", it) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).visibleIconToolbar()
        // Drops the binding so the destroyed view can be collected.
        _binding = null
    }

    override fun onRetryCall(item: Data) {


        // A retry is allowed only while ersal_mojaddad is "0"; any other value shows an info toast
        // and sends nothing.
        if (item.ersal_mojaddad == "0") {
            loadingDialog.showLoadingDialog()
            // The retry is keyed by the row's radif_tbl_charkhesh_madar plus the session token.
            val id = item.radif_tbl_charkhesh_madar
            val call = RetryCallRequest(id, token)
            retryCall(call, item.mobile)

        } else {
            Toasty.info(
                requireActivity(),
                "تماس مجدد با این کاربر انجام شده است.",
                Toast.LENGTH_LONG, true
            ).show()
        }


    }


    /**
     * mobile is used only after the server accepts the retry, to prefill the dialer.
     */
    private fun retryCall(retryCallRequest: RetryCallRequest, mobile: String) {

        val service = RetrofitClient.getInstance().create(ApiInterface::class.java)
        // This request runs in the fragment's lifecycleScope, not the view's, so it can outlive
        // the current view.
        lifecycleScope.launchWhenCreated {
            try {
                val response = service.retryCall(retryCallRequest)
                if (response.isSuccessful) {

                    Log.d("APP_LOG", response.body().toString())
                    if (response.body() != null) {
                        Toasty.info(
                            requireActivity(),
                            response.body()!!.status_message
                        ).show()

                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to place the call.
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:$mobile")
                        startActivity(intent)
                        loadingDialog.dismissLoadingDialog()

                    } else {
                        loadingDialog.dismissLoadingDialog()
                        Toast.makeText(
                            requireActivity(),
                            response.message(),
                            Toast.LENGTH_LONG
                        ).show()

                    }
                } else {
                    loadingDialog.dismissLoadingDialog()
                    Toast.makeText(
                        requireActivity(),
                        "${response.errorBody()?.string()}",
                        Toast.LENGTH_LONG
                    ).show()
                    Log.d("APP_LOG", response.errorBody().toString())
                }
            } catch (e: Exception) {

                loadingDialog.dismissLoadingDialog()
                e.localizedMessage?.let { Log.e("Error Request", it) }
            }
        }
    }

}
