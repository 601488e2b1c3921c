/*
 * Checks where the launcher leads. With no token stored in user_data the next started activity is
 * LoginActivity, and with any token stored it is MainActivity. Each test launches the launcher
 * intent and reads the component of the next activity started.
 */
package ir.soldator.rishehkeshaverzan

import android.app.Activity
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun withoutASessionTheLauncherOpensTheLoginScreen() {
        Host.launch<Activity>(Host.launcherIntent())
        assertEquals(LoginActivity::class.java.name, Host.nextStartedActivity()?.component?.className)
    }

    @Test
    fun aStoredSessionOpensTheMainScreen() {
        PreferenceHelper[PreferenceHelper.customPrefs(Host.app, "user_data"), "token"] = "a token"
        Host.launch<Activity>(Host.launcherIntent())
        assertEquals(MainActivity::class.java.name, Host.nextStartedActivity()?.component?.className)
    }
}
