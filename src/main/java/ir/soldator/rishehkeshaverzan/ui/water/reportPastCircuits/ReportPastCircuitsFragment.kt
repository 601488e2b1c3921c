/*
 * Shows the list of past circuits for one deep well. onCreateView puts up a loading dialog and
 * reads the token and well code from two preference stores. It then asks the server for its
 * current time and sets isSummerTime from how far the device clock differs from it. After that it
 * requests the circuit list with wellCode and token, fills circuitList and attaches an adapter.
 * isSummerTime must be assigned before getAllPastCircuits builds the adapter. The adapter calls
 * back into onShowCircuitDetail, which navigates to the single-circuit screen with a bundle.
 */
package ir.soldator.rishehkeshaverzan.ui.water.reportPastCircuits

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.ReportPastCircuitsAdapter
import ir.soldator.rishehkeshaverzan.adapters.interfaces.ItemReportPastCircuitsListener
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClient
import ir.soldator.rishehkeshaverzan.api.deep_well.circuits_list_of_deep_well.CircuitsListOfDeepWellRequest
import ir.soldator.rishehkeshaverzan.api.deep_well.circuits_list_of_deep_well.Data
import ir.soldator.rishehkeshaverzan.databinding.FragmentReportPastCircuitsBinding
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.LoadingDialog
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import kotlin.math.abs
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import saman.zamani.persiandate.PersianDate

