/*
 * Drives the farmer screens of MainActivity under Robolectric against a backend started fresh for
 * each test, then checks both the screen and the backend's stored members. WellSession signs a
 * user in by adding a token to the backend's token table and writing the same token, user id and
 * well code into the app's preferences. It then builds MainActivity, navigates to a destination
 * and idles the main looper. Its helpers read the shown destination fragment, the visible texts of
 * its list rows and the latest toast. Replies arrive on real time, so tests poll with
 * Host.runUntil instead of a single idle.
 */
package ir.soldator.rishehkeshaverzan

import android.os.Bundle
import android.os.Looper
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import ir.soldator.rishehkeshaverzan.adapters.PriorityListFarmersAdapter
import ir.soldator.rishehkeshaverzan.ui.water.list_farmers.ListFarmersFragment
import org.robolectric.shadows.ShadowDialog
import java.io.File
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/** A session of [user] on well 101, MainActivity opened at [destination]. */
object WellSession {
    /** Stores [user]'s session, with a token the backend knows, and well 101 as the chosen one. */
    fun signIn(backend: BackendServer, user: Int = 11) {
        // The key is the same string stored as the app's token below, so a request carrying "t11"
        // resolves to user 11 on the backend.
        backend.db.tokens["t$user"] = user
        // These are the same preference files ProfileTest reads and clears.
        val prefs = PreferenceHelper.customPrefs(Host.app, "user_data")
        PreferenceHelper[prefs, "token"] = "t$user"
        PreferenceHelper[prefs, "userId"] = user.toString()
        // This matches the default args bundle of open, so the chosen well and the navigation
        // argument agree.
        PreferenceHelper[PreferenceHelper.customPrefs(Host.app, "deep_well_data"), "wellCode"] = "101"
    }

    /** The last MainActivity [start] made, to turn the phone with. */
    lateinit var phone: ActivityController<MainActivity>

    /** MainActivity on its start screen for [user], signed in. */
    fun start(backend: BackendServer, user: Int = 11): MainActivity {
        // The session must be stored before setup() drives the new activity through create, start
        // and resume.
        signIn(backend, user)
        phone = Robolectric.buildActivity(MainActivity::class.java).setup()
        return phone.get()
    }

