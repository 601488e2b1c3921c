/*
 * Drives the current-circuit, waiting-circuit, priority-list and add-farmer screens through the
 * real navigation graph against a fresh stub backend for each test. Each test navigates with open,
 * then waits with reloaded or turnList for the screen to load, because every confirmed action
 * makes the screen reload as a new fragment instance. Dialogs are answered through confirm, which
 * finds them by tag in the screen's child fragment manager. Results are checked on the visible
 * rows, on toast text and sometimes on the backend's db directly. Tests that need a race hold the
 * db's lock while navigating, so the backend's answer arrives late.
 */
package ir.soldator.rishehkeshaverzan.ui.water

import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import ir.soldator.rishehkeshaverzan.Host
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.WellSession
import ir.soldator.rishehkeshaverzan.adapters.PriorityCurrentCircuitAdapter
import ir.soldator.rishehkeshaverzan.databinding.FragmentAddFarmerCircuitBinding
import ir.soldator.rishehkeshaverzan.ui.water.current_circuit.CurrentCircuitFragment
import ir.soldator.rishehkeshaverzan.utils.ItemMoveCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat
import stubs.backend.BackendServer
import java.time.Duration

/** The circuit screens with the mirab (user 11) of well 101 signed in; circuit 203 runs, 204 waits. */
@RunWith(RobolectricTestRunner::class)
class CircuitsTest {

    /**
     * Started anew before each test and stopped after it, so changes a test makes to its db never
     * reach another test.
     */
    private lateinit var backend: BackendServer
    /**
     * Reassigned after each WellSession.turn() call, because later navigation and screen lookups
     * must go through the activity that turn returns.
     */
    private lateinit var main: MainActivity

