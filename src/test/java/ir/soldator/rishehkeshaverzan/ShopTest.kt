/*
 * Runs the shop tab of MainActivity under Robolectric against a BackendServer, checking both what
 * each screen shows and what lands in the backend's cart and order tables for user 11. Before each
 * test, openTheShop gets an api token from the backend, stores the session in preferences, builds
 * the activity and waits on the shop home. The helpers read the fragment now shown in the nav
 * host, its visible text joined with " | ", a list row by title, the latest toast, and user 11's
 * cart as a product-to-quantity map. Tests click through rows and buttons, then wait on the text
 * or the backend. Each test starts its own backend, and stopBackend stops it after the test.
 */
package ir.soldator.rishehkeshaverzan

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import ir.soldator.rishehkeshaverzan.ui.shop.OrderFragment
import ir.soldator.rishehkeshaverzan.ui.shop.SearchResultsFragment
import ir.soldator.rishehkeshaverzan.ui.shop.cart.CartFragment
import ir.soldator.rishehkeshaverzan.ui.shop.categories.SubCategoriesFragment
import ir.soldator.rishehkeshaverzan.ui.shop.product_image_gallery.ProductImageGalleryFragment
import ir.soldator.rishehkeshaverzan.ui.shop.single_product.SingleProductFragment
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.CartLine
import java.net.HttpURLConnection
import java.net.URL

/**
 * The screens load from the backend asynchronously, so every check after an action waits through
 * Host.runUntil and asserts that the condition was reached.
 */
@RunWith(RobolectricTestRunner::class)
class ShopTest {

    /**
     * Started in openTheShop and stopped in stopBackend; cart() and the order test read its db
     * directly to see what the app sent.
     */
    private lateinit var backend: BackendServer
    /**
     * Built and resumed once per test in openTheShop; every view and fragment lookup goes through
     * it.
     */
    private lateinit var main: MainActivity

    /** User 11 logged in (user_data as VerifyCodeActivity stores it, the api token from POST test), on the shop tab. */
    @Before
    fun openTheShop() {
        // Must come first, since both the token request below and the activity's first loads go to
        // this backend.
        backend = Host.startBackend()
        // The backend's test endpoint issues an api token for user_id 11, so the shop starts with
        // a token already stored in auth_data.
        val test = URL(backend.baseUrl + "/risheh/public/api/v1/test").openConnection() as HttpURLConnection
        test.requestMethod = "POST"
        test.doOutput = true
        test.setRequestProperty("Content-Type", "application/json")
        // use closes the output stream after the JSON body is written.
        test.outputStream.use { it.write("""{"user_id":"11"}""".toByteArray()) }
        // Reading the input stream sends the request; the token is taken from the response's
        // api_token field, and the call throws if that field is missing.
        val apiToken = JsonParser.parseString(test.inputStream.reader().readText()).asJsonObject["api_token"].asString
        val user = PreferenceHelper.customPrefs(Host.app, "user_data")
        // Any non-empty token in user_data counts as a session; userId 11 is the user whose cart
        // lines cart() and openCart() use.
        PreferenceHelper[user, "token"] = "a token"
        PreferenceHelper[user, "userId"] = "11"
        // Stored under a different preferences file from the session;
        // withoutAStoredTokenTheShopFetchesOneAndStillLoads removes it again to test the fallback.
        PreferenceHelper[PreferenceHelper.customPrefs(Host.app, "auth_data"), "api_token"] = apiToken
        // setup() takes the activity through create, start and resume, so the bottom navigation
        // exists when the next line selects the shop item.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        main = controller.setup().get()
        // Selecting the item navigates the nav host to the shop fragment; the lists it loads are
        // awaited just below.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_shop
        // both lists the tests pick from: the latest products and the special ones
        assertTrue(Host.runUntil { screen() is ir.soldator.rishehkeshaverzan.ui.shop.ShopFragment && text().contains("نهال پسته اکبری") &&
            text(R.id.special_products_list).contains("سم علف‌کش یک لیتری") })
    }

    /**
     * Runs after every test, including failed ones, so the next test's openTheShop is not left
     * with a backend still running.
     */
    @After
    fun stopBackend() = backend.stop()

