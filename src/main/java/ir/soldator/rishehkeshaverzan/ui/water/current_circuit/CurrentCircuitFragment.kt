/*
 * Shows one irrigation circuit of a well. It reads the saved token and user id and the well,
 * circuit and time arguments, then starts requests in coroutines tied to the view's lifecycle: the
 * server time first and the member list after it. Navigation buttons pass wellCode and circuitCode
 * on to report, priority-list and add-farmer screens. Stop, start and row deletion go through a
 * ConfirmDialogFragment whose answer comes back to the child fragment result listener under
 * "requestKey", which hides the content, shows the loading layout and sends the request. countDown
 * timers are kept in a list and cancelled when the view is destroyed, and refreshCurrentFragment
 * reloads by re-navigating with the same arguments.
 */
package ir.soldator.rishehkeshaverzan.ui.water.current_circuit

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.progressindicator.LinearProgressIndicator
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.ItemClickListener
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClient
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.CircuitDetailsRequest
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.Watering
import ir.soldator.rishehkeshaverzan.api.circuit.deleteFarmerOfCircuit.DeleteFarmerOfCircuitRequest
import ir.soldator.rishehkeshaverzan.api.circuit.startCircuit.StartCircuitRequest
import ir.soldator.rishehkeshaverzan.api.deep_well.stop_deep_well.StopDeepWellRequest
import ir.soldator.rishehkeshaverzan.api.farmers.avatars.AvatarsRequest
import ir.soldator.rishehkeshaverzan.api.farmers.memberList.MembersListRequest
import ir.soldator.rishehkeshaverzan.databinding.FragmentCurrentCircuitBinding
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.ConfirmDialogFragment
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.EditWateringTimeDialog
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.LoadingDialog
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

class CurrentCircuitFragment : Fragment(), ItemClickListener {
    private var _binding: FragmentCurrentCircuitBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; after onDestroyView sets _binding to
     * null, any read throws NullPointerException through the !!.
     */
    val binding get() = _binding!!

    lateinit var wellCode: String
    lateinit var circuitCode: String
    private lateinit var viewModel: CurrentCircuitViewModel
    private var loadingDialog: LoadingDialog? = null
    private lateinit var item: Watering
    private lateinit var contextView: ConstraintLayout
    lateinit var token: String
    lateinit var userId: String
    /**
     * Delegates.notNull makes a read before the first assignment throw IllegalStateException, so
     * nothing may read the server time before it has been stored.
     */
    var currentServerTime by Delegates.notNull<Long>()
    var isSummerTime by Delegates.notNull<Boolean>()
    /**
     * Replaced by a new empty list at every onCreateView, so rows never carry over from an earlier
     * view.
     */
    lateinit var farmerList: ArrayList<Watering>
    /**
     * Starts false; while true, the stop button only shows a toast and opens no confirm dialog.
     */
    var wellIsStop: Boolean = false
    /**
     * Holds every timer countDown starts, so onDestroyView can cancel them before their ticks
     * write into views of a destroyed layout.
     */
    private val countdownTimers = ArrayList<CountDownTimer>()

    /**
     * timeStart and timeEnd are only read from the arguments and handed back unchanged when the
     * screen is refreshed.
     */
    lateinit var timeStart: String
    lateinit var timeEnd: String

    /**
     * The edit and delete buttons for the current farmer both use this id with !!, so it must be
     * set while those buttons can be pressed.
     */
    var idCurrentFarmer: String? = null
    var currentFarmerCode: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the fragment rather than its view, so the same ViewModel instance survives
        // view re-creation.
        viewModel = ViewModelProvider(this)[CurrentCircuitViewModel::class.java]
        _binding = FragmentCurrentCircuitBinding.inflate(inflater, container, false)
        // A row picked for deletion before the system re-created this screen still awaits the
        // confirm dialog's answer, which comes back with the dialog.
        savedInstanceState?.getSerializable("item")?.let { item = it as Watering }
        val root: View = binding.root
        loadingDialog = LoadingDialog(requireActivity())

        // The cast assumes the host is MainActivity; any other host throws ClassCastException.
        contextView = (activity as MainActivity).findViewById(R.id.container)

