package ir.soldator.rishehkeshaverzan.ui.water

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import ir.soldator.rishehkeshaverzan.Host
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/** The reports of well 101's circuits, with its mirab (user 11) signed in: 203 runs, 204 waits, 201-202 are past. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // every row of a list laid out
class ReportsTest {

    /** Screens of other issues not yet in the build (the graph's start one) open as blank fragments. */
    class ScreensInBuild : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            try { super.instantiate(classLoader, className) } catch (e: Fragment.InstantiationException) { Fragment() }
    }

    private lateinit var backend: BackendServer
    private lateinit var main: MainActivity

    @Before
    fun signInAsMirab() {
        backend = Host.startBackend()
        backend.db.tokens["mirab-token"] = 11
        val prefs = PreferenceHelper.customPrefs(Host.app, "user_data")
        PreferenceHelper[prefs, "token"] = "mirab-token"
        PreferenceHelper[prefs, "userId"] = "11"
        PreferenceHelper[PreferenceHelper.customPrefs(Host.app, "deep_well_data"), "wellCode"] = "101"
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.get().supportFragmentManager.fragmentFactory = ScreensInBuild()
        main = controller.setup().get()
    }

    @After
    fun stopBackend() = backend.stop()

    private fun screen(): Fragment = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
        .childFragmentManager.primaryNavigationFragment!!

    /** Opens [destination] and waits for its list's rows, or its "no data". */
    private fun open(destination: Int, vararg args: Pair<String, Any>): View {
        main.findNavController(R.id.nav_host_fragment_activity_main).navigate(destination, bundleOf(*args))
        return loaded()
    }

    private fun loaded(): View {
        assertTrue(Host.runUntil(15) {
            screen().view?.let { it.findViewById<RecyclerView>(R.id.recyclerView).childCount > 0 || it.findViewById<View>(R.id.notData).isShown } == true
        })
        return screen().requireView()
    }

    private fun rows(screen: View) = screen.findViewById<RecyclerView>(R.id.recyclerView).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    private fun shown(row: View, id: Int) = row.findViewById<View>(id).visibility == View.VISIBLE

    private fun toast(): String {
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString(" ") } ?: ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun theCallReportShowsEachFarmersCallAndOffersRetryOnlyForMissedOnes() {
        val rows = rows(open(R.id.phoneCallFragment, "wellCode" to "101", "circuitCode" to "203"))
        assertEquals(listOf("حسن رضایی", "علی محمدی", "رضا کریمی", "مهدی احمدی"), rows.map { text(it, R.id.name_user) })
        // answered: its text, no retry; missed: its text and retry; not called yet: the status text, no retry
        assertEquals(listOf(true, false, false), listOf(R.id.answered, R.id.missed, R.id.status).map { shown(rows[0], it) })
        assertEquals("پاسخ داده شد", text(rows[0], R.id.answered))
        assertEquals(listOf(false, true, false), listOf(R.id.answered, R.id.missed, R.id.status).map { shown(rows[1], it) })
        assertEquals("پاسخ نداد", text(rows[1], R.id.missed))
        assertEquals(listOf(false, false, true), listOf(R.id.answered, R.id.missed, R.id.status).map { shown(rows[2], it) })
        assertEquals("در صف تماس", text(rows[2], R.id.status))
        assertEquals(listOf(false, true, false, false), rows.map { shown(it, R.id.btnRetryCall) })
        assertTrue(rows.all { text(it, R.id.timeCall).matches(Regex("\\d{4}/\\d\\d/\\d\\d  \\d\\d:\\d\\d")) })
    }

    @Test
    fun aCircuitWithoutTurnsHasNoCallReport() {
        backend.db.circuit("204")!!.turns.clear()
        val screen = open(R.id.phoneCallFragment, "wellCode" to "101", "circuitCode" to "204")
        assertTrue(screen.findViewById<View>(R.id.notData).isShown)
    }

    @Test
    fun theWateringReportShowsTheFinishedTurnsOfTheCurrentCircuit() {
        val rows = rows(open(R.id.fragment_irrigation_report, "wellCode" to "101", "circuitCode" to "203"))
        // farmer 11 watered for the first hour; farmer 12 waters now
        assertEquals(listOf("حسن رضایی"), rows.map { text(it, R.id.name_user) })
        assertEquals("1:0", text(rows[0], R.id.amountWaterTime))
        assertTrue(!shown(rows[0], R.id.btnEditTimeFarmer) && !shown(rows[0], R.id.btnDeleteFarmer))
    }

    @Test
    fun theWateringReportListsTurnsAndStopsNewestFirstOrSaysThereIsNone() {
        val rows = rows(open(R.id.fragment_irrigation_report, "wellCode" to "101", "circuitCode" to "201"))
        assertEquals(listOf("مهدی احمدی", "رضا کریمی", "علی محمدی", "توقف چاه", "حسن رضایی"), rows.map { text(it, R.id.name_user) })
        assertEquals("0:30", text(rows[3], R.id.amountWaterTime))
        assertTrue(rows[3].findViewById<View>(R.id.icCurrent) == null)
        // the waiting circuit has no finished turn yet
        val waiting = open(R.id.fragment_irrigation_report, "wellCode" to "101", "circuitCode" to "204")
        assertTrue(waiting.findViewById<View>(R.id.notData).isShown)
        assertEquals(0, rows(waiting).size)
    }
}
