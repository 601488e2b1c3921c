/*
 * Drives the water screen. On view creation it checks connectivity, reads the token and user id
 * from the user_data preferences and the api token from auth_data, starts the server-time request
 * and fills the header. It also wires buttons that navigate to circuit, report, farmer, profile
 * and message screens, passing the well and circuit values held in its fields. Each suspend
 * request method builds a Retrofit ApiInterface and launches a lifecycleScope coroutine that hands
 * the request to a loader, so callers return before any result arrives. A single ExoPlayer is
 * shared by an inline and a full-screen StyledPlayerView, and currentPlayer records which of the
 * two holds it. The start, pause and stop callbacks create or release that player depending on the
 * API level.
 */
package ir.soldator.rishehkeshaverzan.ui.water

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.material.progressindicator.LinearProgressIndicator
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClient
import ir.soldator.rishehkeshaverzan.api.RetrofitClientLaravelApi
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.CircuitDetailsRequest
import ir.soldator.rishehkeshaverzan.api.deep_well.circuits_list_of_deep_well.CircuitsListOfDeepWellRequest
import ir.soldator.rishehkeshaverzan.api.farmers.avatars.AvatarsRequest
import ir.soldator.rishehkeshaverzan.api.farmers.listNextWateringOfFarmer.ListNextWateringOfFarmerRequest
import ir.soldator.rishehkeshaverzan.api.farmers.memberList.Data
import ir.soldator.rishehkeshaverzan.api.farmers.memberList.MembersListRequest
import ir.soldator.rishehkeshaverzan.api.farmers.send_phone_for_access.SendPhoneForAccessRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.error_report.ErrorReportRequest
import ir.soldator.rishehkeshaverzan.databinding.FragmentWaterBinding
import ir.soldator.rishehkeshaverzan.utils.InternetUtils
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

class WaterFragment : Fragment() {

    /**
     * The inline player view. initPlayer attaches the player here, and the full-screen toggle
     * moves the player away from it and back. onStart only rebuilds the player when this view
     * equals binding.notAccess.playerView.
     */
    var playerView: StyledPlayerView? = null

    lateinit var token: String
    lateinit var apiToken: String
    lateinit var userId: String
    var currentFarmerCode: String? = null
    var idCurrentFarmer: String? = null
    lateinit var wellData: Data


    /**
     * Circuit code for the waiting card. The value "0" makes the waiting button show a toast
     * instead of navigating.
     */
    lateinit var nextCircuit: String

    lateinit var previousCircuit: String

    var player: ExoPlayer? = null

    private var _binding: FragmentWaterBinding? = null
    /**
     * Delegates.notNull makes any read before the first assignment throw IllegalStateException, so
     * both values must be set before they are used.
     */
    var currentServerTime by Delegates.notNull<Long>()
    var isSummerTime by Delegates.notNull<Boolean>()

    // This property is only valid between onCreateView and
    // onDestroy.
    val binding get() = _binding!!

    lateinit var previousCircuitTimeStart: String
    lateinit var previousCircuitTimeEnd: String
    private lateinit var waterViewModel: WaterViewModel
    /**
     * Whichever of playerView or the full-screen view currently holds the player. onStart resumes
     * it, and onPause or onStop detach the player from it before release.
     */
    var currentPlayer: StyledPlayerView? = null
    /**
     * Must be assigned before initPlayer, which reads it when building the MediaItem. onStart
     * checks isInitialized before calling initPlayer.
     */
    lateinit var videoUrl: Uri
    lateinit var wellCode: String
    lateinit var currentCircuit: String
    lateinit var nextCircuitTimeStart: String
    lateinit var nextCircuitTimeEnd: String
    lateinit var currentCircuitTimeStart: String
    lateinit var currentCircuitTimeEnd: String


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewModelProvider(this) scopes the WaterViewModel to this fragment, so it survives
        // configuration changes such as the landscape switch in full-screen mode.
        waterViewModel = ViewModelProvider(this).get(WaterViewModel::class.java)
        _binding = FragmentWaterBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val internetUtils = InternetUtils(requireActivity())
        val networkConnection = internetUtils.checkForInternet(requireActivity())
        // This only reveals the no-connection panel with its retry message. The coroutine below
        // still starts, so requests are issued even without a network.
        if (!networkConnection) {
            binding.notResponse.txtPleaseWait.text = "اتصال اینترنتی ندارید!"
            binding.notResponse.txtProcessing.text =
                "لطفاً از اتصال به اینترنت مطمئن شده سپس روی بررسی مجدد بزنید."
            binding.notResponse.containerNoResponse.visibility = View.VISIBLE
        }
        // Runs in lifecycleScope, so the work is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            val sharedPref = PreferenceHelper.customPrefs(requireActivity(), "user_data")