    /**
     * The NavHostFragment's primary navigation fragment is the screen now shown. It is null while
     * the host has no fragment yet, which lets wait conditions check it before navigation has
     * settled.
     */
    private fun screen(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
        ?.childFragmentManager?.primaryNavigationFragment

    /**
     * Throws if no screen or view exists yet, so call it only once a wait has shown the right
     * screen.
     */
    private fun view(id: Int): View = screen()!!.requireView().findViewById(id)

    /**
     * Joins visible texts with " | " (three categories give "A | B | C"). It returns "" when no
     * screen or view exists, so a wait condition simply stays false instead of throwing.
     */
    private fun text(id: Int? = null): String =
        screen()?.view?.let { Host.visibleText(if (id == null) it else it.findViewById(id)).joinToString(" | ") } ?: ""

    /** The row of [list] that shows [title]. */
    private fun row(list: Int, title: String): View {
        // Only rows attached to the RecyclerView are searched, so the row must be laid out on
        // screen. first throws NoSuchElementException if no such row is attached.
        val rv = view(list) as RecyclerView
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { title in Host.visibleText(it) }
    }

    /**
     * Collects every TextView under the latest toast's view whether shown or not, joined with
     * spaces. It gives "" when no toast has been shown.
     */
    private fun toast(): String {
        fun texts(v: View?): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(ShadowToast.getLatestToast()?.view).joinToString(" ")
    }

    /**
     * Only user 11's lines count. associate keeps the last line for a repeated productId, so
     * duplicate lines would show as one entry.
     */
    private fun cart() = backend.db.cart.filter { it.userId == 11 }.associate { it.productId to it.number }

    @Test
    fun theShopHomeShowsTopLevelCategoriesSpecialAndLatestProductsAndTheBadge() {
        // The badge starts at 0 because user 11's cart is empty in the backend.
        assertTrue(Host.runUntil { text(R.id.text_count) == "0" })
        assertEquals("بذر و نهال | کود و سم | ابزار آبیاری", text(R.id.categoriesList))
        assertTrue(text(R.id.special_products_list).startsWith("سم علف‌کش یک لیتری"))
        assertTrue(text(R.id.last_products_list).startsWith("نهال پسته اکبری"))
        // The first item of the latest list must not also appear among the special products.
        assertTrue("نهال پسته اکبری" !in text(R.id.special_products_list))
    }

    @Test
    fun addingFromTheShopHomeTellsTheUserAndTheBadgeFollows() {
        // The first special product is product 5, as the cart assertion below shows.
        row(R.id.special_products_list, "سم علف‌کش یک لیتری").findViewById<View>(R.id.btnAddToCart).performClick()
        assertTrue(Host.runUntil { text(R.id.text_count) == "1" })
        // This is the toast for adding from the shop home; the product page uses a different text,
        // checked in aProductPageShowsTheProductItsCommentsAndOtherProducts.
        assertEquals("محصول به سبد خرید شما، اضافه شد \u2713", toast())
        // One click adds one unit of product 5 to the backend cart.
        assertEquals(mapOf(5 to 1), cart())
    }

    @Test
    fun withoutAStoredTokenTheShopFetchesOneAndStillLoads() {
        // commit() writes synchronously, so the fragment created by the navigation below already
        // finds no token and has to fetch one.
        PreferenceHelper.customPrefs(Host.app, "auth_data").edit().remove("api_token").commit()
        // Held so the wait below accepts only a new fragment instance, not the one already on
        // screen.
        val before = screen()
        main.findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.navigation_shop)
        // The categories can only appear if the new shop fragment got a token by itself.
        assertTrue(Host.runUntil { screen() !== before && text(R.id.categoriesList) == "بذر و نهال | کود و سم | ابزار آبیاری" })
    }

    /**
     * Inside the lambda, screen() still calls the member function, because the Class parameter
     * named screen cannot be invoked. The wait needs both the right fragment type and the expected
     * text, since the old screen can linger for a moment.
     */
    private fun open(list: Int, title: String, screen: Class<*>, shows: String) {
        row(list, title).performClick()
        assertTrue(Host.runUntil { screen.isInstance(screen()) && text().contains(shows) })
    }

