package ir.soldator.rishehkeshaverzan

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ir.soldator.rishehkeshaverzan.api.RetrofitService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendServer

/**
 * The phone around the app under Robolectric: the launcher's intent, the main looper run in real
 * time (network replies and the splash's delay take real time), and the replacement backend.
 */
object Host {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The activity a launcher starts: the one the manifest gives MAIN and LAUNCHER. */
    fun launcherIntent(): Intent {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val activity = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        return main.setClassName(app, activity.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()

    /**
     * The uncaught exceptions (app crashes) from running [steps] and then the main looper for two
     * seconds, so that replies held back during [steps] arrive after them.
     */
    fun crashesOf(steps: () -> Unit): List<Throwable> {
        val crashes = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            steps()
            runUntil(2) { false }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        return crashes
    }

    /** Runs the main looper while real time passes, until [done] holds or [seconds] pass. */
    fun runUntil(seconds: Long = 10, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    fun nextStartedActivity(seconds: Long = 10): Intent? {
        var next: Intent? = null
        runUntil(seconds) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /** The texts a person sees in [view], in layout order. */
    fun visibleText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A fresh replacement backend that the app's base-URL setting points at. */
    fun startBackend(): BackendServer = BackendServer.start().also {
        System.setProperty("backend.url", it.baseUrl)
        RetrofitService.retrofitService = null
    }
}