    /** The MainActivity that the system makes anew, from the saved state, when the phone is turned. */
    fun turn(): MainActivity = phone.recreate().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * destination is a navigation graph id. Passing null for args navigates without the well code.
     */
    fun open(backend: BackendServer, destination: Int, user: Int = 11, args: Bundle? = bundleOf("wellCode" to "101")): MainActivity {
        val main = start(backend, user)
        main.findNavController(R.id.nav_host_fragment_activity_main).navigate(destination, args)
        // Idling finishes the fragment transaction and view creation, but network replies may
        // still be pending.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /**
     * The NavHostFragment is the activity's primary navigation fragment, and its child manager's
     * primary fragment is the destination on screen. Either !! throws if nothing is shown yet.
     */
    fun screen(main: MainActivity): Fragment =
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * This counts only laid-out children, not adapter items. The class's tall-screen qualifier
     * lets all rows lay out.
     */
    fun rows(main: MainActivity, id: Int = R.id.recyclerView): List<List<String>> {
        val list = screen(main).requireView().findViewById<RecyclerView>(id)
        return (0 until list.childCount).map { Host.visibleText(list.getChildAt(it)) }
    }

    /**
     * This first tries a toast made from text. It then falls back to a custom-view toast whose
     * first child is a TextView, and returns null if neither exists.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ((ShadowToast.getLatestToast()?.view as? ViewGroup)?.getChildAt(0) as? TextView)?.text?.toString()

    /**
     * index is a position among the laid-out children, as in rows.
     */
    fun row(main: MainActivity, index: Int): View =
        screen(main).requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(index)
}

/**
 * Host.startBackend also clears the cached Retrofit service, so each test's client uses the new
 * backend's URL.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class FarmersTest {
    private lateinit var backend: BackendServer

    @Before
    fun start() { backend = Host.startBackend() }

    @After
    fun stop() = backend.stop()

    @Test
    fun theListShowsTheActiveFarmersWithTheirCountHoursAndDays() {
        // Member 12 gets 1500 minutes and member 14 is made inactive, so only three farmers should
        // be listed.
        backend.db.members.first { it.user == 12 }.minutes = 1500
        backend.db.members.first { it.user == 14 }.active = "0"
        val main = WellSession.open(backend, R.id.listFarmersFragment)
        val count = main.findViewById<android.widget.TextView>(R.id.farmerCount)
        // Both conditions are polled, because the count label and the rows appear only after the
        // reply.
        assertTrue(Host.runUntil { count.isShown && WellSession.rows(main).size == 3 })
        assertEquals("3 نفر", count.text.toString())
        // 60 + 1500 + 45 minutes: the inactive farmer's 30 don't count.
        assertEquals("26 ساعت و 45 دقیقه", main.findViewById<android.widget.TextView>(R.id.totalWatering).text.toString())
        // 1605 minutes is 26 hours 45 minutes, and 26 hours shows as 1 whole day, the remaining 2
        // hours dropped.
        assertEquals("1 روز", main.findViewById<android.widget.TextView>(R.id.totalDays).text.toString())
        // 1500 minutes shows as 25:0, hours and unpadded minutes.
        assertEquals(listOf("علی محمدی", "25:0", "فعال", "09120000002"), WellSession.rows(main)[1])
    }

    private fun openList(): MainActivity {
        val main = WellSession.open(backend, R.id.listFarmersFragment)
        // With no changes to the data, all four members are active, so four rows are expected.
        assertTrue(Host.runUntil { WellSession.rows(main).size == 4 })
        return main
    }

    @Test
    fun leavingTheListBeforeItArrivesDoesNotCrash() {
        // crashesOf records every uncaught exception while the steps run and for two more seconds.
        val crashes = Host.crashesOf {
            // The backend answers only once it has its lock back, after the screen is gone.
            synchronized(backend.db) {
                // The screen is popped right after opening, so the list reply lands after its
                // fragment is gone.
                WellSession.open(backend, R.id.listFarmersFragment).findNavController(R.id.nav_host_fragment_activity_main).popBackStack()
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun editingAFarmerSavesItAndReloadsTheList() {
        val main = openList()
        // Row 2 is member 13, as the toast and the lookup below confirm.
        WellSession.row(main, 2).findViewById<View>(R.id.btnEditFarmer).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.hour).setText("2")
        sheet.findViewById<EditText>(R.id.min).setText("15")
        // After this click the member's daryaftPayam is expected to be "0".
        sheet.findViewById<CheckBox>(R.id.smsStatus).performClick()
        sheet.findViewById<View>(R.id.btnSubmit).performClick()
        assertTrue(Host.runUntil { WellSession.toast() == "تنظیمات رضا کریمی ذخیره شد" })
        val member = backend.db.members.first { it.user == 13 }
        // 2 h 15 min gives 2 × 60 + 15 = 135 minutes.
        assertEquals(135 to "0", member.minutes to member.daryaftPayam)
        assertTrue(Host.runUntil { WellSession.rows(main).getOrNull(2)?.get(1) == "2:15" })
    }

    @Test
    fun aCallAsksForThePermissionAndCallsOnceGranted() {
        val main = openList()
        // CALL_PHONE is not yet granted, so the click only requests it.
        WellSession.row(main, 1).findViewById<View>(R.id.btnCallFarmer).performClick()
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).lastRequestedPermission.requestedPermissions[0])
        // Before the answer only the permission dialog has started, no call.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).nextStartedActivity.action)
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
        shadowOf(Host.app).grantPermissions(Manifest.permission.CALL_PHONE)
        // Robolectric does not answer permission dialogs, so the grant is delivered by hand with
        // the fragment's request code.
        main.onRequestPermissionsResult(
            ListFarmersFragment.REQUEST_PHONE_CALL, arrayOf(Manifest.permission.CALL_PHONE), intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        val call = shadowOf(main).nextStartedActivity
        // The number is row 1's mobile.
        assertEquals(Intent.ACTION_CALL to "tel:09120000002", call.action to call.dataString)
    }

    @Test
    fun theListIsSavedAsAPdfAndOpened() {
        val main = openList()
        // With the permission already granted, the click exports at once with no request.
        shadowOf(Host.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        main.findViewById<View>(R.id.btnPdfList).performClick()
        // The toast is checked without polling, so the file must be written during the click
        // itself.
        assertEquals("فایل در پوشه ی دانلودها ذخیره شد", WellSession.toast())
        val view = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "application/pdf", view.action to view.type)
        assertTrue(File(view.data!!.path!!).length() > 0)
    }

    @Test
    fun reorderingIsSavedAndTheScreenReopensInTheNewOrder() {
        val main = WellSession.open(backend, R.id.priorityListFarmersFragment)
        assertTrue(Host.runUntil { WellSession.rows(main).size == 4 })
        main.findViewById<View>(R.id.saveList).performClick()
        // Saving an unchanged order is refused with a toast.
        assertEquals("شما هنوز تغییری در لیست ایجاد نکرده اید!", WellSession.toast())
        // The drag of the first farmer to the end, as the touch helper reports it.
        (main.findViewById<RecyclerView>(R.id.recyclerView).adapter as PriorityListFarmersAdapter).onRowMoved(0, 3)
        main.findViewById<View>(R.id.saveList).performClick()
        val order = listOf("علی محمدی", "رضا کریمی", "مهدی احمدی", "حسن رضایی")
        assertTrue(Host.runUntil { WellSession.rows(main).map { it[0] } == order && WellSession.toast() == "عملیات با موفقیت انجام شد" })
        // The stored priorities must follow the new order on the backend too.
        assertEquals(listOf(12, 13, 14, 11), backend.db.members.sortedBy { it.priority }.map { it.user })
    }

    @Test
    fun addingAFarmerChecksMobileAndNameThenSendsTheMinutes() {
        val main = WellSession.open(backend, R.id.addFarmerSystemWellFragment)
        fun error(id: Int) = main.findViewById<TextInputLayout>(id).error?.toString()
        val add = main.findViewById<View>(R.id.btnAddFarmer)
        val mobile = main.findViewById<EditText>(R.id.mobileNumber)
        // Each click stops at the first failing field: empty mobile, then a 7-digit mobile, then a
        // missing name.
        add.performClick()
        assertEquals("شماره موبایل کشاورز را وارد کنید", error(R.id.layoutMobileNumber))
        mobile.setText("0912000")
        add.performClick()
        assertEquals("شماره موبایل کشاورز نامعتبر است", error(R.id.layoutMobileNumber))
        mobile.setText("09120000005")
        add.performClick()
        assertEquals("نام و نام خانوادگی کشاورز را وارد کنید", error(R.id.layoutFullName))
        main.findViewById<EditText>(R.id.fullName).setText("سارا حسینی")
        // 1 h 30 min is sent as 90 minutes.
        main.findViewById<EditText>(R.id.hour).setText("1")
        main.findViewById<EditText>(R.id.min).setText("30")
        add.performClick()
        assertTrue(Host.runUntil { WellSession.toast() == "کشاورز به چاه موتور اضافه شد" })
        // The backend stores the new farmer as user 15.
        assertEquals(90, backend.db.members.first { it.user == 15 }.minutes)
        // After success the form is cleared.
        assertEquals("", mobile.text.toString())
    }
}