    /**
     * Both steps act on whichever current screen has search_product. The IME search action is what
     * starts the search; setting the text alone does not.
     */
    private fun search(query: String) {
        (view(R.id.search_product) as EditText).setText(query)
        (view(R.id.search_product) as EditText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Clicks a child button of the row showing title; the row must be attached (see row).
     */
    private fun click(list: Int, title: String, button: Int) = row(list, title).findViewById<View>(button).performClick()

    /** Opens product 3 and waits for its comments and its own reply (the slides come with it). */
    private fun openProduct3() {
        // Product 3 is reached through its row in the special list. Waiting for a commenter's name
        // makes sure the comments have arrived too.
        open(R.id.special_products_list, "نوار تیپ آبیاری ۱۰۰۰ متری", SingleProductFragment::class.java, "رضا کریمی")
        // Both the adapter count and an attached child are needed, because slides() and the
        // gallery test reach into the slider's first child.
        assertTrue(Host.runUntil { (slides().adapter?.itemCount ?: 0) > 0 && slides().childCount > 0 })
    }

    @Test
    fun aProductPageShowsTheProductItsCommentsAndOtherProducts() {
        openProduct3()
        // The page shows, in order, the title, category, booth, the value 5, the description, the
        // full price, then the discounted price.
        assertTrue(text().contains("نوار تیپ آبیاری ۱۰۰۰ متری | ابزار آبیاری | ابزار کشاورزی امید | 5 | نوار تیپ ضخامت ۱۷۵ میکرون برای آبیاری قطره‌ای. | 3,500,000 تومان | 3,150,000 تومان"))
        // With a discount, the full price is drawn struck through.
        assertTrue((view(R.id.price) as TextView).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertTrue(text(R.id.commentsProductList).startsWith("رضا کریمی"))
        assertTrue(text(R.id.someBoothProductsList).contains("نهال پسته اکبری"))
        // The slider's adapter holds 4 items for product 3.
        assertEquals(4, slides().adapter!!.itemCount)
        view(R.id.btnAddToCart).performClick()
        // Adding from the product page gives a different toast text from adding on the shop home.
        assertTrue(Host.runUntil { toast() == "سبد خرید به‌روز شد \u2713" })
        // The product page adds product 3, one unit.
        assertEquals(mapOf(3 to 1), cart())
        // The search box works from the product page too and leads to SearchResultsFragment.
        search("گندم")
        assertTrue(Host.runUntil { screen() is SearchResultsFragment && text(R.id.recyclerView).contains("بذر گندم پیشتاز (۲۵ کیلو)") })
    }

    @Test
    fun aProductWithoutDiscountOrCommentsShowsOnePriceAndNone() {
        // Navigates straight to product 2 with the productId argument, without going through a
        // list row.
        main.findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.singleProductFragment, bundleOf("productId" to 2))
        // With no discount, the description is followed directly by one price and the add button;
        // the empty-comments message stands in for the comment list.
        assertTrue(Host.runUntil { text().contains("هنوز نظری ثبت نشده است") &&
            text().contains("کود اوره گرانوله مناسب غلات. | 1,200,000 تومان | افزودن به سبد") })
        // A product without discount has no strikethrough flag on its price.
        assertEquals(0, (view(R.id.price) as TextView).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)
    }

    @Test
    fun likingOrDislikingACommentChangesItsCounts() {
        // Traced counts: the first comment starts such that a like gives 1 like and 1 dislike. A
        // following dislike gives 0 and 2, so the user's like is withdrawn when they dislike.
        openProduct3()
        click(R.id.commentsProductList, "رضا کریمی", R.id.iconLike)
        assertTrue(Host.runUntil { row(R.id.commentsProductList, "رضا کریمی").let { r ->
            Host.visibleText(r.findViewById(R.id.likeCount)) == listOf("1") && Host.visibleText(r.findViewById(R.id.dislikeCount)) == listOf("1") } })
        click(R.id.commentsProductList, "رضا کریمی", R.id.iconDislike)
        assertTrue(Host.runUntil { row(R.id.commentsProductList, "رضا کریمی").let { r ->
            Host.visibleText(r.findViewById(R.id.likeCount)) == listOf("0") && Host.visibleText(r.findViewById(R.id.dislikeCount)) == listOf("2") } })
    }

    @Test
    fun theGalleryShowsTheProductsImagesWithThumbnailsInStep() {
        openProduct3()
        // Tapping the first slide opens the image gallery.
        slides().getChildAt(0).performClick()
        // Three thumbnails attached means the gallery has laid out all its images.
        assertTrue(Host.runUntil { screen() is ProductImageGalleryFragment && (view(R.id.rv_thumbnail) as RecyclerView).childCount == 3 })
        val pager = view(R.id.vp_image) as ViewPager2
        assertEquals(3, pager.adapter!!.itemCount)
        (view(R.id.rv_thumbnail) as RecyclerView).getChildAt(2).performClick()
        // The condition is always false, so this only lets queued work run for a bounded time
        // before the next check.
        Host.runUntil(1) { false }
        // Tapping the third thumbnail (index 2) moves the pager to page 2.
        assertEquals(2, pager.currentItem)
        // Moving the pager the other way must move the selected thumbnail with it.
        pager.currentItem = 1
        Host.runUntil(1) { false }
        // createdFromResId names the drawable resource each thumbnail's background came from. Only
        // index 1, the current page, should have the selected border.
        val frames = (view(R.id.rv_thumbnail) as RecyclerView).let { rv -> (0 until 3).map { shadowOf(rv.getChildAt(it).background).createdFromResId } }
        assertEquals(listOf(R.drawable.default_border, R.drawable.selected_border, R.drawable.default_border), frames)
    }

    /**
     * The ImageSlider's first child is its ViewPager2, whose first child is the pager's internal
     * RecyclerView. The casts throw if that structure differs.
     */
    private fun slides() = ((view(R.id.image_slider) as ViewGroup).getChildAt(0) as ViewPager2).getChildAt(0) as RecyclerView

    @Test
    fun searchingShowsTheResultsAndSearchingAgainFromThemToo() {
        // Searching from the shop home opens SearchResultsFragment.
        search("لوله")
        assertTrue(Host.runUntil { screen() is SearchResultsFragment && text(R.id.recyclerView).startsWith("لوله پلی‌اتیلن ۶۳ (شاخه ۶ متری)") })
        // A second search made from the results page replaces the results rather than leaving the
        // page.
        search("گندم")
        assertTrue(Host.runUntil { text(R.id.recyclerView).startsWith("سم علف‌کش یک لیتری") && text(R.id.recyclerView).contains("بذر گندم پیشتاز (۲۵ کیلو)") })
        // The empty-result message must not show when results exist.
        assertTrue("موردی پیدا نشد" !in text())
        click(R.id.recyclerView, "بذر گندم پیشتاز (۲۵ کیلو)", R.id.btnAddToCart)
        assertTrue(Host.runUntil { text(R.id.text_count) == "1" })
        // The wheat seed in the results is product 1.
        assertEquals(mapOf(1 to 1), cart())
    }

    @Test
    fun aCategoryShowsItsSubCategoriesWhichOpenInTurnAndItsProducts() {
        // A top-level category opens SubCategoriesFragment, showing its one subcategory and the
        // products of the whole category, including the drip tape.
        open(R.id.categoriesList, "ابزار آبیاری", SubCategoriesFragment::class.java, "لوله پلی‌اتیلن")
        assertTrue(Host.runUntil { text(R.id.categoriesList) == "لوله و اتصالات" && text(R.id.recyclerView).contains("نوار تیپ آبیاری ۱۰۰۰ متری") })
        // The subcategory opens another SubCategoriesFragment with no further subcategories and
        // only its own products, so the tape disappears.
        open(R.id.categoriesList, "لوله و اتصالات", SubCategoriesFragment::class.java, "لوله پلی‌اتیلن")
        assertTrue(Host.runUntil { text(R.id.categoriesList) == "" && text(R.id.recyclerView).startsWith("لوله پلی‌اتیلن") })
        assertTrue("نوار تیپ" !in text(R.id.recyclerView))
        click(R.id.recyclerView, "لوله پلی‌اتیلن ۶۳ (شاخه ۶ متری)", R.id.btnAddToCart)
        assertTrue(Host.runUntil { text(R.id.text_count) == "1" })
        // The pipe is product 4.
        assertEquals(mapOf(4 to 1), cart())
        click(R.id.recyclerView, "لوله پلی‌اتیلن ۶۳ (شاخه ۶ متری)", R.id.btnAddToCart)
        // The second click on the same product's button must produce its own toast.
        assertTrue(Host.runUntil { ShadowToast.shownToastCount() >= 2 })
        Host.runUntil(1) { false }
        // After an extra wait the count is still exactly 2, so one click shows one toast.
        assertEquals(2, ShadowToast.shownToastCount())
    }

    /**
     * Lines get ids 21, 22, ... for user 11 and go straight into the backend db before the cart
     * opens. The wait looks for product 2's name, so every caller must include product 2 or the
     * wait fails.
     */
    private fun openCart(vararg lines: Pair<Int, Int>) {
        lines.forEachIndexed { i, (product, number) -> backend.db.cart += CartLine(i + 21, 11, product, number, "", "") }
        view(R.id.fab_cart).performClick()
        assertTrue(Host.runUntil { screen() is CartFragment && text().contains("کود اوره") })
    }

    /**
     * The cart total block as one " | "-joined string.
     */
    private fun totals() = text(R.id.cartTotal)

    @Test
    fun theCartShowsItsLinesAndTotalsChangesQuantitiesAndRemovesLines() {
        openCart(3 to 2, 2 to 1)
        // Worked example: product 3 costs 3,500,000, or 3,150,000 discounted, and product 2 costs
        // 1,200,000. Two of product 3 plus one of product 2 gives 8,200,000 in full and 7,500,000
        // discounted.
        assertEquals("جمع سبد خرید: | 8,200,000 تومان | 7,500,000 تومان | ثبت سفارش", totals())
        // While any line has a discount, the full total is struck through.
        assertTrue((view(R.id.totalPrice) as TextView).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        click(R.id.rvProductsCart, "کود اوره ۵۰ کیلویی", R.id.btnIncreaseProductCart)
        // One more unit of product 2 adds 1,200,000 to both totals: 9,400,000 and 8,700,000.
        assertTrue(Host.runUntil { totals() == "جمع سبد خرید: | 9,400,000 تومان | 8,700,000 تومان | ثبت سفارش" })
        // The increase is also written to the backend cart.
        assertEquals(mapOf(3 to 2, 2 to 2), cart())
        click(R.id.rvProductsCart, "نوار تیپ آبیاری ۱۰۰۰ متری", R.id.btnReduceProductCart)
        // Product 3 drops to one unit: 3,500,000 + 2,400,000 = 5,900,000, and 3,150,000 +
        // 2,400,000 = 5,550,000.
        assertTrue(Host.runUntil { totals() == "جمع سبد خرید: | 5,900,000 تومان | 5,550,000 تومان | ثبت سفارش" })
        click(R.id.rvProductsCart, "نوار تیپ آبیاری ۱۰۰۰ متری", R.id.btnRemoveProductCart)
        // With product 3 gone, no line has a discount, so only one total, 2,400,000, is shown.
        assertTrue(Host.runUntil { "نوار تیپ" !in text() && totals() == "جمع سبد خرید: | 2,400,000 تومان | ثبت سفارش" })
        assertEquals(0, (view(R.id.totalPrice) as TextView).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)
        click(R.id.rvProductsCart, "کود اوره ۵۰ کیلویی", R.id.btnRemoveProductCart)
        // Removing the last line leaves only the title and the empty-cart message.
        assertTrue(Host.runUntil { text() == "سبد خرید | سبد خرید شما خالی است" })
        assertEquals(emptyMap<Int, Int>(), cart())
    }

    @Test
    fun aQuantityStaysBetweenOneAndTheStockAndALineOpensItsProduct() {
        // The test expects 8 units of product 3 to be the most the stock allows.
        openCart(3 to 8, 2 to 1)
        // Going past the stock is refused with a toast.
        click(R.id.rvProductsCart, "نوار تیپ آبیاری ۱۰۰۰ متری", R.id.btnIncreaseProductCart)
        assertTrue(toast().contains("موجودی محصول کافی نیست"))
        // Going below one unit is refused with a toast, and the reduce button is disabled at one
        // unit.
        click(R.id.rvProductsCart, "کود اوره ۵۰ کیلویی", R.id.btnReduceProductCart)
        assertTrue(toast().contains("تعداد محصول کمتر از یک نمی تواند باشد"))
        assertTrue(!row(R.id.rvProductsCart, "کود اوره ۵۰ کیلویی").findViewById<View>(R.id.btnReduceProductCart).isEnabled)
        // The wait gives any request time to reach the backend; the unchanged cart shows that
        // neither refused change was sent.
        Host.runUntil(1) { false }
        assertEquals(mapOf(3 to 8, 2 to 1), cart())
        // Tapping a cart line itself opens that product's page.
        open(R.id.rvProductsCart, "کود اوره ۵۰ کیلویی", SingleProductFragment::class.java, "کود اوره گرانوله مناسب غلات.")
    }

    /** Picks [item] in the picker of [field], opening it again until its list has arrived. */
    private fun pick(field: Int, item: String) {
        // Declared outside the lambda so the item click after the wait can use the list found in
        // the last round.
        var list: ListView? = null
        assertTrue(Host.runUntil {
            // A picker left open from an earlier round whose items had not arrived yet is closed
            // before the field is clicked again. It is null-safe for the first round, when no
            // dialog exists.
            ShadowAlertDialog.getLatestAlertDialog()?.takeIf { findList(it.window!!.decorView) != null }?.dismiss()
            // Each round opens a fresh picker; the !! fails if the newest dialog has no ListView.
            view(field).performClick()
            list = findList(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView)!!
            (0 until list!!.adapter.count).any { list!!.adapter.getItem(it) == item }
        })
        // Clicks the position of the wanted item, found in the same list the wait saw.
        list!!.performItemClick(null, (0 until list!!.adapter.count).first { list!!.adapter.getItem(it) == item }, 0)
    }

    /**
     * Depth-first search returning the first ListView under v, or null if there is none.
     */
    private fun findList(v: View): ListView? = when (v) {
        is ListView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findList(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun anOrderOfTheCartOpensThePaymentPage() {
        openCart(3 to 2, 2 to 1)
        view(R.id.btnOrderSubmit).performClick()
        // The payment page takes the discounted cart total, 7,500,000. Shipping shows as free, so
        // the amount payable is the same 7,500,000.
        assertTrue(Host.runUntil { screen() is OrderFragment && text(R.id.cartTotal) == "جمع سبد خرید: | 7,500,000 تومان | هزینه ارسال: | رایگان! | مبلغ قابل پرداخت: | 7,500,000 تومان" })
        view(R.id.btnSubmitAndPay).performClick()
        // Submitting before a state and town are chosen is refused with a toast.
        assertTrue(toast().contains("لطفا استان و شهر را انتخاب کنید"))
        pick(R.id.choose_state, "کرمان")
        // Choosing a state changes the town field's hint, which shows the town picker is ready.
        assertTrue(Host.runUntil { (view(R.id.choose_town_layout) as TextInputLayout).hint.toString() == "انتخاب شهر" })
        view(R.id.choose_town).performClick()
        val towns = findList(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView)!!.adapter
        // The chosen state offers exactly two towns, in this order.
        assertEquals(listOf("کرمان", "رفسنجان"), (0 until towns.count).map { towns.getItem(it) })
        // Closed by hand so that pick() opens the town picker afresh.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        pick(R.id.choose_town, "رفسنجان")
        (view(R.id.postcode) as EditText).setText("7618911111")
        (view(R.id.address) as EditText).setText("خیابان امام، کوچه ۳")
        view(R.id.btnSubmitAndPay).performClick()
        // Submitting opens the payment address in a browser with ACTION_VIEW. The amount in the
        // URL is the payable 7500000.
        val pay = Host.nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, pay.action)
        assertEquals("https://pay.example/order/RK100001?amount=7500000", pay.dataString)
        // single() also asserts that exactly one order was created.
        val order = backend.db.orders.single()
        // The order carries the cart lines as product-to-quantity pairs, in cart order.
        assertEquals(listOf(3 to 2, 2 to 1), order.items)
        // The chosen state and town reach the backend as ids 2 and 202, together with the postcode
        // and address as typed.
        assertEquals(listOf(2, 202, "7618911111", "خیابان امام، کوچه ۳"), listOf(order.stateId, order.townId, order.postcode, order.address))
    }
}