class ReportPastCircuitsFragment : Fragment(), ItemReportPastCircuitsListener {
    /**
     * Valid only between the inflate in onCreateView and onDestroyView, which sets _binding back
     * to null; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: ReportPastCircuitsViewModel
    private var _binding: FragmentReportPastCircuitsBinding? = null
    private lateinit var prefs: SharedPreferences
    private lateinit var deepWellPrefs: SharedPreferences
    lateinit var token: String
    lateinit var wellCode: String
    lateinit var circuitList: ArrayList<Data>
    /**
     * Delegates.notNull throws IllegalStateException if read before assignment; only
     * getCurrentServerTime assigns it, and it does so before it calls getAllPastCircuits.
     */
    private var isSummerTime by Delegates.notNull<Boolean>()
    /**
     * Shown once at view creation; each branch of both requests, success, server error or
     * exception, dismisses it.
     */
    internal lateinit var loadingDialog: LoadingDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this)[ReportPastCircuitsViewModel::class.java]
        _binding = FragmentReportPastCircuitsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        loadingDialog = LoadingDialog(requireActivity())
        loadingDialog.showLoadingDialog()

        lifecycleScope.launch {
            prefs = PreferenceHelper.customPrefs(requireActivity(), "user_data")
            // The token lives in the "user_data" store while the well code lives in
            // "deep_well_data"; both are read before any request is built.
            token = prefs.getString("token", null)!!

            deepWellPrefs = PreferenceHelper.customPrefs(requireActivity(), "deep_well_data")
            wellCode = deepWellPrefs.getString("wellCode", null)!!

            getCurrentServerTime()

            launch(Dispatchers.Main) {}
        }

        (activity as MainActivity).goneIconToolbar()

        // Starts empty on each view creation; getAllPastCircuits appends to it rather than
        // replacing it.
        circuitList = ArrayList()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).visibleIconToolbar()
        _binding = null
    }

    companion object {
        fun newInstance() = ReportPastCircuitsFragment()
    }

    private suspend fun getCurrentServerTime() {
        val ai = RetrofitClient.getInstance().create(ApiInterface::class.java)

        // launchWhenCreated ties the request to the view lifecycle, so the coroutine is cancelled
        // once the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val response = ai.getCurrentServerTime()

                if (response.isSuccessful) {
                    Log.d("APP_LOG", response.body().toString())
                    if (response.body()?.data != null) {
                        // The server time arrives as a count of seconds in status_message. It is
                        // multiplied by 1000 to compare with PersianDate().time in milliseconds.
                        // For example, 1000 s becomes 1,000,000 ms; against a device time of
                        // 1,090,000 ms the gap is 90,000 ms, which is over 60,000, so isSummerTime
                        // becomes true.
                        if (response.body()!!.status_message != "") {
                            // A device clock more than a minute away from the server time counts as summer time
                            if (abs((response.body()!!.status_message.toLong() * 1000) - PersianDate().time) > 60000) {
                                isSummerTime = true
                            } else {
                                isSummerTime = false
                            }

                            // The circuit request is sent only on this branch, so isSummerTime is
                            // always set before the adapter reads it.
                            val params = CircuitsListOfDeepWellRequest(
                                wellCode, token
                            )
                            getAllPastCircuits(params)
                        } else {
                            // Each failure branch ends the loading state and shows a toast, and no
                            // circuit list is requested.
                            loadingDialog.dismissLoadingDialog()
                            Toast.makeText(requireActivity(), "زمان از سرور دریافت نشد", Toast.LENGTH_LONG)
                                .show()
                        }
                    } else {
                        loadingDialog.dismissLoadingDialog()
                        Toast.makeText(requireActivity(), response.body()?.status_message, Toast.LENGTH_LONG)
                            .show()
                    }
                } else {
                    loadingDialog.dismissLoadingDialog()
                    Toast.makeText(
                        requireActivity(),
                        response.errorBody()?.string(),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } catch (e: Exception) {
                loadingDialog.dismissLoadingDialog()
                // Exceptions are only logged; the user sees the dialog close with no message.
                e.localizedMessage?.let { Log.e("APP_LOG", it) }
            }
        }
    }

    internal suspend fun getAllPastCircuits(params: CircuitsListOfDeepWellRequest) {
        val ai = RetrofitClient.getInstance().create(ApiInterface::class.java)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val response = ai.circuitsListOfDeepWell(params)

                if (response.isSuccessful) {
                    Log.d("APP_LOG", response.body().toString())
                    if (response.body()?.data != null) {
                        // map is used only for its side effect of adding each returned item to
                        // circuitList.
                        response.body()!!.data!!.map {
                            circuitList.add(it)
                        }

                        // The adapter receives the isSummerTime flag together with the filled
                        // list.
                        val adapter = ReportPastCircuitsAdapter(requireActivity(), circuitList, isSummerTime)
                        adapter.listener = this@ReportPastCircuitsFragment
                        binding.recyclerView.adapter = adapter

                        loadingDialog.dismissLoadingDialog()
                    } else {
                        // A null data field swaps the list for the notData view instead of showing
                        // an empty list.
                        binding.recyclerView.visibility = View.GONE
                        binding.notData.visibility = View.VISIBLE

                        loadingDialog.dismissLoadingDialog()
                    }
                } else {
                    loadingDialog.dismissLoadingDialog()
                    Toast.makeText(
                        requireActivity(),
                        response.errorBody()?.string(), Toast.LENGTH_LONG
                    ).show()
                    Log.d("APP_LOG", response.errorBody().toString())
                }
            } catch (e: Exception) {
                loadingDialog.dismissLoadingDialog()
                e.localizedMessage?.let { Log.e("Error Request", it) }
            }
        }
    }

    /**
     * Invoked by the adapter when an item is chosen. It forwards wellCode, the item's code_madar
     * and the two time strings the adapter supplies.
     */
    override fun onShowCircuitDetail(
        item: Data,
        view: View,
        timeStart: String,
        timeEnd: String
    ) {
        val bundle = bundleOf(
            "wellCode" to wellCode,
            "circuitCode" to item.code_madar,
            "timeStart" to timeStart,
            "timeEnd" to timeEnd
        )

        // Uses the nav controller found from the tapped view, so the action must exist in that
        // view's navigation graph.
        view.findNavController().navigate(
            R.id.action_reportPastCircuitsFragment_to_pastCircuitFragment,
            bundle
        )
    }

}
