/*
 * Shows one waiting irrigation circuit of a well: today's Persian date, the circuit's start and
 * end times and the list of farmers' waterings, with actions to add farmers, open the priority
 * list, and edit or remove a farmer. Opening the screen reads the token and user id from
 * preferences and the well, circuit and time values from the arguments, then asks the server for
 * its time. That reply sets isSummerTime and starts the circuit-details request, whose waterings
 * fill farmerList and a CurrentCircuitAdapter. Row clicks come back through ItemClickListener, and
 * the dialogs' answers arrive as fragment results on the child fragment manager. After a deletion
 * or a submitted edit, the fragment pops itself and navigates to the same destination, so all
 * loading starts over.
 */
package ir.soldator.rishehkeshaverzan.ui.water.waiting_circuit

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.CurrentCircuitAdapter
import ir.soldator.rishehkeshaverzan.adapters.ItemClickListener
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClient
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.CircuitDetailsRequest
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.Watering
import ir.soldator.rishehkeshaverzan.api.circuit.deleteFarmerOfCircuit.DeleteFarmerOfCircuitRequest
import ir.soldator.rishehkeshaverzan.databinding.FragmentWaitingCircuitBinding
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.ConfirmDialogFragment
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.EditWateringTimeDialog
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.LoadingDialog
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

class WaitingCircuitFragment : Fragment(), ItemClickListener {

    /**
     * Non-null only from onCreateView until onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentWaitingCircuitBinding? = null
    private val binding get() = _binding!!
    private lateinit var viewModel: WaitingCircuitViewModel
    /**
     * Filled only by getCircuitDetails; the adapter is handed this same list object.
     */
    lateinit var farmerList: java.util.ArrayList<Watering>

    private lateinit var token: String
    private lateinit var userId: String
    private lateinit var wellCode: String
    private lateinit var circuitCode: String
    private lateinit var timeStart: String
    private lateinit var timeEnd: String
    lateinit var loadingDialog: LoadingDialog
    /**
     * Reading it before it is assigned throws; it is set only in getCurrentServerTime, just before
     * getCircuitDetails is called, and getCircuitDetails is what reads it.
     */
    private var isSummerTime: Boolean by Delegates.notNull()
    /**
     * The row chosen for deletion; it is set in onDeleteButtonClick and restored from the saved
     * state below.
     */
    private lateinit var item: Watering
    private lateinit var contextView: ConstraintLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(WaitingCircuitViewModel::class.java)
        _binding = FragmentWaitingCircuitBinding.inflate(inflater, container, false)
        // A row picked for deletion before the system re-created this screen still awaits the
        // confirm dialog's answer, which comes back with the dialog.
        savedInstanceState?.getSerializable("item")?.let { item = it as Watering }
        val root: View = binding.root
        contextView =
            (activity as MainActivity).findViewById(R.id.container)
        loadingDialog = LoadingDialog(requireActivity())
        loadingDialog.showLoadingDialog()

