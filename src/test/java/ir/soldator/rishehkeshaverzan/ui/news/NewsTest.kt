/*
 * Runs the news home of MainActivity under Robolectric against a BackendServer, together with the
 * screens reached from it: a single news item, a category's news, media search results and the
 * other-services web portal. openHome seeds the backend (session token tok12 for user 12, its api
 * token, the served version code, the priority of category 3), stores the session in preferences
 * and builds the activity. Tests then wait for lists, click, swipe or call listeners, and compare
 * visible text, started intents and backend records. To make the backend unreachable they point
 * the backend.url system property at an address that does not answer, then set it back to the
 * backend.
 */
package ir.soldator.rishehkeshaverzan.ui.news

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ListView
import androidx.navigation.findNavController
import org.robolectric.Shadows.shadowOf
import ir.soldator.rishehkeshaverzan.ui.other_services.OtherServicesFragment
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
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ir.soldator.rishehkeshaverzan.ui.news.news_of_each_category.NewsOfEachCategoryFragment
import ir.soldator.rishehkeshaverzan.ui.news.single_news.SingleNewsFragment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * Each test calls openHome itself, except that
 * thePortalLoadsWithTheTokenAndHandlesItsBridgeAndLinks registers the gallery provider first.
 */
@RunWith(RobolectricTestRunner::class)
class NewsTest {

    /**
     * Nullable, so that stop() also works for a test that failed before starting a backend.
     */
    private var backend: BackendServer? = null

    @After
    fun stop() {
        backend?.stop()
    }

