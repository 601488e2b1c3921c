/*
 * Checks the well's message board and settings screens against a BackendServer started before and
 * stopped after each test. The tests seed and inspect its in-memory db directly. WellSession opens
 * MainActivity on a destination as a given user and reads back the board's rows, a single row, the
 * current screen fragment and the latest toast. The cases cover type labels, delete rights, the
 * empty state, refresh, posting rights, deleting after confirmation and across a rotation,
 * choosing a well first, and the SMS reminder hours.
 */
package ir.soldator.rishehkeshaverzan

import android.os.Looper
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import ir.soldator.rishehkeshaverzan.ui.water.WaterFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.Note
import java.time.Duration

/**
 * A 1200dp-high screen lays out more rows at once than the default size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class BoardAndSettingsTest {
    private lateinit var backend: BackendServer

    @Before
    fun start() { backend = Host.startBackend() }

    @After
    fun stop() = backend.stop()

    /**
     * isShown is true only when the view and all its ancestors are visible and attached.
     */
    private fun shown(main: MainActivity, id: Int) = main.findViewById<View>(id).isShown

    @Test
    fun messagesShowByTypeAndOnlyOnesOwnCanBeDeleted() {
        // Note timestamps are in seconds.
        val now = System.currentTimeMillis() / 1000
        // Two extra notes from user 13 bring the board to four rows.
        backend.db.notes += Note(4, "101", 13, "نوع دیگر", "1", now)
        backend.db.notes += Note(5, "101", 13, "نوع پنهان", "3", now)
        val main = WellSession.open(backend, R.id.navigation_messages, user = 12)
        assertTrue(Host.runUntil { WellSession.rows(main).size == 4 })
        val rows = WellSession.rows(main)
        assertEquals(listOf("میراب", "کشاورز", "کشاورز", "تعریف نشده"), rows.map { it[1] })
        // Only farmer 12's own message offers "حذف".
        assertEquals(listOf(false, true, false, false), rows.map { "حذف" in it })
        // Every row shows at least four texts.
        assertTrue(rows.all { it.size >= 4 })
        assertTrue(shown(main, R.id.btnSend))
    }

    @Test
    fun anEmptyBoardShowsNoDataUntilARefreshBringsMessages() {
        backend.db.notes.clear()
        val main = WellSession.open(backend, R.id.navigation_messages)
        // both first fetches (the screen's and the refresh's) answer before the spinner is read
        assertTrue(Host.runUntil { shown(main, R.id.notData) && !shown(main, R.id.progressRefresh) })
        backend.db.notes += Note(9, "101", 12, "پیام تازه", "7", System.currentTimeMillis() / 1000)
        // A note added on the server must appear after 30 s of idle time, with no user action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue(Host.runUntil { WellSession.rows(main).size == 1 })
        assertTrue(shown(main, R.id.recyclerView) && !shown(main, R.id.notData))
    }

    @Test
    fun aWellTheUserIsNotInShowsTheServersWordAndLeavesNoLoadingDialog() {
        val main = WellSession.open(backend, R.id.navigation_messages, user = 15)
        // User 15 is not in the well. The server's refusal must show as a toast, and no loading
        // dialog may stay open.
        assertTrue(Host.runUntil { WellSession.toast() == "شما عضو این چاه نیستید" })
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun aFarmerWithoutTheRightMayNotPost() {
        val main = WellSession.open(backend, R.id.navigation_messages, user = 14)
        // User 14 lacks the posting right, so a notice takes the place of the input and the send
        // button.
        assertTrue(Host.runUntil { shown(main, R.id.notPermissionSend) })
        assertTrue(!shown(main, R.id.edtMessage) && !shown(main, R.id.btnSend))
    }

    @Test
    fun aMessageIsSentAndOnesOwnDeletedAfterConfirming() {
        val main = WellSession.open(backend, R.id.navigation_messages, user = 12)
        assertTrue(Host.runUntil { WellSession.rows(main).size == 3 })
        main.findViewById<View>(R.id.btnSend).performClick()
        // An empty message is refused on the screen with a toast.
        assertEquals("لطفاً متن پیام مورد نظر را وارد کنید.", WellSession.toast())
        main.findViewById<EditText>(R.id.edtMessage).setText("آب امروز کم است")
        main.findViewById<View>(R.id.btnSend).performClick()
        assertTrue(Host.runUntil { WellSession.rows(main).size == 4 && WellSession.toast() == "پیام ثبت شد" })
        // Row 1 is the user's own message, the only one with a delete button, as the first test
        // shows.
        WellSession.row(main, 1).findViewById<View>(R.id.btnDeleteMessage).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirm dialog is a child fragment of the screen, found by tag.
        val confirm = WellSession.screen(main).childFragmentManager.findFragmentByTag("ConfirmDialogFragment") as DialogFragment
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Host.runUntil { WellSession.rows(main).size == 3 })
        // The sent note became id 4, and note 2, shown in row 1, is gone from the server.
        assertEquals(listOf(1, 3, 4), backend.db.notes.map { it.id })
    }

    @Test
    fun aDeleteConfirmedAfterThePhoneTurnsStillDeletesTheMessage() {
        var main = WellSession.open(backend, R.id.navigation_messages, user = 12)
        assertTrue(Host.runUntil { WellSession.rows(main).size == 3 })
        WellSession.row(main, 1).findViewById<View>(R.id.btnDeleteMessage).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // turn() recreates the activity. The restored confirm dialog must keep its message and
        // still delete.
        main = WellSession.turn()
        val confirm = WellSession.screen(main).childFragmentManager.findFragmentByTag("ConfirmDialogFragment") as DialogFragment
        assertEquals("آیا از حذف این پیام اطمینان دارید؟", confirm.dialog!!.findViewById<TextView>(android.R.id.message).text.toString())
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Host.runUntil { WellSession.rows(main).size == 2 })
        assertEquals(listOf(1, 3), backend.db.notes.map { it.id })
    }

    /** MainActivity on its start screen, news, for [user] signed in with no well chosen yet. */
    private fun startScreen(user: Int): MainActivity {
        // Signs in and clears the chosen-well preferences, so no well is selected.
        WellSession.signIn(backend, user)
        PreferenceHelper.customPrefs(Host.app, "deep_well_data").edit().clear().commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun tap(main: MainActivity, icon: Int) {
        // idle() lets the resulting navigation finish.
        main.findViewById<View>(icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theBoardAndSettingsTappedBeforeAWellIsChosenOpenTheWaterTabFirst() {
        var main = startScreen(12)
        tap(main, R.id.ic_messages)
        // With no well chosen, the board icon opens the water tab instead.
        assertEquals(R.id.navigation_water, main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
        val wellData = PreferenceHelper.customPrefs(Host.app, "deep_well_data")
        // The water tab chooses well 101 for user 12 and the board icon appears, so a second tap
        // opens the board.
        assertTrue(Host.runUntil { wellData.getString("wellCode", null) == "101" && shown(main, R.id.ic_messages) })
        tap(main, R.id.ic_messages)
        assertTrue(Host.runUntil { WellSession.rows(main).size == 3 })

        main = startScreen(15)
        tap(main, R.id.ic_setting)
        // User 15 has no access, so the water screen shows its no-access view.
        val water = WellSession.screen(main) as WaterFragment
        assertTrue(Host.runUntil { water.binding.notAccess.containerNoResponse.isShown })
    }

    @Test
    fun theReminderHoursAreSentAndConfirmed() {
        val main = WellSession.open(backend, R.id.navigation_settings)
        main.findViewById<EditText>(R.id.firstSmsHour).setText("10")
        main.findViewById<EditText>(R.id.secondSmsHour).setText("3")
        main.findViewById<View>(R.id.btnSubmit).performClick()
        // The toast lists the sent hours, with 0 for the unset third value.
        assertTrue(Host.runUntil { WellSession.toast()?.contains("10، 3 و 0") == true })
        val well = backend.db.wells.first()
        // The server stored the three values in payam1, payam2 and tamas1.
        assertEquals(listOf("10", "3", "0"), listOf(well.payam1, well.payam2, well.tamas1))
    }
}