    @Before
    fun signInAsMirab() {
        backend = Host.startBackend()
        main = WellSession.start(backend)
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * The args are packed into a Bundle, so each value must be a type bundleOf accepts; only
     * Strings and a Boolean are passed here.
     */
    private fun open(destination: Int, vararg args: Pair<String, Any>) =
        main.findNavController(R.id.nav_host_fragment_activity_main).navigate(destination, bundleOf(*args))

    private fun screen(): Fragment = WellSession.screen(main)

    /**
     * Circuit 203 is the running one; reloaded gets null because no earlier screen instance exists
     * yet to rule out.
     */
    private fun openCurrent(): CurrentCircuitFragment {
        open(R.id.CurrentCircuitFragment, "wellCode" to "101", "circuitCode" to "203", "timeStart" to "08:00", "timeEnd" to "20:00")
        return reloaded(null)
    }

    /** The current circuit's screen once loaded, a new one when [before] is given (the screen reloads itself). */
    private fun reloaded(before: Fragment?): CurrentCircuitFragment {
        // Done only when the screen is a CurrentCircuitFragment other than before, with a view,
        // and its container is shown with either laid-out rows or the edit button gone; the second
        // case covers a circuit left with no turns, whose list never gets a child.
        assertTrue(Host.runUntil(15) {
            (screen() as? CurrentCircuitFragment)?.takeIf { it !== before && it.view != null }?.binding?.containerFragment
                ?.let { it.container.isShown && (it.recyclerView.childCount > 0 || it.btnEditCurrentFarmer.visibility == View.GONE) } == true
        })
        return screen() as CurrentCircuitFragment
    }

    /** Presses the positive button of the dialog [screen] shows under [tag], filling its fields first. */
    private fun confirm(screen: Fragment, tag: String = "ConfirmDialogFragment", vararg fields: Pair<Int, String>) {
        // Waits until the dialog is actually showing, since the fragment can be added before its
        // dialog is created.
        assertTrue(Host.runUntil { (screen.childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true })
        val dialog = (screen.childFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!
        fields.forEach { (id, value) -> dialog.findViewById<EditText>(id).setText(value) }
        // A plain AlertDialog with nothing to fill is answered through its positive button; any
        // other case clicks a btnSubmit in the dialog's own layout, after the fields have been
        // set.
        if (dialog is AlertDialog && fields.isEmpty()) dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        else dialog.findViewById<View>(R.id.btnSubmit).performClick()
    }

    private fun toast(): String {
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // A toast with a custom view has its TextView texts gathered depth-first and joined with
        // spaces; a toast without a view falls back to its plain text.
        return ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString(" ") } ?: ShadowToast.getTextOfLatestToast()
    }

    /**
     * Only laid-out children are returned, not every adapter item, so a short window can leave
     * some turns out.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun theCurrentCircuitShowsTheTurnRunningNowWithItsCountdown() {
        val screen = openCurrent().binding.containerFragment
        assertEquals(PersianDateFormat("Y/m/d").format(PersianDate()), screen.txtDateCurrent.text.toString())
        assertEquals("08:00", screen.txtStartCircuit.text.toString())
        assertEquals("علی محمدی در حال آبیاری است", screen.currentFarmerName.text.toString())
        // 90 minutes is written as hours:minutes, here "1:30".
        assertEquals("1:30", screen.currentFarmerAmountWater.text.toString())
        // farmer 12 waters from 40 minutes ago for 90 minutes: 50 minutes (55%) are left
        val left = screen.txtInProgressBar.text.toString()
        // Either 49 or 50 minutes is accepted, because some seconds pass between the fixture's
        // timestamps and this read.
        assertTrue(left, left.matches(Regex("00:(49|50):\\d\\d")))
        // 50 of 90 minutes is about 55.6%, and the range 54..56 allows for rounding and drift.
        assertTrue(screen.progressBar.progress in 54..56)
        // Advancing the main looper's clock by one second lets the countdown tick, so its text
        // must change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertNotEquals(left, screen.txtInProgressBar.text.toString())
        // the pending turns: the running one (marked) and the two after it
        val rows = rows(screen.recyclerView)
        assertEquals(listOf("علی محمدی", "رضا کریمی", "مهدی احمدی"), rows.map { text(it, R.id.name_user) })
        // Only the running turn's row gets an animated background.
        assertTrue(rows[0].background is AnimationDrawable)
        assertTrue(rows[1].background !is AnimationDrawable)
        // The avatar is loaded asynchronously, so the test waits for it rather than checking once.
        assertTrue(Host.runUntil { screen.avatarActiveFarmer.drawable != null })
    }

    @Test
    fun leavingTheCurrentCircuitBeforeItArrivesDoesNotCrash() {
        // crashesOf returns the throwables raised during the block, and the test expects none.
        val crashes = Host.crashesOf {
            // The backend answers only once it has its lock back, after the screen has moved on to
            // the call report, which keeps it on the back stack without a view.
            synchronized(backend.db) {
                open(R.id.CurrentCircuitFragment, "wellCode" to "101", "circuitCode" to "203", "timeStart" to "08:00", "timeEnd" to "20:00")
                shadowOf(Looper.getMainLooper()).idle()
                (screen() as CurrentCircuitFragment).binding.containerFragment.btnCallReport.performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun aCircuitTheServerDoesNotHaveShowsTheNoResponseView() {
        // Circuit 999 is absent from the backend.
        open(R.id.CurrentCircuitFragment, "wellCode" to "101", "circuitCode" to "999", "timeStart" to "08:00", "timeEnd" to "20:00")
        assertTrue(Host.runUntil(15) {
            (screen() as? CurrentCircuitFragment)?.takeIf { it.view != null }?.binding?.notResponse?.containerNoResponse?.isShown == true
        })
        // The loading view must be hidden once the no-response view is shown.
        assertFalse((screen() as CurrentCircuitFragment).binding.loading.containerLoading.isShown)
    }

    @Test
    fun stoppingTheWellShowsTheStopAndStartingResumesTheCircuit() {
        var screen = openCurrent()
        screen.binding.containerFragment.btnStopCircuit.performClick()
        confirm(screen)
        // The old instance is passed so the wait skips it until the stop has produced a new
        // screen.
        screen = reloaded(screen)
        with(screen.binding.containerFragment) {
            assertTrue(containerStopWell.isShown)
            assertTrue(timeStop.text.isNotEmpty())
            // the remaining turns, none marked as running; farmer 12 keeps the 50 minutes left of his turn
            val rows = rows(recyclerView)
            // After a stop, a stop row comes first and is followed by all three pending turns.
            assertEquals(listOf("توقف چاه", "علی محمدی", "رضا کریمی", "مهدی احمدی"), rows.map { text(it, R.id.name_user) })
            assertTrue(rows.none { it.background is AnimationDrawable })
            // Farmer 12's amount shows 0:49 or 0:50, depending on which side of a minute boundary
            // the stop happened.
            assertTrue(text(rows[1], R.id.amountWaterTime).matches(Regex("0:(49|50)")))
            btnStopCircuit.performClick()
            // A second stop shows a toast instead of a dialog; the toast text is passed as the
            // message so a failure shows what was actually shown.
            assertTrue(toast(), toast().contains("قبلاً آبیاری را متوقف کرده اید!"))
            btnStartCircuit.performClick()
        }
        confirm(screen)
        screen = reloaded(screen)
        assertTrue(screen.binding.containerFragment.containerActivityWell.isShown)
        assertEquals("علی محمدی در حال آبیاری است", screen.binding.containerFragment.currentFarmerName.text.toString())
    }

    @Test
    fun theWateringTimeIsChangedInHoursAndMinutes() {
        var screen = openCurrent()
        screen.binding.containerFragment.btnEditCurrentFarmer.performClick()
        // Only the hour field is filled, and the amount then reads "2:0" because the minutes are
        // not padded.
        confirm(screen, "editDialog", R.id.hour to "2")
        screen = reloaded(screen)
        assertEquals("2:0", screen.binding.containerFragment.currentFarmerAmountWater.text.toString())
        // Row 1 is the first waiting turn after the running one.
        rows(screen.binding.containerFragment.recyclerView)[1].findViewById<View>(R.id.btnEditTimeFarmer).performClick()
        confirm(screen, "editDialog", R.id.min to "50")
        screen = reloaded(screen)
        assertEquals("0:50", text(rows(screen.binding.containerFragment.recyclerView)[1], R.id.amountWaterTime))
    }

    @Test
    fun aFarmerIsRemovedFromTheCircuit() {
        var screen = openCurrent()
        screen.binding.containerFragment.btnDeleteCurrentFarmer.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen = reloaded(screen)
        // The next turn becomes the running one.
        assertEquals("رضا کریمی در حال آبیاری است", screen.binding.containerFragment.currentFarmerName.text.toString())
        rows(screen.binding.containerFragment.recyclerView).last().findViewById<View>(R.id.btnDeleteFarmer).performClick()
        confirm(screen)
        screen = reloaded(screen)
        // Three turns, less the running one and the last one, leave a single farmer.
        assertEquals(listOf("رضا کریمی"), rows(screen.binding.containerFragment.recyclerView).map { text(it, R.id.name_user) })
    }

    @Test
    fun theDialogsOfATurnStillWorkAfterThePhoneTurns() {
        var screen = openCurrent()
        rows(screen.binding.containerFragment.recyclerView).last().findViewById<View>(R.id.btnDeleteFarmer).performClick()
        // The phone is turned while the delete dialog is open, so the activity and the screen are
        // recreated.
        main = WellSession.turn()
        // null, because the recreated activity holds a fresh screen and any loaded instance is
        // accepted.
        screen = reloaded(null)
        // The dialog has to be restored under its tag in the recreated screen's child fragment
        // manager, or confirm's wait fails.
        confirm(screen)
        screen = reloaded(screen)
        assertEquals(listOf("علی محمدی", "رضا کریمی"), rows(screen.binding.containerFragment.recyclerView).map { text(it, R.id.name_user) })
        screen.binding.containerFragment.btnEditCurrentFarmer.performClick()
        main = WellSession.turn()
        screen = reloaded(null)
        confirm(screen, "editDialog", R.id.hour to "2")
        screen = reloaded(screen)
        assertEquals("2:0", screen.binding.containerFragment.currentFarmerAmountWater.text.toString())
        open(R.id.waitingCircuitFragment, "wellCode" to "101", "circuitCode" to "204", "timeStart" to "20:00", "timeEnd" to "23:45")
        // Circuit 204 has four turns; the delete dialog is opened on its first row before the
        // turn.
        rows(turnList(4))[0].findViewById<View>(R.id.btnDeleteFarmer).performClick()
        main = WellSession.turn()
        // The recreated screen is kept so the list check after deleting waits for a newer screen
        // than this one.
        val waiting = screen()
        // Waits until the recreated screen has loaded its list again before answering the restored
        // dialog.
        turnList(4)
        confirm(waiting)
        assertEquals("علی محمدی", text(rows(turnList(3, waiting))[0], R.id.name_user))
    }

    /** The list of the screen shown now once it holds [count] turns (a new screen when [before] is given). */
    private fun turnList(count: Int, before: Fragment? = null): RecyclerView {
        // itemCount counts every turn, while childCount > 0 makes sure rows are also laid out
        // before any are read.
        assertTrue(Host.runUntil(15) {
            screen().takeIf { it !== before }?.view?.findViewById<RecyclerView>(R.id.recyclerView)
                ?.let { it.adapter?.itemCount == count && it.childCount > 0 } == true
        })
        // The view is looked up again here, so the caller gets the list of the screen that passed
        // the wait.
        return screen().requireView().findViewById(R.id.recyclerView)
    }

    @Test
    fun theWaitingCircuitListsItsTurnsAndRemovesOne() {
        open(R.id.waitingCircuitFragment, "wellCode" to "101", "circuitCode" to "204", "timeStart" to "20:00", "timeEnd" to "23:45")
        val rows = rows(turnList(4))
        val screen = screen()
        // Four turns, none marked as running, since circuit 204 has not started.
        assertEquals(listOf("حسن رضایی", "علی محمدی", "رضا کریمی", "مهدی احمدی"), rows.map { text(it, R.id.name_user) })
        assertTrue(rows.none { it.background is AnimationDrawable })
        rows[0].findViewById<View>(R.id.btnDeleteFarmer).performClick()
        confirm(screen)
        // This screen is passed so the wait holds out for the screen that reloads after the
        // delete.
        assertEquals("علی محمدی", text(rows(turnList(3, screen))[0], R.id.name_user))
        screen().requireView().findViewById<View>(R.id.btnShowPriorityList).performClick()
        // the waiting circuit's first turn may move too
        assertEquals(1, turnList(3).getChildAt(0).tag)
    }

    @Test
    fun movingOnBeforeTheTurnsToReorderArriveShowsNoError() {
        // The lock keeps the priority list's data back until the user has already moved on to the
        // support screen.
        val crashes = Host.crashesOf {
            // The backend answers only once it has its lock back, after the list's view is gone.
            synchronized(backend.db) {
                open(R.id.priorityListFragment, "wellCode" to "101", "circuitCode" to "204", "isCurrentCircuit" to false)
                shadowOf(Looper.getMainLooper()).idle()
                open(R.id.supportFragment)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(emptyList<Throwable>(), crashes)
        // No toast may appear; mapping it through toast() puts its text into the failure message
        // if one does.
        assertEquals(null, ShadowToast.getLatestToast()?.let { toast() })
    }

    @Test
    @Config(qualifiers = "h800dp") // tall enough to show the three turns
    fun theTurnsAreReorderedButNotTheRunningOne() {
        openCurrent().binding.containerFragment.btnShowPriorityList.performClick()
        var list = turnList(3)
        val screen = screen()
        screen.requireView().findViewById<View>(R.id.saveList).performClick()
        // Saving with no change made shows a warning toast instead of sending anything.
        assertTrue(toast().contains("شما هنوز تغییری در لیست ایجاد نکرده اید!"))
        // The drag callback is built directly on the list's adapter, to make the same moves a
        // touch drag would.
        val drag = ItemMoveCallback(list.adapter as PriorityCurrentCircuitAdapter)
        val (running, second, third) = rows(list).map { list.getChildViewHolder(it) }
        // Zero movement flags mean the running turn cannot be dragged.
        assertEquals(0, drag.getMovementFlags(list, running))
        // Dropping another turn onto the running one is refused.
        assertFalse(drag.onMove(list, third, running))
        // Moving the third turn above the second is allowed.
        assertTrue(drag.onMove(list, third, second))
        screen.requireView().findViewById<View>(R.id.saveList).performClick()
        // Saving reloads the list in a new screen, which is why the old one is passed.
        list = turnList(3, screen)
        assertEquals(listOf("علی محمدی", "مهدی احمدی", "رضا کریمی"), rows(list).map { text(it, R.id.name_user) })
    }

    @Test
    fun aFarmerIsAddedToTheWaitingCircuit() {
        open(R.id.waitingCircuitFragment, "wellCode" to "101", "circuitCode" to "204", "timeStart" to "20:00", "timeEnd" to "23:45")
        turnList(4)
        screen().requireView().findViewById<View>(R.id.btnAddFarmer).performClick()
        // Waits for the add-farmer form, found by its mobile field.
        assertTrue(Host.runUntil { screen().view?.findViewById<View>(R.id.mobileNumber) != null })
        // Binds to the view that already exists, so the checks read the form that is on screen.
        val form = FragmentAddFarmerCircuitBinding.bind(screen().requireView())
        // Errors come one at a time, in this order: mobile empty, mobile invalid, name empty.
        form.btnAddFarmer.performClick()
        assertEquals("شماره موبایل کشاورز را وارد کنید", form.layoutMobileNumber.error.toString())
        // A 7-digit number is rejected, while an 11-digit one passes.
        form.mobileNumber.setText("0912000")
        form.btnAddFarmer.performClick()
        assertEquals("شماره موبایل کشاورز نامعتبر است", form.layoutMobileNumber.error.toString())
        form.mobileNumber.setText("09120000009")
        form.btnAddFarmer.performClick()
        assertEquals("نام و نام خانوادگی کشاورز را وارد کنید", form.layoutFullName.error.toString())
        form.fullName.setText("کاوه نوری")
        form.hour.setText("1")
        form.min.setText("15")
        form.btnAddFarmer.performClick()
        // A successful add clears the form and its errors.
        assertTrue(Host.runUntil { form.mobileNumber.text.isNullOrEmpty() })
        assertEquals("", form.fullName.text.toString())
        assertEquals(null, form.layoutFullName.error)
        // The new turn is appended last to circuit 204's turns in the backend.
        val added = backend.db.circuits.first { it.code == "204" }.turns.last()
        // 1 hour and 15 minutes is 75 minutes, which is 4500 seconds.
        assertEquals(75 * 60L, added.seconds)
        assertEquals("کاوه نوری", backend.db.user(added.user)?.family)
    }
}
