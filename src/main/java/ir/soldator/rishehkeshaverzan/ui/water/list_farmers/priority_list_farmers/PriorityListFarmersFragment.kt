/*
 * Loads a well's farmers from the server, keeps only the active ones in a drag-to-reorder list,
 * and posts the chosen priority order back. onCreateView reads the token and user id from
 * preferences and the well code from the arguments, then starts getFarmersList, which builds the
 * adapter and attaches its drag helper. The adapter reports the order through passList into
 * currentPriorityList, and the save button wraps that list for sendPriorityList. On success the
 * screen reopens itself with the same well code. The loading dialog is shown at start and on save,
 * and each result branch of both requests dismisses it.
 */
package ir.soldator.rishehkeshaverzan.ui.water.list_farmers.priority_list_farmers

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
import ir.soldator.rishehkeshaverzan.adapters.PriorityListFarmersAdapter
import ir.soldator.rishehkeshaverzan.adapters.interfaces.PassListFarmersPriority
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClient
import ir.soldator.rishehkeshaverzan.api.farmers.farmersList.Data
import ir.soldator.rishehkeshaverzan.api.farmers.farmersList.FarmersListRequest
import ir.soldator.rishehkeshaverzan.api.farmers.farmersList.priorityListFarmers.PriorityListFarmersRequestItem
import ir.soldator.rishehkeshaverzan.api.farmers.farmersList.priorityListFarmers.PriorityListFarmersRequestObject
import ir.soldator.rishehkeshaverzan.api.farmers.farmersList.priorityListFarmers.sortList.SortListFarmersRequest
import ir.soldator.rishehkeshaverzan.databinding.FragmentPriorityListBinding
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.LoadingDialog
import ir.soldator.rishehkeshaverzan.utils.ItemMoveCallbackPriorityFarmersList
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import saman.zamani.persiandate.PersianDateFormat

class PriorityListFarmersFragment : Fragment(), PassListFarmersPriority {

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !!.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentPriorityListBinding? = null
    private lateinit var viewModel: PriorityListFarmersViewModel
    /**
     * Re-created in every onCreateView, so a reopened screen starts from an empty list rather than
     * appending to an old one.
     */
    lateinit var farmerList: ArrayList<Data>
    internal lateinit var loadingDialog: LoadingDialog
    private lateinit var userId: String
    private lateinit var token: String
    internal lateinit var wellCode: String
    /**
     * Stays null until the adapter first calls passList; the save button treats null as "nothing
     * changed" and an empty list as nothing to send.
     */
    private var currentPriorityList: List<PriorityListFarmersRequestItem>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewModel = ViewModelProvider(this)[PriorityListFarmersViewModel::class.java]
        _binding = FragmentPriorityListBinding.inflate(inflater, container, false)
        val view = binding.root
        (activity as MainActivity).goneIconToolbar()
        loadingDialog = LoadingDialog(requireActivity())
        // Stays visible until one of the branches in getFarmersList dismisses it.
        loadingDialog.showLoadingDialog()

        lifecycleScope.launch {
            val sharedPref = PreferenceHelper.customPrefs(requireActivity(), "user_data")
            // Each of token, userId and the wellCode argument is required: if any is missing, the
            // !! throws inside this coroutine.
            token = sharedPref.getString("token", null)!!
            userId = sharedPref.getString("userId", null)!!
            wellCode = arguments?.getString("wellCode")!!
            val farmersListRequest = FarmersListRequest(wellCode, token)
            getFarmersList(farmersListRequest)

            lifecycleScope.launch(Dispatchers.Main) {
            }
        }

