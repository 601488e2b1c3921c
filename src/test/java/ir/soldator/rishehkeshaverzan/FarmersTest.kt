package ir.soldator.rishehkeshaverzan

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/** A session of [user] on well 101, MainActivity opened at [destination]. */
object WellSession {
    fun open(backend: BackendServer, destination: Int, user: Int = 11, args: Bundle? = bundleOf("wellCode" to "101")): MainActivity {
        backend.db.tokens["t$user"] = user
        val prefs = PreferenceHelper.customPrefs(Host.app, "user_data")
        PreferenceHelper[prefs, "token"] = "t$user"
        PreferenceHelper[prefs, "userId"] = user.toString()
        PreferenceHelper[PreferenceHelper.customPrefs(Host.app, "deep_well_data"), "wellCode"] = "101"
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // Screens of other issues that aren't built yet (the start destination) open as blank ones.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                try { super.instantiate(classLoader, className) } catch (e: Fragment.InstantiationException) { Fragment() }
        }
        val main = controller.setup().get()
        main.findNavController(R.id.nav_host_fragment_activity_main).navigate(destination, args)
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    fun screen(main: MainActivity): Fragment =
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()

    fun rows(main: MainActivity, id: Int = R.id.recyclerView): List<List<String>> {
        val list = screen(main).requireView().findViewById<RecyclerView>(id)
        return (0 until list.childCount).map { Host.visibleText(list.getChildAt(it)) }
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()
}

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
        backend.db.members.first { it.user == 12 }.minutes = 1500
        backend.db.members.first { it.user == 14 }.active = "0"
        val main = WellSession.open(backend, R.id.listFarmersFragment)
        val count = main.findViewById<android.widget.TextView>(R.id.farmerCount)
        assertTrue(Host.runUntil { count.isShown && WellSession.rows(main).size == 3 })
        assertEquals("3 نفر", count.text.toString())
        // 60 + 1500 + 45 minutes: the inactive farmer's 30 don't count.
        assertEquals("26 ساعت و 45 دقیقه", main.findViewById<android.widget.TextView>(R.id.totalWatering).text.toString())
        assertEquals("1 روز", main.findViewById<android.widget.TextView>(R.id.totalDays).text.toString())
        assertEquals(listOf("علی محمدی", "25:0", "فعال", "09120000002"), WellSession.rows(main)[1])
    }
}
