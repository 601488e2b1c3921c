/*
 * Drives the login, registration and code-verification screens under Robolectric. It checks field
 * errors, toasts, the intents each screen starts and the values saved to preferences. The private
 * Activity extensions type, click and read TextInputLayout errors by view id, and lastToast also
 * reads toasts drawn as custom views. Tests that talk to the server call Host.startBackend first
 * and wait on asynchronous results with Host.runUntil.
 */
package ir.soldator.rishehkeshaverzan

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import ir.soldator.rishehkeshaverzan.AccountHost.lastToast
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Helpers of the account and profile tests. */
object AccountHost {
    /** Toast text, also of Toasty's toasts (a custom view). */
    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()?.takeIf { it.isNotEmpty() }
        ?: (ShadowToast.getLatestToast()?.view as? ViewGroup)?.let { v ->
            (0 until v.childCount).map { v.getChildAt(it) }.filterIsInstance<TextView>().joinToString(" ") { it.text.toString() }
        }

    /** The main screen, moved on to [destination]. */
    fun openMain(destination: Int): MainActivity {
        // setup() runs create, start and resume. The looper is then idled so the navigation's
        // fragment transaction finishes before the caller reads views.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findNavController(R.id.nav_host_fragment_activity_main).navigate(destination)
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }
}

/**
 * These helpers look views up on the activity by id, so they only find views in its content.
 */
private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
/**
 * Returns null while the layout shows no error.
 */