        // Slide-in and slide-out animations for the save button, driven by the scroll listener
        // below.
        val startAnim = AnimationUtils.loadAnimation(
            requireActivity(), android.R.anim.slide_in_left
        )
        val endAnim = AnimationUtils.loadAnimation(requireActivity(), R.anim.slide_out_left)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // Hide the save button while scrolling down, show it again when scrolling up
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A positive dy hides the button and a negative dy shows it. For example, dy = 12
                // while it is visible hides it, dy = -5 while it is hidden shows it, and dy = 0
                // changes nothing. The visibility checks keep repeated scroll events from
                // restarting the animation.
                if (dy > 0 && binding.saveList.visibility == View.VISIBLE) {
                    binding.saveList.setAnimation(endAnim)
                    binding.saveList.hide()
                } else if (dy < 0 && binding.saveList.visibility != View.VISIBLE) {
                    binding.saveList.startAnimation(startAnim)
                    binding.saveList.show()
                }
            }
        })

        farmerList = ArrayList()
        binding.saveList.setOnClickListener {
            val list = currentPriorityList
            if (list != null) {
                if (list.isNotEmpty()) {
                    Log.d("DEV_LOG", "$list")
                    // Shown only for a non-empty list; an empty list returns without a dialog or a
                    // toast.
                    loadingDialog.showLoadingDialog()
                    // The request holds two positional entries: the well code and token object at
                    // index 0, and the ordered items at index 1.
                    val sortListFarmersRequest = SortListFarmersRequest()
                    sortListFarmersRequest.add(
                        0, PriorityListFarmersRequestObject(
                            wellCode, token,
                        )
                    )
                    sortListFarmersRequest.add(
                        1, list
                    )
                    sendPriorityList(sortListFarmersRequest)
                }
            } else {
                Toasty.info(
                    requireContext(),
                    "شما هنوز تغییری در لیست ایجاد نکرده اید!",
                    Toasty.LENGTH_LONG
                )
                    .show()
            }
        }

        return view
    }

    /**
     * The network work runs in launchWhenCreated on the view lifecycle, so this function only
     * schedules it and returns at once.
     */
    private suspend fun getFarmersList(farmersListRequest: FarmersListRequest) {
        // A fresh Retrofit service is created on each call from the shared client.
        val apiInterface = RetrofitClient.getInstance().create(ApiInterface::class.java)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val response = apiInterface.farmersList(farmersListRequest)
                if (response.isSuccessful) {
                    Log.d("DEV_LOG", response.body().toString())
                    if (response.body()?.data != null) {
                        val formatterDateTime = PersianDateFormat("Y/m/d  H:i")
                        val formatterDate = PersianDateFormat("Y/m/d")
                        val formatterTime = PersianDateFormat("H:i")
                        // Only items whose vazeyat_active equals "1" are kept. For example, rows
                        // with "1", "0" and "1" give a two-row list.
                        for (item in response.body()!!.data!!) {
                            if (item.vazeyat_active == "1") {
                                farmerList.add(item)
                            }
                        }
                        // The fragment is passed as the PassListFarmersPriority listener, which
                        // lets the adapter hand the reordered list back through passList.
                        val adapter = PriorityListFarmersAdapter(farmerList, this@PriorityListFarmersFragment)
                        // The move callback wraps the same adapter, so drags performed by the
                        // ItemTouchHelper reorder that adapter's data.
                        val callback = ItemMoveCallbackPriorityFarmersList(adapter)
                        val touchHelper = ItemTouchHelper(callback)
                        touchHelper.attachToRecyclerView(binding.recyclerView)
                        binding.recyclerView.adapter = adapter
                        loadingDialog.dismissLoadingDialog()
                    } else {
                        loadingDialog.dismissLoadingDialog()
                        // A successful response without data shows the server's status_message
                        // instead of the list.
                        Toast.makeText(
                            requireActivity(),
                            response.body()?.status_message, Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    loadingDialog.dismissLoadingDialog()
                    // For an HTTP error, the raw error body text is shown and the dialog is closed
                    // first.
                    Toast.makeText(
                        requireActivity(), response.errorBody()?.string(),
                        Toast.LENGTH_LONG
                    ).show()
                    Log.d("DEV_LOG", response.errorBody().toString())
                }
            } catch (e: Exception) {
                loadingDialog.dismissLoadingDialog()
                e.localizedMessage?.let {
                    Log.e("Error Request", it)
                }
            }
        }
    }

    private fun sendPriorityList(sortListRequest: SortListFarmersRequest) {
        val apiInterface = RetrofitClient.getInstance().create(ApiInterface::class.java)
        // Runs on the fragment's own lifecycle scope rather than the view's, so the request is not
        // tied to the current view instance.
        lifecycleScope.launchWhenCreated {
            try {
                val response = apiInterface.sendSortFarmers(sortListRequest)
                if (response.isSuccessful) {
                    Log.d("DEV_LOG", response.body().toString())
                    // A success needs both an HTTP success and a non-null data field; anything
                    // else falls to the error branches.
                    if (response.body()?.data != null) {
                        Toasty.success(
                            requireActivity(), "عملیات با موفقیت انجام شد"
                            , Toasty.LENGTH_LONG
                        ).show()


                        Log.d("DEV_LOG", "######### is response #########")
                        Log.d("DEV_LOG", response.body()?.data.toString())
                        Log.d("DEV_LOG", "###############################")

                        // Reopen this screen so the saved order is loaded again
                        lifecycleScope.launch {
                            lifecycleScope.launch(Dispatchers.Main) {
                                val navController = findNavController()
                                val bundle = bundleOf("wellCode" to wellCode)
                                // Popping this entry before navigating to the same destination
                                // replaces the screen instead of stacking a second copy. The new
                                // instance then fetches the saved order from the server.
                                navController.popBackStack()
                                navController.navigate(
                                    R.id.priorityListFarmersFragment, bundle
                                )
                                // Dismissed only after navigation, so the dialog covers the
                                // reload.
                                loadingDialog.dismissLoadingDialog()
                            }
                        }
                    } else {
                        loadingDialog.dismissLoadingDialog()
                        // If the body or its status_message is null, no message appears and only
                        // the dialog closes.
                        response.body()?.let {
                            it.status_message?.let { it1 ->
                                Toasty.error(
                                    requireActivity(), it1, Toasty.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                } else {
                    loadingDialog.dismissLoadingDialog()
                    Toast.makeText(
                        requireActivity(), response.errorBody()?.string(),
                        Toast.LENGTH_LONG
                    ).show()
                    Log.d("DEV_LOG", response.errorBody().toString())
                }
            } catch (e: Exception) {
                loadingDialog.dismissLoadingDialog()
                // Cancellation is excluded from the toast because leaving the screen cancels this
                // scope, and that is not a failed save.
                if (e !is CancellationException) Toasty.error(
                    requireActivity(), "ذخیره لیست انجام نشد", Toasty.LENGTH_LONG
                ).show()
                e.localizedMessage?.let { Log.e("Error Request", it) }
            }
        }
    }

    /**
     * Keeps only the most recent list, so save always sends whatever the adapter passed last.
     */
    override fun passList(priorityList: List<PriorityListFarmersRequestItem>) {
        currentPriorityList = priorityList
    }

    /**
     * Hides the toolbar icon again when returning to this screen, since another screen may have
     * shown it.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).goneIconToolbar()
    }

    /**
     * Restores the toolbar icon hidden in onCreateView and onResume. It also clears the binding so
     * the destroyed view is no longer referenced.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).visibleIconToolbar()
        _binding = null
    }
}
