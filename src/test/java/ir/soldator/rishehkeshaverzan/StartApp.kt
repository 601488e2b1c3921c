package ir.soldator.rishehkeshaverzan

import android.app.Activity
import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The launcher tapping the app's icon, with Robolectric as the phone: starts the MAIN/LAUNCHER
 * activity, lets the splash run, follows the activities started, and prints each screen with
 * its visible text. Not a test: README's start command runs it (-Dbackend.url points the app at
 * a running replacement backend).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        var intent: Intent? = Host.launcherIntent()
        var screens = 0
        while (intent != null && screens++ < 5) {
            val activity = Host.launch<Activity>(intent).get()
            intent = Host.nextStartedActivity(5)
            println("== screen: ${activity.javaClass.simpleName}")
            Host.visibleText(activity.window.decorView).forEach { println("   $it") }
        }
    }
}