    /** Farmer 12 signed in (both tokens stored, as VerifyCodeActivity does), then the main screen. */
    private fun openHome(versionCode: String = "36", answering: Boolean = true, priorityOfLessons: String = "3", token: Boolean = true): MainActivity {
        // Stored in the field at once, so stop() finds the backend even if the seeding below
        // throws.
        val server = Host.startBackend().also { backend = it }
        // Maps the session token tok12 to user 12; the portal URL later carries the same token.
        server.db.tokens["tok12"] = 12
        // user(12)!! throws if the backend has no user 12.
        server.db.user(12)!!.apiToken = "api12"
        // The app reports version code 36, as the version record in theHome test shows. Serving
        // "36" therefore shows no update prompt, and "37" shows one.
        server.db.appConfig.versionCode = versionCode
        // Category 3 is ordered by this priority string. The default "3" keeps it third; "10" is
        // used where the test checks the order 1, 2, 10.
        server.db.newsCategories.single { it.id == 3 }.priority = priorityOfLessons
        val user = PreferenceHelper.customPrefs(Host.app, "user_data")
        PreferenceHelper[user, "token"] = "tok12"
        PreferenceHelper[user, "userId"] = "12"
        // With token = false, auth_data stays empty, so the home has to fetch an api token before
        // loading categories.
        if (token) PreferenceHelper[PreferenceHelper.customPrefs(Host.app, "auth_data"), "api_token"] = "api12"
        // Set before the activity is built, so its very first requests already fail.
        if (!answering) System.setProperty("backend.url", "http://127.0.0.1:1")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.list(id: Int): RecyclerView = findViewById(id)

    /**
     * The home counts as loaded when its container is shown and all 6 latest news rows are
     * attached.
     */
    private fun MainActivity.homeLoaded() =
        findViewById<View>(R.id.containerFragment).isShown && list(R.id.recyclerView).childCount == 6

    @Test
    fun theHomeShowsTheLatestNewsSlidesCategoriesAndTicker() {
        val main = openHome(priorityOfLessons = "10")
        // The mosaic needs its 3 cells attached before its texts are read below.
        assertTrue(Host.runUntil { main.homeLoaded() && main.list(R.id.recyclerView2).childCount == 3 })

        val first = main.list(R.id.recyclerView).getChildAt(0)
        // Each row starts with title, summary, category and tag, in that order.
        assertEquals(
            listOf("قیمت کود در بازار", "نرخ تازه کود اوره و فسفات اعلام شد.", "اخبار کشاورزی", "بازار"),
            Host.visibleText(first).take(4)
        )
        // The time text depends on the clock, so only its presence is checked.
        assertTrue(first.findViewById<TextView>(R.id.time).text.isNotBlank())
        // special news (1, 3, 5) in the slider, newest first
        val pager = main.findViewById<ImageSlider>(R.id.image_slider).getChildAt(0) as ViewPager2
        // Three special news items become three slides.
        assertEquals(3, pager.adapter!!.itemCount)
        // the ticker: the news of the priority-1 category
        assertEquals(
            " \uD83D\uDD36 قیمت کود در بازار \uD83D\uDD36 پیش‌بینی بارش در هفته آینده \uD83D\uDD36 آغاز خرید تضمینی گندم",
            main.findViewById<TextView>(R.id.breakingNews).text.toString()
        )
        // the mosaic in priority order (1, 2, 10), the chips as served
        assertEquals(
            listOf("اخبار کشاورزی", "آب و آبیاری", "آموزش"),
            (0 until 3).map { Host.visibleText(main.list(R.id.recyclerView2).getChildAt(it)).single() }
        )
        // The chip list holds one chip per category, three in all.
        assertEquals(3, main.list(R.id.recyclerView1).adapter!!.itemCount)
        // the version report, and no update prompt for the same version
        assertTrue(Host.runUntil { backend!!.db.versions.any { it.take(3) == listOf("12", "36", "1.0.36") } })
        // The update button is absent from the hierarchy entirely, not just hidden.
        assertEquals(null, main.findViewById<View>(R.id.gotoWebsiteButton))
        // the toolbar: profile and support, no home icon, the bottom bar shown
        assertTrue(main.findViewById<View>(R.id.ic_profile).isShown && main.findViewById<View>(R.id.ic_support).isShown)
        // The home icon is hidden on the home screen itself.
        assertFalse(main.findViewById<View>(R.id.ic_home).isShown)
        assertTrue(main.findViewById<View>(R.id.nav_view).isShown)
    }

    /**
     * Unlike a nullable lookup, this throws if the nav host or its fragment is missing, so it is
     * only called after the home has loaded.
     */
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
        // The first row is the newest item.
        main.list(R.id.recyclerView).getChildAt(0).performClick()
        assertTrue(Host.runUntil { main.screen() is SingleNewsFragment })
        val single = main.screen() as SingleNewsFragment
        val page = { single.binding.containerFragment }
        // Waiting for a nonzero nextNewsId makes sure the neighbours are known before any swipe.
        assertTrue(Host.runUntil { page().container.isShown && single.nextNewsId != 0 })
        assertEquals(
            listOf("قیمت کود در بازار", "اخبار کشاورزی", "بازار"),
            listOf(page().title, page().category, page().tags).map { it.text.toString() }
        )
        // This item has an image, so the video player stays hidden.
        assertTrue(page().time.text.isNotBlank() && page().image.isShown && !page().playerView.isShown)
        // "show more" shows the whole item in a bottom sheet
        page().btnShowMore.performClick()
        // The bottom sheet is the latest dialog, holding the full title and summary.
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(Host.visibleText(sheet.window!!.decorView).containsAll(listOf("قیمت کود در بازار", "نرخ تازه کود اوره و فسفات اعلام شد.")))
        sheet.dismiss()
        // the newest item's next is the first one, whose previous is the newest again
        swipe(page().containerDesc, 100f, 400f)
        // From the newest item, "next" wraps around to the oldest item.
        assertTrue(Host.runUntil { page().container.isShown && page().title.text == "آغاز خرید تضمینی گندم" })
        // The oldest item's previous is id 6, the newest, which closes the loop.
        assertTrue(Host.runUntil { single.previousNewsId == 6 })
        // Swiping the other way returns to the newest item.
        swipe(page().containerDesc, 400f, 100f)
        assertTrue(Host.runUntil { page().container.isShown && page().title.text == "قیمت کود در بازار" })
        // a tap after the swipes is no swipe
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            page().containerDesc.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 250f, 0))
        // Down and up at the same point make a tap; after the wait the same item is still shown.
        Host.runUntil(2) { false }
        assertTrue(page().container.isShown && page().title.text == "قیمت کود در بازار")
    }

    @Test
    fun aSlideWithAVideoPlaysItAndGoesFullScreenAndBack() {
        val main = openHome()
        assertTrue(Host.runUntil { main.homeLoaded() })
        val pager = main.findViewById<ImageSlider>(R.id.image_slider).getChildAt(0) as ViewPager2
        // Slide 1 is the video item. It is moved to without animation, and the wait lets the pager
        // lay it out.
        pager.setCurrentItem(1, false)
        Host.runUntil(2) { false }
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(Host.runUntil { main.screen() is SingleNewsFragment })
        val single = main.screen() as SingleNewsFragment
        val page = { single.binding.containerFragment }
        assertTrue(Host.runUntil { page().container.isShown })
        assertEquals("آبیاری قطره‌ای در باغ پسته", page().title.text.toString())
        // A video item shows the player instead of the image.
        assertTrue(page().playerView.isShown && !page().image.isShown)
        val player = page().playerView.player!!
        // The player is loaded with the item's video address.
        assertEquals("https://media.example/content/news/drip-irrigation.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // full screen: the same player moves to a full-screen dialog in landscape, back returns it
        page().playerView.findViewById<View>(R.id.exo_fullscreen_button).findViewById<View>(
            com.google.android.exoplayer2.ui.R.id.exo_fullscreen
        ).performClick()
        // The full-screen view is a dialog; the activity is put into landscape while it shows.
        val full: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(full.isShowing)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.requestedOrientation)
        // The one player is moved into the dialog, so the page's PlayerView holds none meanwhile.
        assertEquals(null, page().playerView.player)
        @Suppress("DEPRECATION") full.onBackPressed()
        assertFalse(full.isShowing)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.requestedOrientation)
        // Back closes the dialog, puts the activity back in portrait and returns the same player
        // instance to the page.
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
        // The second chip, index 1, is the water and irrigation category.
        val main = openHome()
        assertTrue(Host.runUntil { main.homeLoaded() && main.list(R.id.recyclerView1).childCount == 3 })
        main.list(R.id.recyclerView1).getChildAt(1).performClick()
        assertTrue(Host.runUntil { main.screen() is NewsOfEachCategoryFragment })
        val category = main.screen() as NewsOfEachCategoryFragment
        val page = { category.binding.containerFragment }
        // This category has 2 news rows and a 3-cell mosaic.
        assertTrue(Host.runUntil { page().container.isShown && page().recyclerView.childCount == 2 && page().recyclerView2.childCount == 3 })
        assertEquals("آب و آبیاری", page().titleCategory.text.toString())
        assertEquals("نوبت‌بندی آب چاه‌های مشترک", Host.visibleText(page().recyclerView.getChildAt(0)).first())
        // pull to refresh rebuilds the mosaic and stops the spinner
        page().swipeRefreshLayout.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(page().swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Finishing the refresh must stop the spinner and leave the mosaic rebuilt with 3 cells.
        assertTrue(Host.runUntil { !page().swipeRefreshLayout.isRefreshing && page().recyclerView2.childCount == 3 })
        page().recyclerView.getChildAt(1).performClick()
        // The second row opens as a single news item with its own title.
        assertTrue(Host.runUntil { (main.screen() as? SingleNewsFragment)?.binding?.containerFragment?.title?.text == "کاهش سطح آب‌های زیرزمینی" })
    }

    @Test
    fun aCategoryOpenedWithoutAStoredTokenShowsNoResponseOfflineAndItsCategoriesOnline() {
        val main = openHome()
        val auth = PreferenceHelper.customPrefs(Host.app, "auth_data")
        // Waits until a token is stored, from the home's own load or after returning to it, then
        // clears auth_data. The category page therefore opens without a token and has to fetch one
        // itself.
        fun open(): NewsOfEachCategoryFragment {
            assertTrue(Host.runUntil { auth.contains("api_token") && main.list(R.id.recyclerView1).childCount == 3 })
            auth.edit().clear().commit()
            main.list(R.id.recyclerView1).getChildAt(1).performClick()
            assertTrue(Host.runUntil { main.screen() is NewsOfEachCategoryFragment })
            return main.screen() as NewsOfEachCategoryFragment
        }
        assertTrue(Host.runUntil { main.homeLoaded() })
        // Offline before opening, so the category's token fetch fails and the page shows its
        // no-response view.
        System.setProperty("backend.url", "http://127.0.0.1:1")
        val offline = open()
        assertTrue(Host.runUntil { offline.binding.notResponse.containerNoResponse.isShown })
        // Back online, the page is left and opened again through the same token-less path.
        System.setProperty("backend.url", backend!!.baseUrl)
        main.findNavController(R.id.nav_host_fragment_activity_main).popBackStack()
        val online = open()
        assertTrue(Host.runUntil { online.binding.containerFragment.recyclerView2.childCount == 3 })
    }

    @Test
    fun leavingACategoryBeforeItsNewsArriveDoesNotCrash() {
        val main = openHome()
        assertTrue(Host.runUntil { main.homeLoaded() && main.list(R.id.recyclerView1).childCount == 3 })
        // The list of throwables collected during the block must stay empty.
        val crashes = Host.crashesOf {
            // The backend answers only once it has its lock back, after the page is gone.
            synchronized(backend!!.db) {
                main.list(R.id.recyclerView1).getChildAt(1).performClick()
                assertTrue(Host.runUntil { main.screen() is NewsOfEachCategoryFragment })
                main.findNavController(R.id.nav_host_fragment_activity_main).popBackStack()
                // Runs the main looper's queued work while the lock is still held, so leaving the
                // page finishes first.
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun theSearchBoxFindsMediaAndAnEmptyBoxShowsItsHint() {
        val main = openHome()
        assertTrue(Host.runUntil { main.homeLoaded() })
        val box = main.findViewById<EditText>(R.id.search)
        // An empty box does not search: a hint toast shows and the home stays on screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Host.runUntil(1) { false }
        // The toast's view is read with texts(), since visibleText would not see an unattached
        // view.
        assertTrue("لطفاً در کادر جستجو واژه مورد نظر خود را بنویسید" in texts(ShadowToast.getLatestToast().view!!))
        assertTrue(main.screen() is NewsFragment)
        box.setText("آب")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A non-empty query opens SearchResultsMediaFragment.
        assertTrue(Host.runUntil { main.screen() is SearchResultsMediaFragment })
        val results = { main.findViewById<RecyclerView>(R.id.recyclerView) }
        // The search matches three items, in the order listed below.
        assertTrue(Host.runUntil { results()?.isShown == true && results().childCount == 3 })
        assertEquals(
            listOf("نوبت‌بندی آب چاه‌های مشترک", "کاهش سطح آب‌های زیرزمینی", "آبیاری قطره‌ای در باغ پسته"),
            (0 until 3).map { Host.visibleText(results().getChildAt(it)).first() }
        )
        // The third result, a video item, opens as a single news item.
        results().getChildAt(2).performClick()
        assertTrue(Host.runUntil { (main.screen() as? SingleNewsFragment)?.binding?.containerFragment?.title?.text == "آبیاری قطره‌ای در باغ پسته" })
    }

    @Test
    fun theUpdatePromptShowsForANewerVersionAndOpensTheDownload() {
        // A served version code above the app's, 37 against 36, shows the update button.
        val main = openHome(versionCode = "37")
        assertTrue(Host.runUntil { main.homeLoaded() && main.findViewById<View>(R.id.gotoWebsiteButton)?.isShown == true })
        main.findViewById<View>(R.id.gotoWebsiteButton).performClick()
        // The button starts an activity with the download address as its data.
        assertEquals("https://vendor.example/dl/app.apk", Host.nextStartedActivity()!!.dataString)
    }

    @Test
    fun withoutAStoredTokenTheHomeFetchesOneAndShowsTheCategories() {
        // Without a stored api token, the chips can only appear after the home fetched one.
        val main = openHome(token = false)
        assertTrue(Host.runUntil { main.homeLoaded() && main.list(R.id.recyclerView1).childCount == 3 })
    }

    @Test
    fun theRetryButtonReloadsAfterNoResponse() {
        // The backend is unreachable from the start, so the no-response view shows instead of the
        // home.
        val main = openHome(answering = false)
        val notResponse = main.findViewById<View>(R.id.notResponse)
        assertTrue(Host.runUntil { notResponse.isShown })
        // Restored before the retry, so the reload reaches the backend and the home replaces the
        // no-response view.
        System.setProperty("backend.url", backend!!.baseUrl)
        main.findViewById<View>(R.id.btnCheckAgain).performClick()
        assertTrue(Host.runUntil { main.homeLoaded() && !notResponse.isShown })
    }

    @Test
    fun backTwiceLeavesTheApp() {
        val main = openHome()
        assertTrue(Host.runUntil { main.homeLoaded() })
        // The first back only shows an exit hint in the window and keeps the activity running.
        main.onBackPressedDispatcher.onBackPressed()
        Host.runUntil(1) { false }
        assertTrue("برای خروج، دوباره دکمه بازگشت را بزنید" in Host.visibleText(main.window.decorView))
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        // A second back finishes the activity.
        assertTrue(main.isFinishing)
    }

    /**
     * Depth-first search for the first view of type under view, including view itself; null if
     * there is none.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? =
        if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }

    @Test
    fun theCategoryAndTagPickersFilterTheLatestNewsAndAllRestoresThem() {
        val main = openHome()
        assertTrue(Host.runUntil { main.homeLoaded() && main.list(R.id.recyclerView1).childCount == 3 })
        val rows = main.list(R.id.recyclerView)
        // Opens the picker of field, clicks item in the ListView of the newest dialog, waits, and
        // returns the first text of every attached latest-news row.
        fun pick(field: Int, item: String): List<String> {
            main.findViewById<View>(field).performClick()
            val list = find(ShadowDialog.getLatestDialog().window!!.decorView, ListView::class.java)!!
            list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == item }, 0)
            Host.runUntil(2) { false }
            return (0 until rows.childCount).map { Host.visibleText(rows.getChildAt(it)).first() }
        }
        // Choosing the water category leaves its two news items, and the field shows the chosen
        // name.
        assertEquals(listOf("نوبت‌بندی آب چاه‌های مشترک", "کاهش سطح آب‌های زیرزمینی"), pick(R.id.choose_category, "آب و آبیاری"))
        assertEquals("آب و آبیاری", main.findViewById<TextView>(R.id.choose_category).text.toString())
        // a tag filters the whole list again, not the category's part of it
        assertEquals(listOf("آغاز خرید تضمینی گندم"), pick(R.id.choose_tag, "گندم"))
        // The "all" entry brings back all 6 items.
        assertEquals(6, pick(R.id.choose_category, "همه").size)
    }

    /**
     * Only the URL varies; the other fields describe a top-level GET by gesture, so the
     * WebViewClient can be called directly.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The phone's media store, holding one photo. */
    private val gallery = object : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply { addRow(projection!!.map { if (it == "_data") "/sdcard/DCIM/well.jpg" else "7" }) }
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun thePortalLoadsWithTheTokenAndHandlesItsBridgeAndLinks() {
        ShadowContentResolver.registerProviderInternal("media", gallery)
        val main = openHome()
        main.findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.navigation_other_services)
        assertTrue(Host.runUntil { main.screen() is OtherServicesFragment })
        val web = shadowOf(main.findViewById<WebView>(R.id.web_view))
        // The portal URL carries the session token tok12 from user_data, not the api token.
        val portal = "https://app.example/expo_viewer?token=tok12"
        assertEquals(portal, web.lastLoadedUrl)
        // pull to refresh loads the page again, uncached
        assertFalse(web.wasClearCacheCalled())
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh clears the WebView cache and loads the same portal URL again.
        assertTrue(web.wasClearCacheCalled())
        assertEquals(portal, web.lastLoadedUrl)
        // the page's bridge: a toast, and a picked photo handed back to the page
        val bridge = web.getJavascriptInterface("Android") as OtherServicesFragment.MyJavascriptInterface
        bridge.showToast("ثبت شد")
        assertEquals("ثبت شد", ShadowToast.getTextOfLatestToast())
        // choosePhoto starts an image picker for a result.
        bridge.choosePhoto()
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK to "image/*", pick.intent.action to pick.intent.type)
        // The picked content URI is resolved through the gallery provider to its file path, which
        // is handed to the page's setFilePath through a javascript: URL.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        assertEquals("javascript:setFilePath('/sdcard/DCIM/well.jpg')", web.lastLoadedUrl)
        // links: dialer, payment (the token only to the portal's own host), downloads
        val client = web.webViewClient
        val view = main.findViewById<WebView>(R.id.web_view)
        // tel: links are taken out of the WebView and started as their own activity.
        assertTrue(client.shouldOverrideUrlLoading(view, request("tel:09120000001")))
        assertEquals("tel:09120000001", Host.nextStartedActivity()!!.dataString)
        assertTrue(client.shouldOverrideUrlLoading(view, request("https://app.example/payment/5")))
        // A payment link on the portal's own host gets the session token appended.
        assertEquals("https://app.example/payment/5?token=tok12", Host.nextStartedActivity()!!.dataString)
        assertTrue(client.shouldOverrideUrlLoading(view, request("https://bank.example/payment/5")))
        // A link to another host is opened unchanged, without the token.
        assertEquals("https://bank.example/payment/5", Host.nextStartedActivity()!!.dataString)
        // A download link is left to the WebView, returning false, and queues exactly one
        // DownloadManager request.
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://app.example/download_file/guide.pdf")))
        val downloads = shadowOf(main.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
    }
}
