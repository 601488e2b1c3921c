/*
 * Drives the water tab of MainActivity under Robolectric against the in-process backend stub.
 * setUp starts a fresh BackendServer for each test and tearDown stops it. openWater writes the
 * sign-in values into the preferences and matching tokens into the stub's db, then builds the
 * activity with a fragment factory that blanks every other ui screen, and returns the
 * WaterFragment the nav host shows. Tests shape what the dashboard loads by editing the db before
 * openWater, or launch single loaders in the fragment's lifecycleScope with a proxy api that
 * forces replies or throws. Screen times are checked by formatting epoch seconds with
 * PersianDateFormat.
 */
package ir.soldator.rishehkeshaverzan.ui.water

import android.net.ConnectivityManager
import android.view.View
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import ir.soldator.rishehkeshaverzan.Host
import ir.soldator.rishehkeshaverzan.LoginActivity
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.MyForegroundService
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.CircuitDetailsRequest
import ir.soldator.rishehkeshaverzan.api.deep_well.circuits_list_of_deep_well.CircuitsListOfDeepWellRequest
import ir.soldator.rishehkeshaverzan.api.farmers.avatars.AvatarsRequest
import ir.soldator.rishehkeshaverzan.api.farmers.listNextWateringOfFarmer.ListNextWateringOfFarmerRequest
import ir.soldator.rishehkeshaverzan.api.farmers.memberList.MembersListRequest
import ir.soldator.rishehkeshaverzan.api.setting.get_current_server_time.GetCurrentServerTimeResponse
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat
import stubs.backend.BackendServer
import stubs.backend.Circuit
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class WaterTest {
    /**
     * Recreated in every setUp, so db changes made by one test never reach the next.
     */
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = Host.startBackend()
    }

    @After
    fun tearDown() = backend.stop()

    /** Signs [userId] in the way VerifyCodeActivity does and opens the water tab. */
    private fun openWater(userId: Int, apiToken: String = "a$userId"): WaterFragment {
        // The !! makes an unknown userId fail here instead of somewhere inside the activity.
        val user = backend.db.user(userId)!!
        // Maps the token t<id> to this user in the stub's db; the same string goes into user_data
        // below, so backend A answers calls carrying it as this user.
        backend.db.tokens["t$userId"] = userId
        // The stub's stored api token is always a<id>, whatever apiToken is. Passing another
        // value, as the 401 test does with expired, leaves the prefs holding a token backend B
        // does not know.
        user.apiToken = "a$userId"
        val prefs = PreferenceHelper.customPrefs(Host.app, "user_data")
        PreferenceHelper[prefs, "token"] = "t$userId"
        PreferenceHelper[prefs, "userId"] = "$userId"
        PreferenceHelper[prefs, "fullName"] = user.family
        PreferenceHelper[PreferenceHelper.customPrefs(Host.app, "auth_data"), "api_token"] = apiToken
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // Only the water screen is real here: the others, the news start screen among them, open blank
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Any class whose name contains .ui., except WaterFragment, becomes an empty Fragment;
            // classes outside ui are still built normally.
            override fun instantiate(loader: ClassLoader, name: String): Fragment =
                if (name.contains(".ui.") && name != WaterFragment::class.java.name) Fragment() else super.instantiate(loader, name)
        }
        // The factory is set on the built but not yet set-up activity, so it is already in place
        // when setup() creates the fragments.
        val main = controller.setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_water
        // Runs the posted tab switch and navigation so the water destination exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
        // The nav host's primary navigation fragment is its current destination; the cast fails if
        // that is not the water screen.
        return host.childFragmentManager.primaryNavigationFragment as WaterFragment
    }

    /**
     * PersianDate takes milliseconds, hence the factor 1000 on the epoch seconds.
     */
    private fun hm(epochSec: Long) = PersianDateFormat("H:i").format(PersianDate(epochSec * 1000))

    @Test
    fun theDashboardShowsTheWellTheCircuitsAndTheTurns() {
        val water = openWater(12)
        val page = water.binding.containerFragment
        // Both avatar images must have a drawable before any text is read, so the checks below run
        // on a fully loaded page.
        assertTrue(Host.runUntil(20) { page.root.isShown && page.avatarActiveFarmer.drawable != null && page.avatar.drawable != null })
        val text = Host.visibleText(water.binding.root)
        // User 12's turn starts an hour into circuit 203, after the 60-minute turn before it.
        val turn12 = backend.db.circuit("203")!!.start + 60 * 60
        // Expected from the seed: user 12 watering for 90 minutes, then Reza Karimi for 45. The
        // last two texts are the start times of the current circuit 203 and the previous circuit
        // 202.
        assertEquals(
            listOf("علی محمدی", PersianDateFormat("Y/m/d").format(PersianDate()), "چاه قنات‌آباد", "چاه در حال کار است",
                "علی محمدی در حال آبیاری ", "1 ساعت و 30 دقیقه", "نفر بعدی: رضا کریمی به مدت 45 دقیقه",
                hm(backend.db.circuit("203")!!.start), hm(backend.db.circuit("202")!!.start)),
            listOf(page.name, page.txtDateCurrent, page.nameWell, page.textView, page.currentFarmerName,
                page.currentFarmerAmountWater, page.txtNextFarmer, page.txtTimeStartCurrentCircuit,
                page.txtTimeStartPreviousCircuit).map { it.text.toString() })
        assertTrue(text.containsAll(listOf(hm(turn12), page.txtTimeEndCurrentCircuit.text.toString())))
        // The current circuit's end and the next circuit's start must be the same instant.
        assertEquals(page.txtTimeEndCurrentCircuit.text, page.txtTimeStartNextCircuit.text)
        assertEquals(2, page.recyclerView.childCount) // this turn and the one in the waiting circuit
        assertTrue(page.avatar.drawable != null && !page.containerStopWell.isShown && !page.cardNoNextWatering.isShown)
        // the countdown ticks each second, its bar showing the share of the turn gone by
        val left = page.txtInProgressBar.text.toString()
        // Advances the main looper's clock two seconds so at least one tick runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNotEquals(left, page.txtInProgressBar.text.toString())
        // Now sits 40 minutes into the 90-minute turn, so the bar is at 40 × 100 / 90 ≈ 44.4. The
        // tolerance of 1 absorbs the two seconds just idled.
        assertEquals(40 * 100 / 90f, page.progressBar.progress.toFloat(), 1f)
    }

    /** An api whose every call gives [answer]: a reply, or a throw. */
    private fun api(answer: () -> Any): ApiInterface =
        Proxy.newProxyInstance(ApiInterface::class.java.classLoader, arrayOf(ApiInterface::class.java)) { _, _, _ -> answer() } as ApiInterface

    /**
     * A visible dashboard container is the sign that a load or reload has finished.
     */
    private fun shown(water: WaterFragment) = Host.runUntil(20) { water.binding.containerFragment.root.isShown }

    @Test
    fun offlineTheNoConnectionViewStays() {
        System.setProperty("backend.url", "http://127.0.0.1:1") // nothing answers
        // With no active network, the no-connection text is expected rather than a plain
        // no-response view.
        shadowOf(Host.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val water = openWater(12)
        // The condition never holds, so this only lets the whole wait of 2 pass, giving any late
        // reply the chance to replace the view.
        Host.runUntil(2) { false }
        assertEquals("اتصال اینترنتی ندارید!", water.binding.notResponse.txtPleaseWait.text.toString())
        assertTrue(water.binding.notResponse.root.isShown && !water.binding.containerFragment.root.isShown)
    }

    @Test
    fun aFailedReplyShowsNoResponseAndItsRetryReloads() {
        val water = openWater(12)
        assertTrue(shown(water))
        water.lifecycleScope.launch {
            // Every call of this api answers HTTP 500 with an empty body.
            WaterMembersListLoader(api { Response.error<Any>(500, "".toResponseBody()) }, MembersListRequest("t12", "12"), water).load(this)
        }
        assertTrue(Host.runUntil(5) { water.binding.notResponse.root.isShown })
        // The retry must bring the dashboard back and hide the failure view.
        water.binding.notResponse.btnCheckAgain.performClick()
        assertTrue(shown(water) && !water.binding.notResponse.root.isShown)
    }

    @Test
    fun aLoaderThatFailsReportsItsOwnCodeAndTheRetryReloads() {
        val water = openWater(12)
        assertTrue(shown(water))
        // Every call of this api throws, so each loader below fails inside its own error handling.
        val boom = api { throw IllegalStateException("boom") }
        // Each loader is paired with the error code it must report, 1001 to 1006.
        val loaders: List<Pair<String, suspend CoroutineScope.() -> Unit>> = listOf(
            "1001" to { loadCurrentServerTime(boom, water) },
            "1002" to { WaterMembersListLoader(boom, MembersListRequest("t12", "12"), water).load(this) },
            "1003" to { loadCircuitsListOfDeepWell(water, boom, CircuitsListOfDeepWellRequest("101", "t12")) },
            "1004" to { runCircuitDetails(water, boom, CircuitDetailsRequest("101", "203", "t12")) },
            "1005" to { loadNextWatering(water, boom, ListNextWateringOfFarmerRequest("101", "12", "t12")) },
            "1006" to { water.loadAvatars(this, boom, AvatarsRequest("101", "t12")) },
        )
        // Runs one loader at a time. Each failure adds one report to the stub, so the shown suffix
        // is the report count after that report, e.g. 1003-3 when two reports came before.
        for ((code, loader) in loaders) {
            water.lifecycleScope.launch { loader() }
            val error = water.binding.errorInProcess
            assertTrue(code, Host.runUntil(5) { error.root.isShown })
            // The stub stores each report as user id, code, description and time, so index 1 is
            // the code the app sent.
            assertEquals(code, backend.db.errorReports.last()[1])
            // The stub answers an error report with code-count, and the error view must show
            // exactly that.
            assertEquals("$code-${backend.db.errorReports.size}", error.errorCode.text.toString())
            error.btnCheckAgain.performClick()
            assertTrue(shown(water) && !error.root.isShown)
        }
    }

    @Test
    fun anErrorReportRefusedWith401LogsOut() {
        // The prefs hold expired while the stub knows only a12, so backend B answers 401.
        val water = openWater(12, apiToken = "expired")
        assertTrue(shown(water))
        water.lifecycleScope.launch {
            // A throwing api makes the loader send an error report, and that report is the call
            // that gets refused.
            WaterMembersListLoader(api { throw IllegalStateException("boom") }, MembersListRequest("t12", "12"), water).load(this)
        }
        // Waits for the next started activity and expects it to be the login screen.
        assertEquals(LoginActivity::class.java.name, Host.nextStartedActivity(20)?.component?.className)
    }

    @Test
    fun aStoredWellCodeOfNoWellOpensTheFirstWell() {
        val prefs = PreferenceHelper.customPrefs(Host.app, "deep_well_data")
        // 999 matches no well; the app must fall back to well 101, show its name and write 101
        // back to the same preference.
        PreferenceHelper[prefs, "wellCode"] = "999"
        val water = openWater(12)
        assertTrue(shown(water))
        assertEquals("چاه قنات‌آباد", water.binding.containerFragment.nameWell.text.toString())
        assertEquals("101", prefs.getString("wellCode", null))
    }

    @Test
    fun aUserOfNoWellAsksForAccess() {
        // User 15 belongs to no well, so the access-request form appears instead of the dashboard.
        val water = openWater(15)
        val form = water.binding.notAccess
        assertTrue(Host.runUntil(20) { form.root.isShown })
        assertTrue(form.playerView.player != null && !water.binding.loading.root.isShown)
        // The fullscreen button moves playback into another PlayerView, which the fragment tracks
        // as currentPlayer.
        form.playerView.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_fullscreen).performClick()
        assertTrue(water.currentPlayer != form.playerView && water.currentPlayer!!.player != null)
        // An empty number is refused with the enter-your-number error.
        form.btnSubmitRequest.performClick()
        assertEquals("شماره تماس خود را وارد کنید", form.phoneNumberLayout.error.toString())
        // A seven-digit number is rejected as invalid.
        form.phoneNumber.setText("0915123")
        form.btnSubmitRequest.performClick()
        assertTrue(form.phoneNumberLayout.error.toString().startsWith("شماره تماس نامعتبر است"))
        // An 11-digit number is accepted and the request goes to the stub.
        form.phoneNumber.setText("09151234567")
        form.btnSubmitRequest.performClick()
        val answer = "درخواست شما ثبت شد؛ پشتیبانی با 09151234567 تماس می‌گیرد"
        assertTrue(Host.runUntil(10) { answer in Host.visibleText(water.requireActivity().window.decorView) })
        // single also fails if user 15 has stored more than one request.
        assertEquals("09151234567", backend.db.accessRequests.single { it.user == 15 }.mobile)
        assertEquals(water.requireContext().getColor(R.color.green_100), form.btnSubmitRequest.backgroundTintList?.defaultColor)
    }

    @Test
    fun theCardsButtonsAndToolbarIconsOpenTheirScreens() {
        val water = openWater(12)
        assertTrue(shown(water))
        val main = water.requireActivity()
        val nav = main.findNavController(R.id.nav_host_fragment_activity_main)
        val format = PersianDateFormat("Y/m/d  H:i")
        // Length of a circuit in seconds: the sum of its turns.
        val length = { code: String -> backend.db.circuit(code)!!.turns.sumOf { it.seconds } }
        val (start203, start202) = listOf("203", "202").map { backend.db.circuit(it)!!.start }
        // Boundaries in order: 203 start, 203 end, 204 start, 204 end, 202 start and 202 end.
        // Circuit 204 is taken to begin where 203 ends.
        val times = listOf(start203, start203 + length("203"), start203 + length("203"), start203 + length("203") + length("204"),
            start202, start202 + length("202")).map { format.format(PersianDate(it * 1000)) }
        // The string arguments a circuit screen must receive; e.g. circuit("204", 2) takes its
        // times from times[2] and times[3].
        fun circuit(code: String, i: Int) = mapOf("wellCode" to "101", "circuitCode" to code, "timeStart" to times[i], "timeEnd" to times[i + 1])
        // A lambda, so each tap reads the binding of the page shown again after the previous
        // popBackStack.
        val page = { water.binding.containerFragment }
        // Each entry holds the view to tap, the destination it must reach and the arguments it
        // must carry; an empty map checks no arguments.
        val taps: List<Triple<() -> View, Int, Map<String, String>>> = listOf(
            Triple({ main.findViewById(R.id.ic_setting) }, R.id.navigation_settings, emptyMap()),
            Triple({ main.findViewById(R.id.ic_messages) }, R.id.navigation_messages, emptyMap()),
            Triple({ main.findViewById(R.id.ic_support) }, R.id.supportFragment, emptyMap()),
            Triple({ main.findViewById(R.id.ic_profile) }, R.id.navigation_profile, emptyMap()),
            Triple({ page().cardCurrentCircuit }, R.id.CurrentCircuitFragment, circuit("203", 0)),
            Triple({ page().btnWaitingCircuit }, R.id.waitingCircuitFragment, circuit("204", 2)),
            Triple({ page().cardPastCircuit }, R.id.pastCircuitFragment, circuit("202", 4)),
            Triple({ page().btnReportPastCircuits }, R.id.reportPastCircuitsFragment, emptyMap()),
            Triple({ page().btnFarmersList }, R.id.listFarmersFragment, mapOf("wellCode" to "101")),
            Triple({ page().btnProfile }, R.id.navigation_profile, emptyMap()),
            Triple({ page().btnManageMessages }, R.id.navigation_messages, emptyMap()),
        )
        for ((view, destination, args) in taps) {
            view().performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Resource names are compared so that a failure names the destinations instead of raw
            // ids.
            assertEquals(main.resources.getResourceName(destination), main.resources.getResourceName(nav.currentDestination!!.id))
            val bundle = nav.currentBackStackEntry!!.arguments
            // Only the listed keys are compared; a missing key reads as null and fails.
            assertEquals(args, args.keys.associateWith { bundle?.getString(it) })
            // Returns to the water screen before the next tap.
            nav.popBackStack()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theNextWateringGoesToTheForegroundServiceNotification() {
        val water = openWater(12)
        assertTrue(shown(water))
        val page = water.binding.containerFragment
        // The first service started while the dashboard loaded must be the foreground service.
        val started = shadowOf(Host.app).nextStartedService
        assertEquals(MyForegroundService::class.java.name, started.component?.className)
        // Its next_watering extra is the day, date and time shown on the page, joined by single
        // spaces.
        assertEquals(listOf(page.txtDayOfWeek, page.txtDateNextWatering, page.txtTimeNextWatering).joinToString(" ") { it.text },
            started.getStringExtra("next_watering"))
    }

    @Test
    fun theActiveTurnIsTheOneTheClockIsIn() {
        // the last turn of the current circuit runs now: nobody follows it
        backend.db.circuit("203")!!.start -= 110 * 60
        // Now lands 210 minutes into the circuit. That is past the 60, 90 and 45-minute turns (195
        // minutes) and inside the last turn, Mehdi Ahmadi's.
        val water = openWater(12)
        assertTrue(shown(water))
        val page = water.binding.containerFragment
        assertEquals("مهدی احمدی در حال آبیاری ", page.currentFarmerName.text.toString())
        assertEquals("نفر آخر در مدار جاری", page.txtNextFarmer.text.toString())
    }

    @Test
    fun aServerClockAnHourAheadGivesTheTurnOfItsTimeShownAnHourEarlier() {
        val water = openWater(12)
        assertTrue(shown(water))
        // A server clock one hour ahead of the device, in epoch seconds as the reply carries it.
        val serverNow = System.currentTimeMillis() / 1000 + 60 * 60
        water.lifecycleScope.launch {
            loadCurrentServerTime(api { Response.success(GetCurrentServerTimeResponse(true, "$serverNow")) }, water)
        }
        val page = water.binding.containerFragment
        // Circuit 203's start as the screen must show it: one hour earlier than stored.
        val start203 = backend.db.circuit("203")!!.start - 60 * 60
        // the dashboard's loaders answer one after another: wait for the next watering's too
        assertTrue(Host.runUntil(20) { page.currentFarmerName.text.startsWith("رضا کریمی") &&
            page.txtTimeNextWatering.text.toString() == hm(start203 + 60 * 60) })
        assertEquals(listOf(hm(start203), hm(start203 + 60 * 60)), listOf(page.txtTimeStartCurrentCircuit.text, page.txtTimeNextWatering.text).map { "$it" })
        // Reza Karimi's turn starts 150 minutes into the circuit, after the 60 and 90-minute
        // turns. At the server's now, 160 minutes in, his turn is the active one.
        assertEquals(PersianDateFormat("Y/m/d  H:i").format(PersianDate((start203 + 150 * 60) * 1000)), page.currentFarmerStart.text.toString())
    }

    @Test
    fun aStoppedWellShowsWhenItStopped() {
        // Gives user 11 a token so the stop request below is made as him.
        backend.db.tokens["t11"] = 11
        // Stops the well through the stub's HTTP endpoint directly, before the app loads anything.
        val stop = URL("${backend.baseUrl}/api/v1/apikeshavarz/chahmotor/stop_chahmotor").openConnection() as HttpURLConnection
        stop.doOutput = true
        stop.outputStream.use { it.write("""{"codechah":"101","codemadar":"203","token":"t11"}""".toByteArray()) }
        assertTrue(String(stop.inputStream.readBytes()).contains("\"data\":true"))
        val water = openWater(12)
        assertTrue(shown(water))
        val page = water.binding.containerFragment
        // The stop is recorded as the circuit's only turn of type stoppoint. Its from is in epoch
        // seconds and is turned into milliseconds for PersianDate.
        val stoppedAt = backend.db.circuit("203")!!.turns.single { it.type == "stoppoint" }.from * 1000
        assertTrue(page.containerStopWell.isShown && !page.containerActivityWell.isShown)
        assertEquals(PersianDateFormat("Y/m/d  H:i").format(PersianDate(stoppedAt)), page.timeStop.text.toString())
    }

    @Test
    fun aCircuitWithoutTurnsHasNobodyWateringAndTheUsersTurnsStillShow() {
        // With no turns in circuits 203 and 204, nobody can be watering.
        listOf("203", "204").forEach { backend.db.circuit(it)!!.turns.clear() }
        backend.db.circuit("203")!!.start = System.currentTimeMillis() / 1000 + 600 // the user's turn after it is still to come
        // A new waiting circuit 205 holds user 12's one-hour turn.
        backend.db.circuits += Circuit(code = "205", well = "101", state = "waiting", turns = mutableListOf(backend.db.newTurn(12, 3600)))
        val water = openWater(12)
        assertTrue(shown(water))
        val page = water.binding.containerFragment
        assertEquals("هیچ کشاورزی در حال آبیاری نیست.", page.currentFarmerName.text.toString())
        // No error report is expected: an empty circuit must not be treated as a failure.
        assertTrue(page.cardMyNextWatering.isShown && !page.relativeLayout.isShown && backend.db.errorReports.isEmpty())
    }
}