private fun Activity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    // Builds the screen's intent with the mobileNumber and code extras that the login flow's own
    // intents carry. code defaults to 0.
    private fun <T : Activity> start(cls: Class<T>, mobile: String, code: Int = 0): T =
        Robolectric.buildActivity(cls, Intent(Host.app, cls).putExtra("mobileNumber", mobile).putExtra("code", code)).setup().get()

    /** Logs in with [mobile] on the login screen; the intent it starts. */
    private fun login(mobile: String): Intent {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.type(R.id.phoneNumber, mobile)
        // The terms box must be ticked, or login stops with a toast, as
        // theNumberRulesAndTheTermsBox shows.
        login.findViewById<CheckBox>(R.id.checkTerms).isChecked = true
        login.click(R.id.btnLogin)
        // The !! fails the test when login started no activity.
        return Host.nextStartedActivity()!!
    }

    @Test
    fun theNumberRulesAndTheTermsBox() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Typing and then clearing raises the empty-field error without a click, so validation
        // runs as the text changes.
        login.type(R.id.phoneNumber, "0912")
        login.type(R.id.phoneNumber, "")
        assertEquals("شماره موبایل خود را وارد کنید", login.error(R.id.phoneNumberLayout))
        // Ten digits fail the number check on clicking. The eleven-digit number below gets past it
        // to the terms check.
        login.type(R.id.phoneNumber, "0912000000")
        login.click(R.id.btnLogin)
        assertEquals("شماره موبایل نامعتبر است", login.error(R.id.phoneNumberLayout))
        login.type(R.id.phoneNumber, "09120000002")
        login.click(R.id.btnLogin)
        assertTrue(lastToast()!!.contains("لطفاً قوانین و مقررات ریشه را بپذیرید"))
        // Nothing is started while the terms are not accepted.
        assertNull(shadowOf(Host.app).nextStartedActivity)
        login.click(R.id.btnReadTerms)
        // The terms open in a dialog that its back button closes.
        val terms = ShadowDialog.getLatestDialog()
        assertTrue(terms.isShowing)
        terms.findViewById<View>(R.id.btnBack).performClick()
        assertFalse(terms.isShowing)
    }

    @Test
    fun offlineTheLoginScreenAsksToCheckAgain() {
        val cm = Host.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active default network, the login screen shows its offline DialogFragment as
        // soon as it is set up.
        shadowOf(cm).setDefaultNetworkActive(false)
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        var dialog = (screen.get() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        // Checking again while still offline keeps the dialog added.
        dialog.requireView().findViewById<View>(R.id.btnCheckAgain).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isAdded)
        // turned, the screen still shows one dialog, and its button still checks again
        val login = screen.recreate().get() as FragmentActivity
        shadowOf(Looper.getMainLooper()).idle()
        dialog = login.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        // Marking the network active with Wi-Fi transport lets the check pass, so the button must
        // then remove the dialog.
        shadowOf(cm).setDefaultNetworkActive(true)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        dialog.requireView().findViewById<View>(R.id.btnCheckAgain).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun aNewNumberRegistersAndAKnownOneGoesToTheCode() {
        Host.startBackend()
        // The first number is known to the backend and goes to the code screen. The unknown one
        // goes to registration with the number passed on.
        assertEquals(VerifyCodeActivity::class.java.name, login("09120000002").component?.className)
        val toRegister = login("09120000099")
        assertEquals(RegisterActivity::class.java.name, toRegister.component?.className)
        assertEquals("09120000099", toRegister.getStringExtra("mobileNumber"))
    }

    @Test
    fun registerChecksTheNameAndTheReferralCode() {
        Host.startBackend()
        val register = start(RegisterActivity::class.java, "09120000098")
        // An empty form reports the last name first.
        register.click(R.id.btnConfirm)
        assertEquals("نام خانوادگی را وارد کنید", register.error(R.id.lastNameLayout))
        register.type(R.id.lastName, "رضایی")
        // A three-digit referral code is refused on the screen, before any request.
        register.type(R.id.identificationCode, "501")
        register.click(R.id.btnConfirm)
        assertEquals("کد معرف باید 4 رقمی باشد", register.error(R.id.identificationCodeLayout))
        register.type(R.id.identificationCode, "7777")
        register.click(R.id.btnConfirm)
        // The backend does not know 7777, and runUntil waits for the asynchronous toast that says
        // so.
        Host.runUntil { lastToast()?.contains("7777") == true }
        assertTrue(lastToast()!!.contains("کد معرف «7777» پیدا نشد"))
        assertNull(shadowOf(Host.app).nextStartedActivity)
        register.type(R.id.identificationCode, "")
        // With the referral field empty, confirming asks in an AlertDialog, and its positive
        // button continues to the code screen.
        register.click(R.id.btnConfirm)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val toCode = Host.nextStartedActivity()!!
        assertEquals(VerifyCodeActivity::class.java.name, toCode.component?.className)
        assertEquals("09120000098", toCode.getStringExtra("mobileNumber"))
        // Changing the mobile number returns to the login screen.
        register.click(R.id.btnChangeMobile)
        assertEquals(LoginActivity::class.java.name, shadowOf(Host.app).nextStartedActivity.component?.className)
    }

    @Test
    fun theRightCodeStoresTheSessionAndOpensTheMainScreen() {
        Host.startBackend()
        // Logging in makes the backend issue a code, which arrives as the code extra of the intent
        // that login starts.
        val toCode = login("09120000002")
        val verify = start(VerifyCodeActivity::class.java, "09120000002")
        verify.click(R.id.btnConfirm)
        assertEquals("کد تایید پیامک شده را وارد کنید", verify.error(R.id.verifyCodeLayout))
        verify.type(R.id.verifyCode, "12")
        verify.click(R.id.btnConfirm)
        assertEquals("کد تایید باید 4 رقمی باشد", verify.error(R.id.verifyCodeLayout))
        val code = toCode.getIntExtra("code", 0).toString()
        // Picks a four-digit code guaranteed to differ from the real one.
        verify.type(R.id.verifyCode, if (code == "1234") "4321" else "1234")
        verify.click(R.id.btnConfirm)
        assertTrue(Host.runUntil { lastToast() == "کد تایید اشتباه است" })
        verify.type(R.id.verifyCode, code)
        verify.click(R.id.btnConfirm)
        // The right code starts MainActivity and saves the user fields, the token and the
        // api_token.
        assertEquals(MainActivity::class.java.name, Host.nextStartedActivity()?.component?.className)
        val user = PreferenceHelper.customPrefs(Host.app, "user_data")
        assertEquals(listOf("12", "09120000002"), listOf(user.getString("userId", null), user.getString("mobileNumber", null)))
        assertNotNull(user.getString("token", null))
        assertEquals("رضا", user.getString("fatherName", null))
        assertNotNull(PreferenceHelper.customPrefs(Host.app, "auth_data").getString("api_token", null))
        // Launching the app again with the saved session goes straight to MainActivity.
        Host.launch<Activity>(Host.launcherIntent())
        assertEquals(MainActivity::class.java.name, Host.nextStartedActivity()?.component?.className)
    }

    @Test
    fun theCountdownShowsMinutesAndSecondsAndResendRestartsIt() {
        val verify = start(VerifyCodeActivity::class.java, "09120000002")
        val timer = verify.findViewById<TextView>(R.id.txtTimer)
        // After 61 s the countdown has ended and the timer offers to resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("ارسال مجدد پیامک", timer.text.toString().trim())
        timer.performClick()
        // After tapping resend, 18.5 s of idle time must show 00:42, which pins both the restart
        // and the mm:ss format.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(18500))
        assertEquals("00:42", timer.text.toString())
    }
}
