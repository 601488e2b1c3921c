/*
 * Shows the waterings of one well circuit whose status field is "0", lets the user reorder them by
 * dragging, and sends the new order to the server. onCreateView reads the token from preferences
 * and the well code, circuit code and current-circuit flag from the navigation arguments, then
 * getCircuitDetails fetches the circuit and builds the draggable list. The adapter reports each
 * new order through passList into currentPriorityList, and the save button sends that list through
 * sendPriorityList. On success the screen pops itself and navigates back to the same destination
 * with the same arguments, which reloads the list from the server.
 */
package ir.soldator.rishehkeshaverzan.ui.water.priority_list

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.PriorityCurrentCircuitAdapter
import ir.soldator.rishehkeshaverzan.adapters.interfaces.PassListPriority
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClient
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.CircuitDetailsRequest
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.Watering
import ir.soldator.rishehkeshaverzan.api.circuit.priorityList.PriorityListRequestItem
import ir.soldator.rishehkeshaverzan.api.circuit.priorityList.PriorityListRequestObject
import ir.soldator.rishehkeshaverzan.api.farmers.farmersList.priorityListFarmers.sortList.SortListFarmersRequest
import ir.soldator.rishehkeshaverzan.databinding.FragmentPriorityListBinding
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.LoadingDialog
import ir.soldator.rishehkeshaverzan.ui.water.list_farmers.priority_list_farmers.PriorityListFarmersViewModel
import ir.soldator.rishehkeshaverzan.utils.ItemMoveCallback
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import kotlin.properties.Delegates
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

/**
 * Implements PassListPriority so the adapter, which receives this fragment, can hand back the
 * reordered list.
 */
class PriorityListFragment : Fragment(), PassListPriority {

    private var _binding: FragmentPriorityListBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    private lateinit var token: String
    private lateinit var circuitCode: String
    private lateinit var userId: String
    private lateinit var wellCode: String
    /**
     * Reading this before the coroutine in onCreateView sets it from the arguments throws
     * IllegalStateException.
     */
    private var isCurrentCircuit by Delegates.notNull<Boolean>()
    /**
     * Holds only the waterings kept by the status filter in getCircuitDetails and is the list the
     * adapter reorders.
     */
    lateinit var farmerList: ArrayList<Watering>
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Stays null until the adapter calls passList, and the save button treats null as "no changes
     * yet".
     */
    private var currentPriorityList: List<PriorityListRequestItem>? = null
    private lateinit var viewModel: PriorityListFarmersViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        viewModel = ViewModelProvider(this)[PriorityListFarmersViewModel::class.java]
        _binding = FragmentPriorityListBinding.inflate(inflater, container, false)
        val root: View = binding.root
        (activity as MainActivity).goneIconToolbar()

        // Show loading dialog
        loadingDialog = LoadingDialog(requireActivity())
        // Each branch of getCircuitDetails dismisses this dialog, whether the request succeeds,
        // fails or throws.
        loadingDialog.showLoadingDialog()


        lifecycleScope.launch {


            // Fetch User Data From PreferenceHelper
            val preference = PreferenceHelper.customPrefs(requireActivity(), "user_data")
            // The !! throws if no token or user id was stored under "user_data".
            token = preference.getString("token", null)!!
            userId = preference.getString("userId", null)!!

            //Fetch Argument from navigation
            wellCode = arguments?.getString("wellCode")!!
            circuitCode = arguments?.getString("circuitCode")!!
            // getBoolean returns false for a missing key, so here only a null arguments bundle
            // makes the !! throw.
            isCurrentCircuit = arguments?.getBoolean("isCurrentCircuit")!!

            // CircuitDetails Request
            val circuitDetailsRequest = CircuitDetailsRequest(wellCode, circuitCode, token)

            // Call Method to Access API
            getCircuitDetails(circuitDetailsRequest)


            lifecycleScope.launch(Dispatchers.Main) {
            }

        }