        // A missing preference or argument key makes one of the !! reads below throw a
        // NullPointerException inside this coroutine.
        lifecycleScope.launch {
            val customPreference = PreferenceHelper.customPrefs(requireActivity(), "user_data")
            token = customPreference.getString("token", null)!!
            userId = customPreference.getString("userId", null)!!
            customPreference.getString("fullName", null)
            wellCode = arguments?.getString("wellCode")!!
            circuitCode = arguments?.getString("circuitCode")!!
            timeStart = arguments?.getString("timeStart")!!
            timeEnd = arguments?.getString("timeEnd")!!

            // The date shown is the device's current date, formatted as year/month/day in the
            // Persian calendar.
            val pDate = PersianDate()
            val pCalendar = PersianDateFormat("Y/m/d")

            // Starts the chain of server time, then circuit details, then the list; the loading
            // dialog opened above is dismissed at the end of that chain, whether it succeeds or
            // fails.
            getCurrentServerTime()


            // Writes to the views through a coroutine tied to the view lifecycle, so it is
            // cancelled if the view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                binding.txtDateCurrent.text = pCalendar.format(pDate)
                binding.txtStartCircuit.text = timeStart
                binding.txtEndCircuit.text = timeEnd
            }

        }





        // The bundle carries only the well and circuit codes; the add-farmer screen gets no times.
        binding.btnAddFarmer.setOnClickListener { view ->
            val bundle = bundleOf("wellCode" to wellCode, "circuitCode" to circuitCode)
            view.findNavController().navigate(
                R.id.action_waitingCircuitFragment_to_fragment_add_farmer_circuit,
                bundle
            )
        }

        binding.btnShowPriorityList.setOnClickListener { view ->
            val bundle = bundleOf("wellCode" to wellCode, "circuitCode" to circuitCode, "isCurrentCircuit" to false)
            view.findNavController().navigate(
                R.id.action_waitingCircuitFragment_to_priorityListFragment,
                bundle
            )
        }


        binding.btnAddFarmer.setOnClickListener { view ->
            val bundle = bundleOf("wellCode" to wellCode, "circuitCode" to circuitCode)
            view.findNavController().navigate(
                R.id.action_waitingCircuitFragment_to_fragment_add_farmer_circuit,
                bundle
            )
        }


        (activity as MainActivity).goneIconToolbar()





        // A fresh empty list is created on each view creation, so a refreshed screen never shows
        // rows from the previous load.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        farmerList = java.util.ArrayList()


        // Registered on childFragmentManager, the same manager both the confirm and edit dialogs
        // are shown on; any result other than "OK" or "SUBMIT_EDIT" is ignored.
        childFragmentManager.setFragmentResultListener(
            "requestKey",
            this
        ) { _, bundle ->
            // Handle the result from the dialog
            val result = bundle.getString("bundleKey")
            if (result != null) {
                if (result == "OK") {
                    // User confirmed the deletion
                    loadingDialog.showLoadingDialog()
                    // item is lateinit and is set in onDeleteButtonClick, before the confirm
                    // dialog opens, and kept when the screen is re-created. A result arriving
                    // without that click would throw.
                    val codeCharkesh = item.code_charkhesh
                    deleteFarmerOfCircuit(
                        DeleteFarmerOfCircuitRequest(
                            circuitCode, codeCharkesh, token
                        )
                    )
                }
                // A submitted edit reloads the whole screen instead of patching the changed row in
                // the list.
                if (result == "SUBMIT_EDIT") {
                    Log.d("APP_LOG", result)
                    refreshCurrentFragment()
                }
            }
        }
        return root
    }



    /**
     * Fetches the server clock, compares it with the device clock to set isSummerTime, and only on
     * success loads the circuit details.
     */
    private suspend fun getCurrentServerTime() {
        val retrofitInstance =
            RetrofitClient.getInstance().create(ApiInterface::class.java)
        // Called while onCreateView is still running, so the view lifecycle is not yet CREATED;
        // the block waits until it is, by which time binding has been set.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val response = retrofitInstance.getCurrentServerTime()
                if (response.isSuccessful) {
                    Log.d("APP_LOG", "${response.body()}")
                    if (response.body()?.data != null) {

                        val serverTime = response.body()!!
                        // status_message carries the server time in seconds as text; an empty
                        // string ends the load with a toast, and non-numeric text makes toLong
                        // throw into the catch below.
                        if (serverTime.status_message != "") {
                            val time = serverTime.status_message.toLong()
                            val currentCalendar = PersianDate()
                            val currentTime: Long = currentCalendar.time

                            // Seconds are turned into milliseconds and compared with the device
                            // clock: with a server time of 1000 s (1,000,000 ms) and a device
                            // clock of 1,030,000 ms the gap is 30,000, so the result is false; at
                            // 1,090,000 ms the gap is 90,000, which is over one minute, so the
                            // result is true.
                            if (Math.abs(time * 1000 - currentTime) > 60000) {
                                isSummerTime = true
                            } else {
                                isSummerTime = false
                            }


                            getCircuitDetails(
                                CircuitDetailsRequest(
                                    wellCode, circuitCode, token
                                )
                            )

                        } else {
                            Toast.makeText(
                                requireActivity(),
                                "زمان از سرور دریافت نشد",
                                Toast.LENGTH_LONG
                            ).show()
                            loadingDialog.dismissLoadingDialog()
                        }
                    } else {
                        // With no data, the server's own status message is shown as the reason.
                        Toast.makeText(
                            requireActivity(),
                            response.body()?.status_message,
                            Toast.LENGTH_LONG
                        ).show()
                        loadingDialog.dismissLoadingDialog()
                    }
                } else {
                    loadingDialog.dismissLoadingDialog()
                    Toast.makeText(
                        requireActivity(),
                        "${response.errorBody()?.string()}",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } catch (e: Exception) {
                // Any failure, including a parse error, only dismisses the loading dialog and
                // logs; the user sees no message.
                loadingDialog.dismissLoadingDialog()
                e.localizedMessage?.let { Log.e("APP_LOG", it) }
            }
        }
    }



    /**
     * Requests the waterings of the circuit, appends them to farmerList and installs a new adapter
     * that reads isSummerTime, so it must run after getCurrentServerTime has set that flag.
     */
    internal suspend fun getCircuitDetails(request: CircuitDetailsRequest) {
        val retrofitInstance =
            RetrofitClient.getInstance().create(ApiInterface::class.java)
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val response = retrofitInstance.circuitDetails(request)
                if (response.isSuccessful) {
                    Log.d("APP_LOG", "${response.body()}")
                    if (response.body()?.data != null) {

                        val farmers = response.body()!!.data
                        val farmers2 = farmers.waterings

                        // Process each farmer in farmer2 list
                        for (farmer in farmers2) {
                            PersianDate().time
                            farmer.time_start.toLong()
                            farmer.time_end.toLong()
                            farmerList.add(farmer)
                        }
                        // Setting the listener to this fragment routes the row edit and delete
                        // buttons to onEditButtonClick and onDeleteButtonClick.
                        val currentCircuitAdapter = CurrentCircuitAdapter(
                            requireActivity(),
                            farmerList,
                            isSummerTime = isSummerTime
                        )
                        currentCircuitAdapter.listener = this@WaitingCircuitFragment
                        binding.recyclerView.adapter = currentCircuitAdapter

                        loadingDialog.dismissLoadingDialog()

                    } else {
                        loadingDialog.dismissLoadingDialog()
                        // When the server sends no status message, the loading dialog closes with
                        // no error shown.
                        response.body()?.status_message?.let {
                            Toasty.error(
                                requireActivity(),
                                it
                            )
                                .show()
                        }
                    }

                } else {
                    loadingDialog.dismissLoadingDialog()
                    Toasty.error(
                        requireActivity(),
                        "${response.errorBody()?.string()}"
                    )
                        .show()
                    Log.d("APP_LOG", "${response.errorBody()}")
                }
            } catch (e: Exception) {
                loadingDialog.dismissLoadingDialog()
                e.localizedMessage?.let { Log.e("Error Request", it) }
            }
        }
    }

    /**
     * Runs on the fragment's lifecycleScope instead of the view's, and on success reloads the
     * screen through refreshCurrentFragment.
     */
    private fun deleteFarmerOfCircuit(deleteFarmerOfCircuitRequest: DeleteFarmerOfCircuitRequest) {
        val retrofitInstance =
            RetrofitClient.getInstance().create(ApiInterface::class.java)
        lifecycleScope.launchWhenCreated {
            try {
                val response = retrofitInstance.deleteFarmerOfCircuit(deleteFarmerOfCircuitRequest)
                if (response.isSuccessful) {
                    Log.d("APP_LOG", "${response.body()}")
                    if (response.body()?.data != null) {
                        // data is a Boolean; only true means the farmer was removed from the
                        // circuit.
                        if (response.body()!!.data) {

                            Toasty.success(
                                requireActivity(),
                                "حذف کشاورز از این مدار با موفقیت انجام شد"
                            )
                                .show()

                            // The refresh replaces this fragment before the dismiss below runs on
                            // the same loadingDialog instance.
                            refreshCurrentFragment()

                            loadingDialog.dismissLoadingDialog()
                        } else {
                            // A null status_message makes the !! throw, which the catch below
                            // turns into a dismissed dialog and a log line.
                            Toasty.error(
                                requireActivity(),
                                response.body()?.status_message!!
                            )
                                .show()
                            loadingDialog.dismissLoadingDialog()
                        }
                    } else {
                        Toasty.error(
                            requireActivity(),
                            response.body()?.status_message!!
                        )
                            .show()
                        loadingDialog.dismissLoadingDialog()
                    }

                } else {
                    loadingDialog.dismissLoadingDialog()
                    Toast.makeText(requireActivity(), "${response.errorBody()?.string()}", Toast.LENGTH_LONG)
                        .show()
                    Log.d("APP_LOG", "${response.errorBody()}")
                    loadingDialog.dismissLoadingDialog()
                }
            } catch (e: Exception) {
                loadingDialog.dismissLoadingDialog()
                e.localizedMessage?.let { Log.e("Error Request", it) }
            }
        }
    }


    /**
     * The toolbar icon is hidden again on every resume, for example on returning from the
     * add-farmer or priority-list screen, and is shown again in onDestroyView.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).goneIconToolbar()
    }



    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // putSerializable accepts only Serializable values, so Watering must implement
        // Serializable; nothing is saved when no row has been picked yet.
        if (::item.isInitialized) outState.putSerializable("item", item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).visibleIconToolbar()
        // WARNING !
        // To avoid memory leak issues, you need to clean the binding class when the
        // fragment view is destroyed.
        _binding = null
    }

    /**
     * The dialog gets the circuit code, the row's code_charkhesh and the token, and is shown on
     * childFragmentManager so that its result reaches the listener in onCreateView.
     */
    override fun onEditButtonClick(item: Watering) {
        val dialog = EditWateringTimeDialog(
            requireActivity(),
            circuitCode,
            item.code_charkhesh,
            token
        )
        dialog.show(childFragmentManager, "editDialog")
    }

    override fun onDeleteButtonClick(item: Watering) {
        // Stored before the dialog opens, because the "OK" result only carries the answer and the
        // listener reads the row from this field.
        this.item = item
        val farmerName = item.family
        val confirmDialog =
            ConfirmDialogFragment("آیا از حذف «$farmerName» از این مدار اطمینان دارید؟")
        confirmDialog.show(childFragmentManager, "ConfirmDialogFragment")
    }


    /**
     * Reloads the screen by popping this destination, including itself, and navigating to it again
     * with the same four arguments; the new instance runs onCreateView and fetches everything
     * afresh.
     */
    internal fun refreshCurrentFragment() {
        // Get the current destination's ID
        val currentId = findNavController().currentDestination?.id
        // Pop the current fragment from the back stack
        findNavController().popBackStack(currentId!!, true)
        // Navigate back to the same fragment
        val bundle = bundleOf(
            "wellCode" to wellCode,
            "circuitCode" to circuitCode,
            "timeStart" to timeStart,
            "timeEnd" to timeEnd
        )
        // currentId comes from the destination popped above, and a null current destination makes
        // the !! before the pop throw.
        findNavController().navigate(currentId, bundle)
    }


}