            // The non-null assertions throw NullPointerException if token or userId is missing
            // from user_data, so a stored session is a precondition.
            token = sharedPref.getString("token", null)!!
            userId = sharedPref.getString("userId", null)!!

            val fullName = sharedPref.getString("fullName", null)


            // api_token ===========================
            val sharedPref2 = PreferenceHelper.customPrefs(requireActivity(), "auth_data")
            // Both branches assign apiToken, so the lateinit is always set by the time
            // getCurrentServerTime is called.
            if (sharedPref2.contains("api_token")) {
                apiToken = sharedPref2.getString("api_token", null)!!
                Log.d("DEV_LOG", "apiToken: <hidden>")
                Log.d("DEV_LOG", "end print apiToken")

            } else {
                apiToken = ""
            }
            val mPersianDate = PersianDate()
            val dateFormat = PersianDateFormat("Y/m/d")

            // This returns as soon as the request coroutine is launched, so the server time is not
            // yet available on the next line.
            getCurrentServerTime()

            // Builds the header from the stored full name, blank when absent, and today's date in
            // the Persian calendar formatted as Y/m/d.
            lifecycleScope.launch(Dispatchers.Main) {
                updateHeader(fullName ?: "", dateFormat, mPersianDate)
            }


        }
        // The click handlers read the lateinit well and circuit fields at tap time. Those fields
        // must already be assigned, or Kotlin throws UninitializedPropertyAccessException.
        binding.containerFragment.btnWaitingCircuit.setOnClickListener {
            // Any code other than "0" is sent with the well code and its start and end times,
            // under the keys wellCode, circuitCode, timeStart and timeEnd.
            if (nextCircuit != "0") {
                val bundle: Bundle = bundleOf(
                    "wellCode" to wellCode,
                    "circuitCode" to nextCircuit,
                    "timeStart" to nextCircuitTimeStart,
                    "timeEnd" to nextCircuitTimeEnd
                )
                it.findNavController()
                    .navigate(R.id.action_navigation_water_to_waitingCircuitFragment, bundle)
            } else {
                Toasty.info(requireActivity(), "مدار انتظار موجود نیست", Toasty.LENGTH_LONG)
                    .show()
            }
        }

        // Uses the same four bundle keys as the waiting button, filled from the current-circuit
        // fields.
        binding.containerFragment.cardCurrentCircuit.setOnClickListener {
            val bundle: Bundle = bundleOf(
                "wellCode" to wellCode,
                "circuitCode" to currentCircuit,
                "timeStart" to currentCircuitTimeStart,
                "timeEnd" to currentCircuitTimeEnd
            )
            it.findNavController()
                .navigate(R.id.action_navigation_water_to_CurrentCircuitFragment, bundle)
        }
        // Uses the same four keys again, filled from the previous-circuit fields.
        binding.containerFragment.cardPastCircuit.setOnClickListener {
            val bundle: Bundle = bundleOf(
                "wellCode" to wellCode,
                "circuitCode" to previousCircuit,
                "timeStart" to previousCircuitTimeStart,
                "timeEnd" to previousCircuitTimeEnd
            )
            it.findNavController()
                .navigate(R.id.action_navigation_water_to_pastCircuitFragment, bundle)
        }
        binding.containerFragment.btnReportPastCircuits.setOnClickListener {
            it.findNavController()
                .navigate(R.id.action_navigation_water_to_reportPastCircuitsFragment)
        }

        // Only the well code is passed to the farmers list.
        binding.containerFragment.btnFarmersList.setOnClickListener {
            val bundle: Bundle = bundleOf(
                "wellCode" to wellCode
            )
            it.findNavController()
                .navigate(R.id.action_navigation_water_to_listFarmersFragment, bundle)
        }

        binding.containerFragment.btnProfile.setOnClickListener {
            it.findNavController().navigate(R.id.action_navigation_water_to_navigation_profile)
        }
        binding.containerFragment.btnManageMessages.setOnClickListener {
            it.findNavController().navigate(R.id.action_navigation_water_to_navigation_messages)
        }
        // The no-connection panel and the error panel each have their own retry button, which call
        // refreshScreen and refreshScreenAgain respectively.
        binding.notResponse.btnCheckAgain.setOnClickListener {
            lifecycleScope.launch {
                refreshScreen()
            }
        }
        binding.errorInProcess.btnCheckAgain.setOnClickListener {
            lifecycleScope.launch {
                refreshScreenAgain()
            }
        }

        binding.containerFragment.txtTimeCurrent.is24HourModeEnabled

        return root
    }

    override fun onResume() {
        super.onResume()
        val internetUtils = InternetUtils(requireActivity())
        val networkConnection = internetUtils.checkForInternet(requireActivity())
        // Connectivity is checked again on every resume. When online, the toolbar icons are shown
        // and their listeners are set afresh, replacing earlier ones. Each listener hides the
        // icons and then navigates through the activity's nav host. The casts require the fragment
        // to be hosted in MainActivity, or a ClassCastException follows.
        if (!networkConnection) {
            binding.notResponse.txtPleaseWait.text = "اتصال اینترنتی ندارید!"
            binding.notResponse.txtProcessing.text =
                "لطفاً از اتصال به اینترنت مطمئن شده سپس روی بررسی مجدد بزنید."
            binding.notResponse.containerNoResponse.visibility = View.VISIBLE
        } else {


            (activity as MainActivity).visibleIconToolbar()
            (activity as MainActivity).findViewById<ImageView>(R.id.ic_setting)
                .setOnClickListener {
                    (activity as MainActivity).goneIconToolbar()
                    (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main)
                        .navigate(R.id.action_navigation_water_to_navigation_settings)
                }
            (activity as MainActivity).findViewById<ImageView>(R.id.ic_messages)
                .setOnClickListener {
                    (activity as MainActivity).goneIconToolbar()
                    (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main)
                        .navigate(R.id.action_navigation_water_to_navigation_messages)
                }
            (activity as MainActivity).findViewById<ImageView>(R.id.ic_support)
                .setOnClickListener {
                    (activity as MainActivity).goneIconToolbar()
                    (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main)
                        .navigate(R.id.action_navigation_water_to_supportFragment)
                }
            (activity as MainActivity).findViewById<ImageView>(R.id.ic_profile)
                .setOnClickListener {
                    (activity as MainActivity).goneIconToolbar()
                    (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main)
                        .navigate(R.id.action_navigation_water_to_navigation_profile)
                }
        }
    }

    /**
     * Builds an ApiInterface from the shared RetrofitClient and returns at once. The launched
     * block waits until the lifecycle is at least CREATED, then calls loadCurrentServerTime with
     * this fragment.
     */
    suspend fun getCurrentServerTime() {
        val apiInterface = RetrofitClient.getInstance().create(
            ApiInterface::class.java
        )

        lifecycleScope.launchWhenCreated {
            loadCurrentServerTime(apiInterface, this@WaterFragment)
        }

    }

    /**
     * Follows the same pattern, but passes the launched coroutine's scope into
     * WaterMembersListLoader.load.
     */
    suspend fun getMembersList(membersListRequest: MembersListRequest) {
        val apiInterface = RetrofitClient.getInstance()
            .create(ApiInterface::class.java)

        lifecycleScope.launchWhenCreated {
            WaterMembersListLoader(apiInterface, membersListRequest, this@WaterFragment).load(this)

        }

    }

    suspend fun getCircuitsListOfDeepWell(circuitsListOfDeepWellRequest: CircuitsListOfDeepWellRequest) {
        val apiInterface = RetrofitClient.getInstance().create(
            ApiInterface::class.java
        )
        lifecycleScope.launchWhenCreated {
            loadCircuitsListOfDeepWell(
                this@WaterFragment,
                apiInterface,
                circuitsListOfDeepWellRequest
            )
        }
    }

    /**
     * Follows the same launch-when-created pattern, handing this fragment and the request to
     * runCircuitDetails.
     */
    suspend fun getCircuitDetails(circuitDetailsRequest: CircuitDetailsRequest) {

        val apiInterface = RetrofitClient.getInstance().create(
            ApiInterface::class.java
        )
        lifecycleScope.launchWhenCreated {
            runCircuitDetails(
                this@WaterFragment,
                apiInterface,
                circuitDetailsRequest
            )
        }
    }

    suspend fun getNextWateringOfCurrentUser(listNextWateringOfFarmerRequest: ListNextWateringOfFarmerRequest) {
        val apiInterface = RetrofitClient.getInstance().create(
            ApiInterface::class.java
        )

        lifecycleScope.launchWhenCreated {
            loadNextWatering(
                this@WaterFragment,
                apiInterface,
                listNextWateringOfFarmerRequest
            )
        }
    }

    /**
     * Farmer avatar
     */
    suspend fun avatars(avatarsRequest: AvatarsRequest) {
        val apiInterface = RetrofitClient.getInstance().create(
            ApiInterface::class.java
        )
        // Unlike the other request methods, this uses plain launch rather than launchWhenCreated,
        // and it passes the coroutine scope to loadAvatars instead of the fragment.
        lifecycleScope.launch {
            loadAvatars(this, apiInterface, avatarsRequest)
        }

    }

    /**
     * From here on, reading binding throws NullPointerException.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Sets the text to the remaining days, hours, minutes and seconds, and the progress bar to the
     * remaining share of millisTotalTime. The countdown ticks once per second.
     */
    fun countDown(
        millisTime: Long,
        textView: TextView,
        millisTotalTime: Long,
        progressIndicator: LinearProgressIndicator
    ) {
        // The CountDownTimer ticks every 1000 ms from millisTime down to zero. onFinish does
        // nothing, so the text and progress bar keep the values from the last tick.
        object : CountDownTimer(millisTime, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(l: Long) {
                // Each unit is the total in that unit minus what the larger units already cover.
                // For l = 90061000 this gives days 1, hours 25 − 24 = 1, minutes 1501 − 1500 = 1
                // and seconds 90061 − 90060 = 1. The text then reads 1:1:1:1, with no zero
                // padding.
                val days = TimeUnit.MILLISECONDS.toDays(l)
                val hours = TimeUnit.MILLISECONDS.toHours(l) -
                        TimeUnit.DAYS.toHours(
                            days
                        )
                val minutes = TimeUnit.MILLISECONDS.toMinutes(l) -
                        TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(l)
                        )
                val seconds = TimeUnit.MILLISECONDS.toSeconds(l) -
                        TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(l)
                        )
                Log.d(
                    "TAG",
                    java.lang.String.format(
                        "%d:%d:%d:%d",
                        days,
                        hours,
                        minutes,
                        seconds
                    )
                )
                textView.text =
                    "$days:$hours:$minutes:$seconds"
                // Integer percentage remaining, from 0 to 100 while l ≤ millisTotalTime. For
                // example, l = 30000 with a total of 120000 gives 3000000 / 120000 = 25. A
                // millisTotalTime of zero throws ArithmeticException.
                val progress = l * 100 / millisTotalTime
                progressIndicator?.progress = progress.toInt()


            }

            override fun onFinish() {}
        }.start()
    }

    /**
     * Error report
     */
    suspend fun sendErrorReport(errorReportRequest: ErrorReportRequest) {
        // The only request here built from RetrofitClientLaravelApi instead of RetrofitClient.
        val apiInterface = RetrofitClientLaravelApi.getInstance().create(
            ApiInterface::class.java
        )
        lifecycleScope.launchWhenCreated {
            sendErrorReportRequest(apiInterface, errorReportRequest)
        }
    }

    /**
     * sendPhoneForAccess
     */
    suspend fun sendPhoneNotAccess(sendPhoneForAccessRequest: SendPhoneForAccessRequest) {
        // Uses the usual RetrofitClient, and the launched block waits for the CREATED state before
        // sending the request.
        val apiInterface = RetrofitClient.getInstance().create(
            ApiInterface::class.java
        )

        lifecycleScope.launchWhenCreated {
            sendPhoneNotAccessRequest(apiInterface, sendPhoneForAccessRequest)
        }
    }

    /**
     * Requires videoUrl to be set. Whatever playerView holds at call time receives the new player,
     * and if playerView is null the player is built without a view. onStart calls this only when
     * player is null.
     */
    fun initPlayer() {
        val dataSourceFactory = DefaultDataSource.Factory(requireActivity())
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        player = ExoPlayer.Builder(requireActivity())
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
        playerView?.player = player
        val mediaItem = MediaItem.Builder()
            .setUri(videoUrl)
            .build()
        player!!.setMediaItem(mediaItem)
        player!!.prepare()
        // With playWhenReady false, prepare loads the media, but playback waits until the user
        // presses play.
        player!!.playWhenReady = false

    }

    /**
     * Builds a second StyledPlayerView inside a full-screen dialog. switchTargetView then moves
     * the one ExoPlayer between the two views, so no second player is created. Each call makes a
     * new dialog and replaces playerView's full-screen listener.
     */
    fun setFullScreenListener() {
        val fullscreenPlayerView = StyledPlayerView(requireActivity())
        // full-screen dialog hosting the second player view; back returns to the inline player
        val fullScreenDialog = object : Dialog(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            // Back inside the dialog moves the player to the inline view, updates currentPlayer,
            // restores portrait and lets super close the dialog.
            override fun onBackPressed() {
                player?.let { StyledPlayerView.switchTargetView(it, fullscreenPlayerView, playerView) }
                currentPlayer = playerView
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                super.onBackPressed()
            }
        }
        fullScreenDialog.addContentView(
            fullscreenPlayerView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // Taps are ignored while the dialog is showing. Otherwise the listener shows the dialog,
        // sets the shrink icon on the full-screen view, moves the player there, records that view
        // in currentPlayer and forces landscape.
        playerView?.setFullscreenButtonClickListener {
            if (fullScreenDialog.isShowing.not()) {
                fullScreenDialog.show()

                fullscreenPlayerView
                    .findViewById<ImageButton>(R.id.exo_fullscreen)
                    .setImageResource(R.drawable.ic_fullscreen_shrink)

                        player?.let { StyledPlayerView.switchTargetView(it, playerView, fullscreenPlayerView) }

                currentPlayer = fullscreenPlayerView

                // change orientation to landscape mode
                requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        // Mirrors the back handler and also restores the expand icon on the inline view. The
        // dialog is dismissed last, after the player has moved back.
        fullscreenPlayerView.setFullscreenButtonClickListener {
            playerView?.findViewById<ImageButton>(R.id.exo_fullscreen)
                ?.setImageResource(R.drawable.ic_fullscreen_expand)

                    player?.let { StyledPlayerView.switchTargetView(it, fullscreenPlayerView, playerView) }

            currentPlayer = playerView
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            fullScreenDialog.dismiss()
        }
    }

    /**
     * Above API 23 the player lives from onStart to onStop. At API 23 and below this branch does
     * nothing, and release happens in onPause.
     */
    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT > 23) {
            // Only onto the view it was made for: a re-created view gets its player from the load.
            if (player == null && this::videoUrl.isInitialized && playerView == binding.notAccess.playerView) {
                initPlayer()
                // If the full-screen view held the player before it was released, the new player
                // is moved onto that view, so full-screen playback resumes there.
                if (currentPlayer != null && currentPlayer != playerView) {
                    player?.let { StyledPlayerView.switchTargetView(it, playerView, currentPlayer) }
                }
            }
            (currentPlayer)?.onResume()
        }
    }

    /**
     * At API 23 and below, the player is detached from the view that holds it before release. The
     * field is then nulled so that a null check treats it as gone.
     */
    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT <= 23) {
            (currentPlayer)?.player = null
            (player)?.release()
            player = null
        }
    }

    /**
     * Performs the same release as onPause, but above API 23. Nulling player lets onStart rebuild
     * it on the next start.
     */
    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT > 23) {
            (currentPlayer)?.player = null
            (player)?.release()
            player = null
        }
    }
}