        /**
         * Prepare Animation for SaveFab
        */
        val fab_close =
            AnimationUtils.loadAnimation(requireActivity(),
                R.anim.slide_out_left)
        // The open animation comes from the platform and the close animation from the app's
        // resources.
        val fab_open = AnimationUtils.loadAnimation(requireActivity(), android.R.anim.slide_in_left)
        /**
         * Prepare Recyclerview to InitValues
         */
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())


        /**
         *  Check user direction scroll
         */
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The visibility checks mean the animation runs once per direction change, not on
            // every scroll event.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Scrolling down (dy > 0) hides the visible save button, and scrolling up (dy < 0)
                // shows it again if hidden.
                if (dy > 0 && binding.saveList.visibility == View.VISIBLE) {
                    binding.saveList.setAnimation(fab_close)
                    binding.saveList.hide()

                } else if (dy < 0 && binding.saveList.visibility != View.VISIBLE) {
                    binding.saveList.startAnimation(fab_open)
                    binding.saveList.show()
                }
            }
        })



        // The request in getCircuitDetails waits until the view lifecycle is CREATED, which it
        // reaches only after onCreateView returns, so this list exists before any item is added.
        farmerList = arrayListOf()

        binding.saveList.setOnClickListener {
            // The let block returns Unit, so the toast appears only when currentPriorityList is
            // null; an empty passed list does nothing at all.
            currentPriorityList?.let {
                if (it.isNotEmpty()){
                    Log.d("DEV_LOG", "$it")
                    loadingDialog.showLoadingDialog()
                    // The request is a list whose element 0 carries the circuit code and token and
                    // whose element 1 carries the ordered items.
                    val sortListRequest: SortListFarmersRequest = SortListFarmersRequest().apply {
                        add(0, PriorityListRequestObject(circuitCode, token))
                        add(1, it)
                    }
                    // The loading dialog shown above is dismissed by sendPriorityList once the
                    // request finishes.
                    sendPriorityList(sortListRequest)
                }
            } ?: Toasty.info(
                requireContext(),
                "شما هنوز تغییری در لیست ایجاد نکرده اید!",
                Toasty.LENGTH_LONG
            ).show()
        }


        return root
    }



    /**
     * Returns at once: the request runs in a coroutine on the view lifecycle scope, so it is
     * cancelled when the view is destroyed. A successful response with data fills the list, one
     * without data shows its status_message, an HTTP error shows the error body, and any exception
     * shows its message.
     */
    private suspend fun getCircuitDetails(circuitDetailsRequest: CircuitDetailsRequest) {
        val retrofit = RetrofitClient.getInstance().create(ApiInterface::class.java)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val response = retrofit.circuitDetails(circuitDetailsRequest)
                //Is Response Successful?
                if (response.isSuccessful) {
                    Log.d("DEV_LOG", "${response.body()}")

                    //Is GotData?
                    response.body()?.data?.let {

                        var dateTime = PersianDateFormat("Y/m/d  H:i")
                        val date = PersianDateFormat("Y/m/d")
                        val time = PersianDateFormat("H:i")

                        // Safe to force here because the enclosing let only runs when the body and
                        // its data are non-null.
                        val wateringList = response.body()!!.data.waterings

                        wateringList.forEach {
                            // Only waterings whose vazeyat_abyari is exactly "0" enter the list;
                            // for example, an entry with status "1" is skipped.
                            if (it.vazeyat_abyari == "0"){
                                val p = PersianDate()
                                val currentTime = p.time

                                // toLong throws NumberFormatException on a non-numeric time, which
                                // the catch below turns into a toast, and then no adapter is set.
                                val startTime = it.time_start.toLong()

                                val endTime = it.time_end.toLong()

                                // Items are appended and never cleared here; a fresh view gets an
                                // empty list from onCreateView.
                                farmerList.add(it)
                            }
                        }

                        /**
                         * Prepare and set Recyclerview Adapter
                         */
                        val adapter =
                            PriorityCurrentCircuitAdapter(farmerList, this@PriorityListFragment, isCurrentCircuit)
                        // ItemMoveCallback wraps the adapter so the touch helper can move rows by
                        // drag.
                        val callback: ItemTouchHelper.Callback = ItemMoveCallback(adapter)
                        val touchHelper = ItemTouchHelper(callback)
                        touchHelper.attachToRecyclerView(binding.recyclerView)
                        binding.recyclerView.adapter = adapter


                        loadingDialog.dismissLoadingDialog()
                        // Returning here skips the status-message toast meant for a body without
                        // data.
                        return@launchWhenCreated

                    }

                    loadingDialog.dismissLoadingDialog()
                    Toast.makeText(requireActivity(), response.body()?.status_message, Toast.LENGTH_LONG)
                        .show()


                    return@launchWhenCreated





                } else {

                    loadingDialog.dismissLoadingDialog()

                    // string() reads the error body, so the log line below prints the ResponseBody
                    // object rather than its text.
                    Toast.makeText(requireActivity(), "${response.errorBody()?.string()}", Toast.LENGTH_LONG)
                        .show()

                    Log.d("DEV_LOG", "${response.errorBody()}")
                }
            } catch (e: Exception) {
                // Any failure in the request or parsing dismisses the dialog, logs the message
                // and shows it to the user.
                loadingDialog.dismissLoadingDialog()
                // A cancellation, as when the view lifecycle ends, only dismisses the dialog, with
                // no toast.
                if (e !is CancellationException)
                    Toast.makeText(requireActivity(), e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()

                e.localizedMessage?.let {
                    Log.e("Error Request", it)
                }

            }
        }
    }


    /**
     * Runs on the fragment's lifecycleScope, not the view's, and on success reloads the screen
     * instead of updating the adapter in place.
     */
    private fun sendPriorityList(sortListRequest: SortListFarmersRequest) {
        val retrofit = RetrofitClient.getInstance().create(ApiInterface::class.java)

        lifecycleScope.launchWhenCreated {
            try {
                val response = retrofit.sendSortList(sortListRequest)
                //Is Response Successful?

                if (response.isSuccessful) {
                    Log.d("DEV_LOG", "${response.body()}")

                    //Is GotData?
                    response.body()?.data?.let {

                        Toasty.success(
                            requireActivity(),
                            "عملیات با موفقیت انجام شد",
                            Toasty.LENGTH_LONG
                        )
                            .show()

                        Log.d("DEV_LOG", "######### is response #########")
                        Log.d("DEV_LOG", "${response.body()?.data}")
                        Log.d("DEV_LOG", "###############################")

                        lifecycleScope.launch {
                            // Reopen this screen with the same arguments
                            lifecycleScope.launch(Dispatchers.Main) {

                                // Reopens this screen with the same arguments.
                                val navController = findNavController()
                                val bundle = bundleOf(
                                    "wellCode" to wellCode,
                                    "circuitCode" to circuitCode,
                                    "isCurrentCircuit" to isCurrentCircuit
                                )
                                // Popping this entry and navigating to the same destination
                                // creates a new fragment, so the list is fetched again and
                                // currentPriorityList starts out null.
                                navController.popBackStack()
                                navController.navigate(R.id.priorityListFragment, bundle)

                                // Dismisses this instance's dialog only after the navigation
                                // calls, so it stays visible while the screen is replaced.
                                loadingDialog.dismissLoadingDialog()
                            }
                        }


                        return@launchWhenCreated

                    }

                    loadingDialog.dismissLoadingDialog()
                    // A success without data and without a status_message only dismisses the
                    // dialog and shows nothing.
                    response.body()?.status_message?.let { Toasty.error(requireActivity(), it, Toasty.LENGTH_LONG).show() }


                    return@launchWhenCreated


                } else {

                    loadingDialog.dismissLoadingDialog()

                    Toast.makeText(requireActivity(), "${response.errorBody()?.string()}", Toast.LENGTH_LONG)
                        .show()

                    Log.d("DEV_LOG", "${response.errorBody()}")
                }
            } catch (e: Exception) {
                loadingDialog.dismissLoadingDialog()
                if (e !is CancellationException)
                    Toast.makeText(requireActivity(), e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()

                e.localizedMessage?.let {
                    Log.e("Error Request", it)
                }

            }
        }
    }

    /**
     * Keeps the toolbar icon hidden when the screen comes back to the foreground, and
     * onDestroyView shows it again.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).goneIconToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).visibleIconToolbar()
        // Cleared after the toolbar call so the binding no longer holds the destroyed view; any
        // later access through binding throws.
        _binding = null
    }

    /**
     * Each call replaces the whole stored list, so saving always sends the latest order the
     * adapter passed in.
     */
    override fun passList(priorityList: List<PriorityListRequestItem>) {
        currentPriorityList = priorityList
    }


}
