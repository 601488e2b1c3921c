package ir.soldator.rishehkeshaverzan.ui.news

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.denzcoskun.imageslider.ImageSlider
import ir.soldator.rishehkeshaverzan.Host
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ir.soldator.rishehkeshaverzan.ui.news.news_of_each_category.NewsOfEachCategoryFragment
import ir.soldator.rishehkeshaverzan.ui.news.single_news.SingleNewsFragment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class NewsTest {

    private var backend: BackendServer? = null

    @After
    fun stop() {
        backend?.stop()
    }

    /** Farmer 12 signed in (both tokens stored, as VerifyCodeActivity does), then the main screen. */
    private fun openHome(storeApiToken: Boolean = true, versionCode: String = "36"): MainActivity {
        val server = Host.startBackend().also { backend = it }
        server.db.tokens["tok12"] = 12
        server.db.user(12)!!.apiToken = "api12"
        server.db.appConfig.versionCode = versionCode
        val user = PreferenceHelper.customPrefs(Host.app, "user_data")
        PreferenceHelper[user, "token"] = "tok12"
        PreferenceHelper[user, "userId"] = "12"
        if (storeApiToken) PreferenceHelper[PreferenceHelper.customPrefs(Host.app, "auth_data"), "api_token"] = "api12"
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.list(id: Int): RecyclerView = findViewById(id)

    private fun MainActivity.homeLoaded() =
        findViewById<View>(R.id.containerFragment).isShown && list(R.id.recyclerView).childCount == 6

    @Test
    fun theHomeShowsTheLatestNewsSlidesCategoriesAndTicker() {
        val main = openHome()
        assertTrue(Host.runUntil { main.homeLoaded() && main.list(R.id.recyclerView2).childCount == 3 })

        val first = main.list(R.id.recyclerView).getChildAt(0)
        assertEquals(
            listOf("قیمت کود در بازار", "نرخ تازه کود اوره و فسفات اعلام شد.", "اخبار کشاورزی", "، بازار"),
            Host.visibleText(first).take(4)
        )
        assertTrue(first.findViewById<TextView>(R.id.time).text.isNotBlank())
        // special news (1, 3, 5) in the slider, newest first
        val pager = main.findViewById<ImageSlider>(R.id.image_slider).getChildAt(0) as ViewPager2
        assertEquals(3, pager.adapter!!.itemCount)
        // the ticker: the news of the priority-1 category
        assertEquals(
            " \uD83D\uDD36 قیمت کود در بازار \uD83D\uDD36 پیش‌بینی بارش در هفته آینده \uD83D\uDD36 آغاز خرید تضمینی گندم",
            main.findViewById<TextView>(R.id.breakingNews).text.toString()
        )
        // the mosaic in priority order, the chips as served
        assertEquals("اخبار کشاورزی", Host.visibleText(main.list(R.id.recyclerView2).getChildAt(0)).single())
        assertEquals(3, main.list(R.id.recyclerView1).adapter!!.itemCount)
        // the version report, and no update prompt for the same version
        assertTrue(Host.runUntil { backend!!.db.versions.any { it.take(3) == listOf("12", "36", "1.0.36") } })
        assertEquals(null, main.findViewById<View>(R.id.gotoWebsiteButton))
        // the toolbar: profile and support, no home icon, the bottom bar shown
        assertTrue(main.findViewById<View>(R.id.ic_profile).isShown && main.findViewById<View>(R.id.ic_support).isShown)
        assertFalse(main.findViewById<View>(R.id.ic_home).isShown)
        assertTrue(main.findViewById<View>(R.id.nav_view).isShown)
    }

    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
        .childFragmentManager.primaryNavigationFragment!!

    /** A finger drawn over [view] from [fromY] to [toY]. */
    private fun swipe(view: View, fromY: Float, toY: Float) {
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to fromY, MotionEvent.ACTION_MOVE to toY, MotionEvent.ACTION_UP to toY))
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
    }

    @Test
    fun aNewsItemOpensFromTheListAndSwipesToTheNextAndPreviousAroundTheEnds() {
        val main = openHome()
        assertTrue(Host.runUntil { main.homeLoaded() })
        main.list(R.id.recyclerView).getChildAt(0).performClick()
        assertTrue(Host.runUntil { main.screen() is SingleNewsFragment })
        val single = main.screen() as SingleNewsFragment
        val page = { single.binding.containerFragment }
        assertTrue(Host.runUntil { page().container.isShown && single.nextNewsId != 0 })
        assertEquals(
            listOf("قیمت کود در بازار", "اخبار کشاورزی", " بازار"),
            listOf(page().title, page().category, page().tags).map { it.text.toString() }
        )
        assertTrue(page().time.text.isNotBlank() && page().image.isShown && !page().playerView.isShown)
        // "show more" shows the whole item in a bottom sheet
        page().btnShowMore.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(Host.visibleText(sheet.window!!.decorView).containsAll(listOf("قیمت کود در بازار", "نرخ تازه کود اوره و فسفات اعلام شد.")))
        sheet.dismiss()
        // the newest item's next is the first one, whose previous is the newest again
        swipe(page().containerDesc, 100f, 400f)
        assertTrue(Host.runUntil { page().container.isShown && page().title.text == "آغاز خرید تضمینی گندم" })
        assertTrue(Host.runUntil { single.previousNewsId == 6 })
        swipe(page().containerDesc, 400f, 100f)
        assertTrue(Host.runUntil { page().container.isShown && page().title.text == "قیمت کود در بازار" })
    }

    @Test
    fun aSlideWithAVideoPlaysItAndGoesFullScreenAndBack() {
        val main = openHome()
        assertTrue(Host.runUntil { main.homeLoaded() })
        val pager = main.findViewById<ImageSlider>(R.id.image_slider).getChildAt(0) as ViewPager2
        pager.setCurrentItem(1, false)
        Host.runUntil(2) { false }
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(Host.runUntil { main.screen() is SingleNewsFragment })
        val single = main.screen() as SingleNewsFragment
        val page = { single.binding.containerFragment }
        assertTrue(Host.runUntil { page().container.isShown })
        assertEquals("آبیاری قطره‌ای در باغ پسته", page().title.text.toString())
        assertTrue(page().playerView.isShown && !page().image.isShown)
        val player = page().playerView.player!!
        assertEquals("https://media.example/content/news/drip-irrigation.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // full screen: the same player moves to a full-screen dialog in landscape, back returns it
        page().playerView.findViewById<View>(R.id.exo_fullscreen_button).findViewById<View>(
            com.google.android.exoplayer2.ui.R.id.exo_fullscreen
        ).performClick()
        val full: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(full.isShowing)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.requestedOrientation)
        assertEquals(null, page().playerView.player)
        @Suppress("DEPRECATION") full.onBackPressed()
        assertFalse(full.isShowing)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.requestedOrientation)
        assertEquals(player, page().playerView.player)
    }

    /** Every text in [view], shown or not (a toast's view is never attached here). */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aCategoryChipOpensItsNewsWhichRefreshesAndOpensAnItem() {
        val main = openHome()
        assertTrue(Host.runUntil { main.homeLoaded() && main.list(R.id.recyclerView1).childCount == 3 })
        main.list(R.id.recyclerView1).getChildAt(1).performClick()
        assertTrue(Host.runUntil { main.screen() is NewsOfEachCategoryFragment })
        val category = main.screen() as NewsOfEachCategoryFragment
        val page = { category.binding.containerFragment }
        assertTrue(Host.runUntil { page().container.isShown && page().recyclerView.childCount == 2 && page().recyclerView2.childCount == 3 })
        assertEquals("آب و آبیاری", page().titleCategory.text.toString())
        assertEquals("نوبت‌بندی آب چاه‌های مشترک", Host.visibleText(page().recyclerView.getChildAt(0)).first())
        // pull to refresh rebuilds the mosaic and stops the spinner
        page().swipeRefreshLayout.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(page().swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(Host.runUntil { !page().swipeRefreshLayout.isRefreshing && page().recyclerView2.childCount == 3 })
        page().recyclerView.getChildAt(1).performClick()
        assertTrue(Host.runUntil { (main.screen() as? SingleNewsFragment)?.binding?.containerFragment?.title?.text == "کاهش سطح آب‌های زیرزمینی" })
    }

    @Test
    fun theSearchBoxFindsMediaAndAnEmptyBoxShowsItsHint() {
        val main = openHome()
        assertTrue(Host.runUntil { main.homeLoaded() })
        val box = main.findViewById<EditText>(R.id.search)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Host.runUntil(1) { false }
        assertTrue("لطفاً در کادر جستجو واژه مورد نظر خود را بنویسید" in texts(ShadowToast.getLatestToast().view!!))
        assertTrue(main.screen() is NewsFragment)
        box.setText("آب")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(Host.runUntil { main.screen() is SearchResultsMediaFragment })
        val results = { main.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(Host.runUntil { results()?.isShown == true && results().childCount == 3 })
        assertEquals(
            listOf("نوبت‌بندی آب چاه‌های مشترک", "کاهش سطح آب‌های زیرزمینی", "آبیاری قطره‌ای در باغ پسته"),
            (0 until 3).map { Host.visibleText(results().getChildAt(it)).first() }
        )
        results().getChildAt(2).performClick()
        assertTrue(Host.runUntil { (main.screen() as? SingleNewsFragment)?.binding?.containerFragment?.title?.text == "آبیاری قطره‌ای در باغ پسته" })
    }
}
