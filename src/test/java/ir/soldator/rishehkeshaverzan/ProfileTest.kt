/*
 * Checks the profile screen, well picker, profile edit, avatar choice, retry, shop button, logout
 * and support screen against a fresh backend. session logs a mobile in through the app's own API
 * clients and stores the returned data in the preferences. The tests then open MainActivity at a
 * destination and poll until the profile content appears. Gallery and camera results are fed back
 * with Robolectric's receiveResult.
 */
package ir.soldator.rishehkeshaverzan

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.gif.GifDrawable
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import ir.soldator.rishehkeshaverzan.AccountHost.lastToast
import ir.soldator.rishehkeshaverzan.AccountHost.openMain
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClient
import ir.soldator.rishehkeshaverzan.api.RetrofitClientLaravelApi
import ir.soldator.rishehkeshaverzan.api.laravel_section.token_api.GetApiTokenRequest
import ir.soldator.rishehkeshaverzan.api.login.LoginRequest
import ir.soldator.rishehkeshaverzan.api.login.verify.VerifyRequest
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * This is a getter, so each use reads the preference file again.
     */
    private val user get() = PreferenceHelper.customPrefs(Host.app, "user_data")
    private val well get() = PreferenceHelper.customPrefs(Host.app, "deep_well_data")

    @Before
    fun startBackend() {
        // This sets the backend URL property and resets the cached Retrofit service, so later
        // clients reach this backend.
        Host.startBackend()
    }

    /** Logs [mobile] in on the backend and stores the session the way the code screen does. */
    private fun session(mobile: String) {
        // The login reply carries the SMS code, and verifying it returns the token and user info.
        // A second client then fetches the api token for that user id.
        val api = RetrofitClient.getInstance().create(ApiInterface::class.java)
        // runBlocking is needed because the API methods are suspend functions.
        val (data, apiToken) = runBlocking {
            val code = api.login(LoginRequest(mobile)).body()!!.data!!.sms_code
            val data = api.verifyCode(VerifyRequest(mobile, code.toString())).body()!!.data
            data to RetrofitClientLaravelApi.getInstance().create(ApiInterface::class.java)
                .getApiToken(GetApiTokenRequest(data.userinfo.id_karbar.toString())).body()!!.api_token
        }
        PreferenceHelper[user, "token"] = data.token
        PreferenceHelper[user, "userId"] = data.userinfo.id_karbar
        PreferenceHelper[user, "fullName"] = data.userinfo.family
        PreferenceHelper[user, "mobileNumber"] = data.userinfo.mobile
        PreferenceHelper[user, "nationalCode"] = data.userinfo.codemeli
        PreferenceHelper[user, "fatherName"] = data.userinfo.fathername
        // The api token goes to its own preference file, auth_data.
        PreferenceHelper[PreferenceHelper.customPrefs(Host.app, "auth_data"), "api_token"] = apiToken
    }

    private fun openProfile(): MainActivity {
        val main = openMain(R.id.navigation_profile)
        // The profile loads from the network, so this waits until both the content and the avatar
        // view are shown.
        assertTrue(Host.runUntil { main.findViewById<View>(R.id.containerFragment).isShown && main.findViewById<View>(R.id.profileImage).isShown })
        return main
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun theProfileShowsTheUserAndHisWells() {
        session("09120000002")
        val main = openProfile()
        assertEquals(listOf("علی محمدی", "رضا", "09120000002", "0012345672"),
            listOf(R.id.fullName, R.id.fatherName, R.id.mobileNumber, R.id.nationalCode).map { text(main, it) })
        val picker = main.findViewById<AutoCompleteTextView>(R.id.textItem)
        // The user has exactly one well, and the picker's first item is also shown as the current
        // well.
        assertEquals("چاه قنات‌آباد" to 1, picker.adapter.getItem(0) to picker.adapter.count)
        assertEquals(picker.adapter.getItem(0), text(main, R.id.currentDeepWell))
        assertTrue(Host.runUntil { main.findViewById<ImageView>(R.id.profileImage).drawable is BitmapDrawable })
        // The shop button is hidden for this user, unlike user 6 below.
        assertEquals(View.GONE, main.findViewById<View>(R.id.btnGoToShop).visibility)
    }

    @Test
    fun pickingAWellStoresItAndOpensTheWaterScreen() {
        session("09120000002")
        val main = openProfile()
        val picker = main.findViewById<AutoCompleteTextView>(R.id.textItem)
        // false skips filtering the dropdown, and the text change alone is expected to store the
        // well and navigate.
        picker.setText(picker.adapter.getItem(0).toString(), false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("101", well.getString("wellCode", null))
        assertEquals(R.id.navigation_water, main.findNavController(R.id.nav_host_fragment_activity_main).currentDestination?.id)
    }

    private fun editProfile(main: MainActivity, name: String, nationalCode: String) {
        main.findViewById<View>(R.id.btnEditProfile).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // The edit sheet opens prefilled with the name shown on the profile.
        assertEquals(text(main, R.id.fullName), sheet.findViewById<EditText>(R.id.fullName).text.toString())
        sheet.findViewById<EditText>(R.id.fullName).setText(name)
        sheet.findViewById<EditText>(R.id.nationalCode).setText(nationalCode)
        sheet.findViewById<View>(R.id.btnSubmit).performClick()
    }

    @Test
    fun anEditIsSavedOrItsRefusalShown() {
        session("09120000003")
        val main = openProfile()
        // A 3-digit national code is refused with a message, and the profile stays shown.
        editProfile(main, "رضا کریمی نو", "123")
        assertTrue(Host.runUntil { lastToast()?.contains("کد ملی باید ده رقم باشد") == true })
        assertTrue(main.findViewById<View>(R.id.containerFragment).isShown)
        // A 10-digit code is accepted, shown and stored in user_data.
        editProfile(main, "رضا کریمی نو", "0012345679")
        assertTrue(Host.runUntil { lastToast()?.contains("ویرایش پروفایل با موفقیت انجام شد") == true })
        assertTrue(Host.runUntil { main.findViewById<View>(R.id.containerFragment).isShown && text(main, R.id.fullName) == "رضا کریمی نو" })
        assertEquals("0012345679", user.getString("nationalCode", null))
    }

    @Test
    fun aPictureFromTheGalleryBecomesTheAvatar() {
        session("09120000003")
        val main = openProfile()
        // a picker closed with no picture leaves the avatar as it was, not the loading spinner
        val avatar = main.findViewById<ImageView>(R.id.profileImage)
        main.findViewById<View>(R.id.btnChooseAvatar).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnGallery).performClick()
        // The gallery request is answered as cancelled with no data.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        // This always returns false, so it just runs the looper for two seconds.
        Host.runUntil(2) { false }
        assertTrue(avatar.drawable != null && avatar.drawable !is GifDrawable)
        main.findViewById<View>(R.id.btnChooseAvatar).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnGallery).performClick()
        // An 8×8 PNG is written to the cache and returned as a file Uri.
        val picked = File(Host.app.cacheDir, "me.png")
        picked.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        assertTrue(Host.runUntil { user.getString("avatar", null) != null })
        // 13 is the id of the user signed in above.
        assertTrue(user.getString("avatar", null)!!.contains("/files/avatar-13-"))
        assertTrue(lastToast()!!.contains("تصویر پروفایل ذخیره شد"))
        main.findViewById<View>(R.id.btnChooseAvatar).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCamera).performClick()
        val shot = shadowOf(main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.action)
        // The camera result carries a Bitmap in the "data" extra, and the stored avatar is
        // expected to end in .jpg.
        shadowOf(main).receiveResult(shot.intent, Activity.RESULT_OK, Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        assertTrue(Host.runUntil { user.getString("avatar", null)!!.endsWith(".jpg") })
    }

    @Test
    fun withoutAReplyCheckAgainLoadsTheProfile() {
        session("09120000002")
        val backend = System.getProperty("backend.url")
        // The profile request to this address fails, which brings up the no-reply view.
        System.setProperty("backend.url", "http://127.0.0.1:9")
        val main = openMain(R.id.navigation_profile)
        assertTrue(Host.runUntil { main.findViewById<View>(R.id.notResponse).isShown })
        // With the URL restored, check again must load the profile.
        System.setProperty("backend.url", backend)
        main.findViewById<View>(R.id.btnCheckAgain).performClick()
        assertTrue(Host.runUntil { main.findViewById<View>(R.id.containerFragment).isShown })
    }

    @Test
    fun theShopButtonIsForTheListedUsers() {
        // No login happens here; a token and user id 6 are stored directly.
        PreferenceHelper[user, "token"] = "a token"
        PreferenceHelper[user, "userId"] = "6"
        val main = openProfile()
        main.findViewById<View>(R.id.btnGoToShop).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_shop, main.findNavController(R.id.nav_host_fragment_activity_main).currentDestination?.id)
    }

    @Test
    fun loggingOutClearsTheSessionAndOpensTheLoginScreen() {
        session("09120000002")
        // A stored well ensures that logging out must empty deep_well_data too.
        PreferenceHelper[well, "wellCode"] = "101"
        val main = openProfile()
        main.findViewById<View>(R.id.btnExitAccount).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
        // Each of the three preference files must be left empty.
        assertEquals(listOf(0, 0, 0), listOf("user_data", "deep_well_data", "auth_data").map { PreferenceHelper.customPrefs(Host.app, it).all.size })
    }

    @Test
    fun theSupportScreenCallsAndLinks() {
        session("09120000002")
        val main = openMain(R.id.supportFragment)
        assertEquals("نسخه 1.0.36", text(main, R.id.versionApp))
        main.findViewById<View>(R.id.btnSite).performClick()
        assertEquals(Uri.parse("https://risheh.example"), shadowOf(main).nextStartedActivity.data)
        main.findViewById<View>(R.id.instagram_icon).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
        main.findViewById<View>(R.id.btnCallSupport).performClick()
        // The first call click only requests the permission, and after the grant a second click
        // starts the call.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).lastRequestedPermission.requestedPermissions.single())
        shadowOf(Host.app).grantPermissions(Manifest.permission.CALL_PHONE)
        main.findViewById<View>(R.id.btnCallSupport).performClick()
        assertEquals(Intent.ACTION_CALL, shadowOf(main).nextStartedActivity.action)
    }
}
