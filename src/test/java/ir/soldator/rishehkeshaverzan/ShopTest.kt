package ir.soldator.rishehkeshaverzan

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ShopTest {

    private lateinit var backend: BackendServer
    private lateinit var main: MainActivity

    /** User 11 logged in (user_data as VerifyCodeActivity stores it, the api token from POST test), on the shop tab. */
    @Before
    fun openTheShop() {
        backend = Host.startBackend()
        val test = URL(backend.baseUrl + "/risheh/public/api/v1/test").openConnection() as HttpURLConnection
        test.requestMethod = "POST"
        test.doOutput = true
        test.setRequestProperty("Content-Type", "application/json")
        test.outputStream.use { it.write("""{"user_id":"11"}""".toByteArray()) }
        val apiToken = JsonParser.parseString(test.inputStream.reader().readText()).asJsonObject["api_token"].asString
        val user = PreferenceHelper.customPrefs(Host.app, "user_data")
        PreferenceHelper[user, "token"] = "a token"
        PreferenceHelper[user, "userId"] = "11"
        PreferenceHelper[PreferenceHelper.customPrefs(Host.app, "auth_data"), "api_token"] = apiToken
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // Screens of other issues that aren't in this build yet (the start destination) open blank.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                try { super.instantiate(classLoader, className) } catch (e: Fragment.InstantiationException) { Fragment() }
        }
        main = controller.setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_shop
        assertTrue(Host.runUntil { screen() is ir.soldator.rishehkeshaverzan.ui.shop.ShopFragment && text().contains("نهال پسته اکبری") })
    }

    @After
    fun stopBackend() = backend.stop()

    private fun screen(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
        ?.childFragmentManager?.primaryNavigationFragment

    private fun view(id: Int): View = screen()!!.requireView().findViewById(id)

    private fun text(id: Int? = null): String =
        screen()?.view?.let { Host.visibleText(if (id == null) it else it.findViewById(id)).joinToString(" | ") } ?: ""

    /** The row of [list] that shows [title]. */
    private fun row(list: Int, title: String): View {
        val rv = view(list) as RecyclerView
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { title in Host.visibleText(it) }
    }

    private fun toast(): String {
        fun texts(v: View?): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(ShadowToast.getLatestToast()?.view).joinToString(" ")
    }

    private fun cart() = backend.db.cart.filter { it.userId == 11 }.associate { it.productId to it.number }

    @Test
    fun theShopHomeShowsTopLevelCategoriesSpecialAndLatestProductsAndTheBadge() {
        assertTrue(Host.runUntil { text(R.id.text_count) == "0" })
        assertEquals("بذر و نهال | کود و سم | ابزار آبیاری", text(R.id.categoriesList))
        assertTrue(text(R.id.special_products_list).startsWith("سم علف‌کش یک لیتری"))
        assertTrue(text(R.id.last_products_list).startsWith("نهال پسته اکبری"))
        assertTrue("نهال پسته اکبری" !in text(R.id.special_products_list))
    }

    @Test
    fun addingFromTheShopHomeTellsTheUserAndTheBadgeFollows() {
        row(R.id.special_products_list, "سم علف‌کش یک لیتری").findViewById<View>(R.id.btnAddToCart).performClick()
        assertTrue(Host.runUntil { text(R.id.text_count) == "1" })
        assertTrue(toast().contains("محصول به سبد خرید شما، اضافه شد"))
        assertEquals(mapOf(5 to 1), cart())
    }
}