        // Launched in the fragment's scope; the network work below runs in the view's scope and is
        // cancelled with the view.
        lifecycleScope.launch {
            PreferenceHelper.customPrefs(requireActivity(), "user_data").apply {
                // A missing token or userId preference throws NullPointerException through the !!
                // and stops the rest of this block.
                token = getString("token", null)!!
                userId = getString("userId", null)!!
                getString("fullName", null)
            }

            // All four arguments (wellCode, circuitCode, timeStart, timeEnd) must be present, or
            // the !! throws.
            wellCode = arguments?.getString("wellCode")!!
            circuitCode = arguments?.getString("circuitCode")!!
            timeStart = arguments?.getString("timeStart")!!
            timeEnd = arguments?.getString("timeEnd")!!

            // Today's Persian-calendar date and a year/month/day format are handed to
            // showCircuitDates.
            val currentDate = PersianDate()
            val dateFormat = PersianDateFormat("Y/m/d")
            // The member list (and with it the circuit details, which read the server time) is
            // requested only once the server time has arrived.
            getCurrentServerTime()

            // getCurrentServerTime only starts its job and returns at once, so the dates are shown
            // without waiting for the server time.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                showCircuitDates(
                    this@CurrentCircuitFragment,
                    dateFormat,
                    currentDate
                )
            }
        }

        binding.containerFragment.btnCallReport.setOnClickListener { view: View ->
            val bundle = bundleOf(
                "wellCode" to wellCode,
                "circuitCode" to circuitCode,
            )
            view.findNavController()
                .navigate(R.id.action_CurrentCircuitFragment_to_phoneCallFragment, bundle)
        }

        binding.containerFragment.btnCircuitReport.setOnClickListener { view: View ->
            val bundle = bundleOf(
                "wellCode" to wellCode,
                "circuitCode" to circuitCode,
            )
            view.findNavController().navigate(
                R.id.action_CurrentCircuitFragment_to_fragment_irrigation_report,
                bundle
            )
        }


        // The priority list also gets isCurrentCircuit set to true.
        binding.containerFragment.btnShowPriorityList.setOnClickListener { view: View ->
            val bundle = bundleOf(
                "wellCode" to wellCode,
                "circuitCode" to circuitCode,
                "isCurrentCircuit" to true
            )
            view.findNavController().navigate(
                R.id.action_CurrentCircuitFragment_to_priorityListFragment,
                bundle
            )
        }

        binding.containerFragment.btnAddFarmer.setOnClickListener { view: View ->
            val bundle = bundleOf(
                "wellCode" to wellCode,
                "circuitCode" to circuitCode,
            )
            view.findNavController().navigate(
                R.id.action_CurrentCircuitFragment_to_fragment_add_farmer_circuit,
                bundle
            )
        }

        // idCurrentFarmer is set whenever this button shows; with nobody watering it is hidden.
        binding.containerFragment.btnEditCurrentFarmer.setOnClickListener { view: View ->
            EditWateringTimeDialog(
                requireActivity(),
                circuitCode,
                idCurrentFarmer!!,
                token
            ).show(childFragmentManager, "editDialog")
        }

        // Uses a plain AlertDialog, so the answer is handled in the lambda below and never reaches
        // the fragment result listener.
        binding.containerFragment.btnDeleteCurrentFarmer.setOnClickListener { view: View ->
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle("آیا از حذف این کشاورز از مدار اطمینان دارید؟")

            builder.setPositiveButton("بله") { _: DialogInterface, _: Int ->
                binding.loading.containerLoading.visibility = View.VISIBLE
                binding.containerFragment.container.visibility = View.GONE
                deleteFarmerOfCircuit(
                    DeleteFarmerOfCircuitRequest(
                        circuitCode,
                        idCurrentFarmer!!,
                        token
                    )
                )
            }
            builder.setNegativeButton("خیر") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            builder.show()
        }

        (activity as MainActivity).goneIconToolbar()

        // No adapter is set here; only the layout manager is, and farmerList starts empty.
        binding.containerFragment.recyclerView.layoutManager =
            LinearLayoutManager(requireActivity())
        farmerList = ArrayList()

        // Stop asks for confirmation only while wellIsStop is false; the dialog's "STOP" tag comes
        // back as the result value.
        binding.containerFragment.btnStopCircuit.setOnClickListener {
            if (wellIsStop) {
                Toasty.info(
                    requireActivity(),
                    "قبلاً آبیاری را متوقف کرده اید!",
                ).show()

            } else {
                val confirmDialogFragment =
                    ConfirmDialogFragment("آیا از توقف آبیاری اطمینان دارید؟", "STOP")
                confirmDialogFragment.show(childFragmentManager, "ConfirmDialogFragment")
            }


        }

        // Start always asks for confirmation; the "START" tag comes back through the same result
        // listener.
        binding.containerFragment.btnStartCircuit.setOnClickListener {
            val confirmDialogFragment =
                ConfirmDialogFragment("آیا از شروع آبیاری اطمینان دارید؟", "START")
            confirmDialogFragment.show(childFragmentManager, "ConfirmDialogFragment")
        }

        // Register a listener for dialog result
        childFragmentManager.setFragmentResultListener(
            "requestKey",
            this
        ) { key: String, bundle: Bundle ->
            when (val result = bundle.getString("bundleKey")) {
                "OK" -> {

                    // "OK" deletes the row stored in item by onDeleteButtonClick or restored from
                    // saved state; if neither happened, reading item throws
                    // UninitializedPropertyAccessException.
                    binding.containerFragment.container.visibility = View.GONE
                    binding.loading.containerLoading.visibility = View.VISIBLE
                    deleteFarmerOfCircuit(
                        DeleteFarmerOfCircuitRequest(
                            circuitCode,
                            item.code_charkhesh,
                            token
                        )
                    )
                }

                "SUBMIT_EDIT" -> {
                    // An accepted watering-time edit reloads the whole screen, so every row and
                    // timer is rebuilt from the server.
                    Log.d("DEV_LOG", result)
                    refreshCurrentFragment()
                }

                "STOP" -> {
                    // STOP and START hide the content behind the loading layout before sending the
                    // well and circuit codes with the token.
                    binding.containerFragment.container.visibility = View.GONE
                    binding.loading.containerLoading.visibility = View.VISIBLE
                    stopDeepWell(
                        StopDeepWellRequest(
                            wellCode,
                            circuitCode,
                            token
                        )
                    )
                }

                "START" -> {
                    binding.containerFragment.container.visibility = View.GONE
                    binding.loading.containerLoading.visibility = View.VISIBLE
                    startCircuit(
                        StartCircuitRequest(
                            wellCode,
                            circuitCode,
                            token
                        )
                    )
                }
            }
        }

        // The retry button on the no-response layout reloads the screen the same way a submitted
        // edit does.
        binding.notResponse.btnCheckAgain.setOnClickListener {
            refreshCurrentFragment()
        }

        return root
    }

    /**
     * Though marked suspend, this only launches a job in the view's scope and returns at once.
     */
    private suspend fun getCurrentServerTime() {
        val apiInterface: ApiInterface = RetrofitClient.getInstance().create(
            ApiInterface::class.java
        )
        // launchWhenCreated suspends the block whenever the view's lifecycle is below CREATED.
        // It is tied to the view, not the fragment, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The member list is requested only after this call returns, which keeps the
            // server-time-first order.
            fetchCurrentServerTime(
                apiInterface,
                this@CurrentCircuitFragment
            )
            // A cancelled request returns here with no view left; the members are not requested.
            ensureActive()
            getMembersList(MembersListRequest(token, userId))
        }
    }

    /**
     * Launches the member list request in the view's scope; like the other helpers, it returns
     * before the request finishes.
     */
    private suspend fun getMembersList(membersListRequest: MembersListRequest) {
        val apiInterface: ApiInterface = RetrofitClient.getInstance().create(
            ApiInterface::class.java
        )
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            fetchMembersList(
                apiInterface,
                membersListRequest,
                this@CurrentCircuitFragment
            )
        }
    }

    /**
     * Builds a fresh ApiInterface and runs CircuitDetailsLoader.load inside the view's scope, so
     * it is paused below CREATED and cancelled with the view.
     */
    suspend fun getCircuitDetails(circuitDetailsRequest: CircuitDetailsRequest) {
        val apiInterface: ApiInterface = RetrofitClient.getInstance().create(
            ApiInterface::class.java
        )
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            with(CircuitDetailsLoader(
                apiInterface,
                circuitDetailsRequest,
                this@CurrentCircuitFragment
            )) { load() }
        }
    }

    suspend fun avatars(avatarsRequest: AvatarsRequest) {
        val apiInterface: ApiInterface = RetrofitClient.getInstance().create(ApiInterface::class.java)
        // Uses launch rather than launchWhenCreated, so it is not paused at lower lifecycle
        // states, but it is still cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadAvatars(
                apiInterface,
                avatarsRequest,
                this@CurrentCircuitFragment
            )
        }
    }

    private fun stopDeepWell(
        stopDeepWellRequest: StopDeepWellRequest
    ) {
        val apiInterface: ApiInterface = RetrofitClient.getInstance().create(
            ApiInterface::class.java
        )
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // This three-argument call resolves to a different stopDeepWell, not to this
            // one-argument member, so there is no recursion.
            stopDeepWell(
                apiInterface,
                stopDeepWellRequest,
                this@CurrentCircuitFragment
            )
        }
    }

    private fun startCircuit(
        startCircuitRequest: StartCircuitRequest
    ) {
        val apiInterface: ApiInterface = RetrofitClient.getInstance().create(
            ApiInterface::class.java
        )
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Like the stop call, this three-argument startCircuit is a different function from
            // this member.
            startCircuit(
                apiInterface,
                startCircuitRequest,
                this@CurrentCircuitFragment
            )
        }
    }

    private fun deleteFarmerOfCircuit(
        deleteFarmerOfCircuitRequest: DeleteFarmerOfCircuitRequest
    ) {
        val apiInterface: ApiInterface = RetrofitClient.getInstance().create(
            ApiInterface::class.java
        )
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The request is sent by deleteFarmerFromCircuit; this member only builds the
            // ApiInterface and the lifecycle-bound coroutine.
            deleteFarmerFromCircuit(
                apiInterface,
                deleteFarmerOfCircuitRequest,
                this@CurrentCircuitFragment
            )
        }
    }

    /**
     * Hides the toolbar icon again each time the screen returns to the front; onDestroyView shows
     * it again.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).goneIconToolbar()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A lateinit property cannot be read before it is set, so item is saved only when a row
        // has been chosen; putSerializable requires Watering to be Serializable.
        if (::item.isInitialized) outState.putSerializable("item", item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
            // Timers are cancelled and forgotten before the binding is dropped, so no later tick
            // updates the old views.
            countdownTimers.forEach { it.cancel() }
            countdownTimers.clear()
            (activity as MainActivity).visibleIconToolbar()
            _binding = null
    }

    /**
     * Edits a row by its code_charkhesh, the same key the deletion request uses for a row.
     */
    override fun onEditButtonClick(item: Watering) {
        EditWateringTimeDialog(
            requireActivity(),
            circuitCode,
            item.code_charkhesh,
            token
        ).show(childFragmentManager, "editDialog")
    }

    override fun onDeleteButtonClick(item: Watering) {
        // Stored before the dialog opens because the confirm answer arrives later through the
        // result listener, possibly after re-creation.
        this.item = item
        val confirmDialogFragment =
            ConfirmDialogFragment("آیا از حذف «${item.family}» از این مدار اطمینان دارید؟")
        confirmDialogFragment.show(childFragmentManager, "ConfirmDialogFragment")
    }

    /**
     * millisTime is the time left and millisTotalTime the full span, which must be above zero or
     * the progress division throws ArithmeticException; the timer ticks once a second.
     */
    fun countDown(
        millisTime: Long,
        textView: TextView,
        millisTotalTime: Long,
        progressIndicator: LinearProgressIndicator
    ) {
        val countdownTimer =
            object : CountDownTimer(millisTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Example: 3,725,000 ms left gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720
                    // = 5 seconds, so the text reads "01:02:05".
                    @SuppressLint("DefaultLocale") val timeLeft =
                        String.format(
                            "%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                    TimeUnit.HOURS.toMinutes(
                                        TimeUnit.MILLISECONDS.toHours(
                                            millisUntilFinished
                                        )
                                    ),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(
                                        TimeUnit.MILLISECONDS.toMinutes(
                                            millisUntilFinished
                                        )
                                    )
                        )
                    textView.text = timeLeft
                    // Integer math: with 7,200,000 ms in total, 3,725,000 × 100 / 7,200,000 gives
                    // 51, so the bar shrinks toward 0 as time runs out.
                    progressIndicator.progress =
                        (millisUntilFinished * 100 / millisTotalTime).toInt()
                }

                // Nothing changes at the end, so the text and bar keep the values from the last
                // tick.
                override fun onFinish() {
                }
            }

        // Start the countdown
        countdownTimers.add(countdownTimer)
        // The timer is listed before it starts, so onDestroyView can always cancel it.
        countdownTimer.start()
    }

    /**
     * Pops this destination inclusively and navigates back to the same id with the four original
     * arguments, so a new instance runs onCreateView and every request again.
     */
    fun refreshCurrentFragment() {
        val id = findNavController().currentDestination?.id
        // A null current destination makes the !! throw NullPointerException before anything is
        // popped.
        findNavController().popBackStack(id!!, true)
        val bundle = bundleOf(
            "wellCode" to wellCode,
            "circuitCode" to circuitCode,
            "timeStart" to timeStart,
            "timeEnd" to timeEnd
        )
        findNavController().navigate(id, bundle)
    }
}
