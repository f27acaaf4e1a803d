package com.velvania.shopper.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.StartedApp
import com.velvania.shopper.app_modules.app_opening.SplashActivity
import com.velvania.shopper.app_modules.app_opening.WebAppActivity
import com.velvania.shopper.app_modules.favorite.FavoritesFragment
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_gallery.BarcodeScannerActivity
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.main.MainActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * The catalogue jobs from the app's start (SplashActivity through the start chain to MainActivity) against
 * stubs/backend: the home showcase, categories and brands, search (voice up to its hand-over, suggestions, no
 * result, the barcode screen), a list filtered, paged and sorted, favourites, adding to the basket from a list card
 * and from the favourites, the last viewed products and the web-app mode.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogueJobsTest {

    companion object {
        private lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = StartedApp.startShop()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            StartedApp.stopShop(backend)
        }
    }

    /**
     * Idles the main looper, moving its clock on (the screens show their content after short delays), until
     * [done] holds or 20 s pass.
     */
    private fun settle(done: () -> Boolean): Boolean = StartedApp.idleUntil(Duration.ofMillis(200), done)

    /** Lets the screen run on a little (its delayed posts and frames). */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    private var main: Activity? = null

    private fun openMain(): MainActivity = StartedApp.openMain().also { main = it }

    @After
    fun closeTheApp() {
        // a MainActivity left running would still take the RxBus navigation of the next test's screens
        main?.let { InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) }
        // Compose's UI dispatcher lives as long as the process: what it has posted must run before the looper is reset,
        // or the next test's compositions never run their effects
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Before
    fun startOnTheHomeTab() {
        // MainActivity reopens the tab chosen last; each test starts the app anew, on its home tab
        Config.lastSelectedNavigationItemId = R.id.home
    }

    private fun shown(activity: Activity): List<String> = StartedApp.texts(activity.window.decorView, mutableListOf())

    /** Whether a visible text of [activity] shows [text] (a product card shows its brand before its name). */
    private fun shows(activity: Activity, text: String) = shown(activity).any { it.contains(text) }

    private fun waitFor(activity: Activity, vararg texts: String) =
        assertTrue("not shown: ${texts.toList()} in ${shown(activity)}",
            settle { texts.all { shows(activity, it) } })

    /** The visible TextViews showing exactly [text] (or, not [exact], containing it), in the order of the view tree. */
    private fun views(root: View, text: String, exact: Boolean = true, out: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (root.visibility != View.VISIBLE) return out
        if (root is TextView && (root.text.toString() == text || !exact && root.text.contains(text))) out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views(root.getChildAt(i), text, exact, out)
        return out
    }

    /** Taps [view] as the user does: it must show; the tap goes to it or the nearest parent that listens for taps. */
    private fun tap(view: View?, idleAfter: Boolean = true) {
        assertTrue("not shown: $view", view?.isShown == true)
        var target = view
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        assertNotNull("nothing listens for a tap on $view", target)
        target!!.performClick()
        if (idleAfter) idle()
    }

    /** Taps what shows [text] in [root] (the first, or the [last] of several). */
    private fun tap(root: View, text: String, last: Boolean = false) {
        val found = views(root, text).ifEmpty { views(root, text, exact = false) }
        assertTrue("nothing shows \"$text\" in ${StartedApp.texts(root, mutableListOf())}", found.isNotEmpty())
        tap(if (last) found.last() else found.first())
    }

    private fun tap(activity: Activity, text: String, last: Boolean = false) = tap(activity.window.decorView, text, last)

    /** Types [text] into [field], which must show. */
    private fun type(field: EditText, text: String) {
        assertTrue("not shown: $field", field.isShown)
        field.setText(text)
    }

    /** The next screen [activity] started (a permission request, which the system answers, aside). */
    private fun startedActivity(activity: Activity): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }

    /** Taps the bottom bar's tab [id]. */
    private fun tab(main: MainActivity, id: Int) = tap(main.findViewById<View>(R.id.bottomNavigationView).findViewById<View>(id))

    /** The product card (a list row) that shows [title], the list scrolled to it as the user does. */
    private fun card(list: RecyclerView, title: String): View {
        var found: View? = null
        var first = true
        assertTrue("no card \"$title\"", settle {
            found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { views(it, title, exact = false).isNotEmpty() }
            if (found == null) if (first) list.scrollToPosition(0) else list.scrollBy(0, 300)
            first = false
            found != null
        })
        return found!!
    }

    /** Logs the customer in through the profile tab's login button and the login screen, as she does. */
    private fun logIn(main: MainActivity) {
        tab(main, R.id.profile)
        assertTrue(settle { main.findViewById<View>(R.id.loginButton)?.isShown == true })
        tap(main.findViewById<View>(R.id.loginButton))
        val intent = startedActivity(main)
        assertEquals(LoginActivity::class.java.name, intent?.component?.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        type(login.findViewById(R.id.email), "deniz@shop.invalid")
        type(login.findViewById(R.id.password), "deniz-pass-1")
        tap(login.findViewById<View>(R.id.active_button))
        assertTrue("not logged in", settle { CustomerValues.isLogin && login.isFinishing })
    }

    /** A call to the shop with its own token (as the app gets one), for what the shop holds. */
    private fun shop(route: String, vararg fields: Pair<String, String>): String {
        val token = call("auth/login/velvania-mobile", "pass" to "ws-local-secret").substringAfter("\"token\":\"").substringBefore('"')
        return call(route, "token" to token, *fields)
    }

    private fun call(route: String, vararg fields: Pair<String, String>): String {
        val form = FormBody.Builder().apply { fields.forEach { (k, v) -> add(k, v) } }.build()
        val request = Request.Builder().url(backend.baseUrl() + route).post(form).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** The ids of customer 5001's favourites as the shop holds them. */
    private fun favouritesInTheShop(): Set<String> =
        Regex("\"id\":\"(\\d+)\"").findAll(shop("mobile/getFavoriteList", "MobileToken" to CustomerValues.mobileToken))
            .map { it.groupValues[1] }.toSet()

    /** Customer 5001's basket as the shop holds it. */
    private fun basketInTheShop(): String = shop("cart/getCart/5001")

    /** The home tab shows the showcase's balloons and catalogue; a catalogue tab switches its products; a product opens. */
    @Test
    fun homeShowcaseShowsTheCataloguesAndOpensAProduct() {
        val main = openMain()
        waitFor(main, "Women", "Men", "Products", "Linen summer dress", "Knit midi dress")
        assertFalse(shows(main, "Oxford shirt"))

        tap(main, "Men", last = true)
        waitFor(main, "Oxford shirt", "Linen shirt")
        assertFalse(shows(main, "Linen summer dress"))

        tap(main, "Oxford shirt")
        val opened = startedActivity(main)
        assertEquals(ProductDetailActivity::class.java.name, opened?.component?.className)
        assertEquals("201", opened!!.getStringExtra("product_id"))
    }

    /** The categories tab walks the category tree down to a leaf, whose products list opens. */
    @Test
    fun categoriesWalkDownToALeafWhoseProductsAreListed() {
        val main = openMain()
        tab(main, R.id.categories)
        waitFor(main, "Women", "Men", "Brands")

        // back at once, while Women's categories are on their way: the top level stays as it was
        tap(views(main.window.decorView, "Women").last(), idleAfter = false)
        main.onBackPressedDispatcher.onBackPressed()
        repeat(10) { Thread.sleep(100); idle() }
        waitFor(main, "Women", "Men", "Brands")
        assertFalse(shows(main, "Dresses"))

        tap(main, "Women", last = true)
        waitFor(main, "Dresses", "Shoes")

        tap(main, "Dresses")
        gallery(main)
        waitFor(main, "Linen summer dress")
        assertFalse(shows(main, "Leather ankle boots"))
    }

    /** The categories' brands entry lists the shop's brands; a brand lists its products. */
    @Test
    fun brandsAreListedAndABrandListsItsProducts() {
        val main = openMain()
        tab(main, R.id.categories)
        waitFor(main, "Brands")
        tap(main, "Brands")
        waitFor(main, "Velvania", "Northway")

        tap(main, "Northway")
        val list = gallery(main).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor(main, "Oxford shirt", "Leather ankle boots")
        assertFalse(shows(main, "Linen summer dress"))
        // a card shows its approved comments' count and rating; one without comments shows neither
        val shirt = card(list, "Oxford shirt")
        assertEquals("(1)", shirt.findViewById<TextView>(R.id.comments_title).text.toString())
        assertEquals(4f, shirt.findViewById<RatingBar>(R.id.comments_rating_bar).rating, 0f)
        val boots = card(list, "Leather ankle boots")
        assertFalse(boots.findViewById<View>(R.id.comments_title).isShown)
        // the boots' card and page strike through one old price (their basket row too, in BasketJobsTest)
        assertEquals("2.199,00 TL", boots.findViewById<TextView>(R.id.price_not_discounted).text.toString())
        tap(boots.findViewById<View>(R.id.product_container))
        val opened = startedActivity(main)
        assertEquals(ProductDetailActivity::class.java.name, opened?.component?.className)
        val page = StartedApp.opened(Robolectric.buildActivity(ProductDetailActivity::class.java, opened)).setup().get()
        waitFor(page, "1.899,00 TL", "2.199,00 TL")
        assertTrue(page.findViewById<View>(R.id.price_not_discounted).isShown)
    }

    /**
     * The search bar opens the search; voice hands over to the recogniser; a typed word suggests a brand, which
     * lists its products; a word that matches nothing says so.
     */
    @Test
    fun searchSuggestsABrandListsItAndSaysWhenNothingMatches() {
        val main = openMain()
        tab(main, R.id.categories)
        openSearch(main)
        tap(main.findViewById<View>(R.id.search_voice_button))
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, startedActivity(main)?.action)

        type(main.findViewById(R.id.search_text), "north")
        waitFor(main, "Northway")
        tap(main, "Northway")
        val brand = gallery(main)
        waitFor(main, "Oxford shirt", "Leather ankle boots")
        assertFalse(shows(main, "Linen summer dress"))

        openSearch(main)
        val word = main.findViewById<EditText>(R.id.search_text)
        type(word, "umbrella")
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(settle { gallery(main) !== brand })
        val none = gallery(main).requireView()
        assertTrue("no empty state: ${StartedApp.texts(none, mutableListOf())}",
            settle { views(none, main.getString(R.string.product_gallery_empty)).isNotEmpty() })
        assertTrue(views(none, "Oxford shirt", exact = false).isEmpty())
    }

    /** The barcode screen refuses a too short code; a product's barcode opens that product's page. */
    @Test
    fun theBarcodeScreenRefusesAShortCodeAndOpensTheProductOfABarcode() {
        val main = openMain()
        tab(main, R.id.categories)
        openSearch(main)
        tap(main.findViewById<View>(R.id.search_barcode_button))
        val intent = startedActivity(main)
        assertEquals(BarcodeScannerActivity::class.java.name, intent?.component?.className)
        val scanner = StartedApp.opened(Robolectric.buildActivity(BarcodeScannerActivity::class.java, intent)).setup().get()
        // the camera permission is asked, and the customer allows it
        assertTrue(shadowOf(scanner).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CAMERA))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        scanner.onRequestPermissionsResult(shadowOf(scanner).lastRequestedPermission.requestCode,
            arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))

        val code = scanner.findViewById<EditText>(R.id.barcode_edittext)
        type(code, "869")
        tap(scanner.findViewById<View>(R.id.manuel_barcode_button))
        assertEquals(scanner.getString(R.string.must_enter_valid_barcode), ShadowToast.getTextOfLatestToast())
        assertFalse(scanner.isFinishing)

        type(code, "8690000000202")
        tap(scanner.findViewById<View>(R.id.manuel_barcode_button))
        assertTrue(scanner.isFinishing)
        val list = startedActivity(scanner)
        assertEquals(MainActivity::class.java.name, list?.component?.className)
        val listed = StartedApp.opened(Robolectric.buildActivity(MainActivity::class.java, list)).setup().get()
        var page: Intent? = null
        assertTrue("the scanned product's page did not open: ${shown(listed)}", settle { startedActivity(listed)?.also { page = it } != null })
        assertEquals(ProductDetailActivity::class.java.name, page!!.component?.className)
        assertEquals("202", page!!.getStringExtra("product_id"))
    }

    /** Taps the search bar that shows (the categories' or a list's); the search screen opens. */
    private fun openSearch(main: MainActivity) {
        val bars = mutableListOf<View>()
        fun find(v: View) {
            if (v.id == R.id.container_search_bar && v.isShown) bars.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(main.window.decorView)
        tap(bars.lastOrNull())
        assertTrue(settle { main.supportFragmentManager.findFragmentByTag("SearchProductFragment")?.view?.isShown == true })
    }

    private fun gallery(main: MainActivity): ProductGalleryFragment {
        assertTrue(settle { main.supportFragmentManager.fragments.any { it is ProductGalleryFragment && it.view?.isShown == true } })
        return main.supportFragmentManager.fragments.last { it is ProductGalleryFragment } as ProductGalleryFragment
    }

    /** A searched list, filtered by a brand the shop offers for it, holds only that brand's products. */
    @Test
    fun aBrandFilterLeavesOnlyThatBrandsProductsInTheList() {
        val main = openMain()
        tab(main, R.id.categories)
        openSearch(main)
        val word = main.findViewById<EditText>(R.id.search_text)
        type(word, "linen")
        // the suggestions come first (a debounced call a second later, which must not run on into the next test's
        // start, where it would read the shop's version before init sets it and InitConstants would keep that 0)
        waitFor(main, "Linen summer dress", "Linen shirt")
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        gallery(main)
        waitFor(main, "Linen summer dress", "Linen shirt")

        tap(main, main.getString(R.string.filter))
        assertTrue(settle { main.supportFragmentManager.findFragmentByTag("FilterFragment")?.view != null })
        waitFor(main, "Brand")
        tap(main, "Brand")
        assertTrue(settle { main.supportFragmentManager.findFragmentByTag("FilterDetailFragment")?.view != null })
        waitFor(main, "Northway")
        // the phone is turned with the brand's choices open: the screen is made again, the filter on it
        val turned = StartedApp.recreated(main).also { this.main = it }
        waitFor(turned, "Northway")
        tap(turned, "Northway")
        tap(turned, turned.getString(R.string.filter_apply))
        tap(turned, turned.getString(R.string.filter_show_products))

        assertTrue("the other brand's product is still listed: ${shown(turned)}",
            settle { turned.supportFragmentManager.findFragmentByTag("FilterFragment") == null && !shows(turned, "Linen summer dress") })
        waitFor(turned, "Linen shirt")
    }

    /** A list's next page loads as it is scrolled to its end; a chosen sort reloads it in that order. */
    @Test
    fun aListLoadsItsNextPageOnScrollAndSortsByTheChosenOrder() {
        val main = openMain()
        openAccessories(main)
        val list = gallery(main).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor(main, "Scarf 01")
        assertEquals(12, list.adapter!!.itemCount)

        assertTrue("the second page did not load: ${shown(main)}", settle { list.scrollBy(0, 600); shows(main, "Scarf 14") })
        assertEquals(14, list.adapter!!.itemCount)

        // the sort sheet's composition sets the sort button's listener once it has run
        assertTrue(settle { gallery(main).requireView().findViewById<View>(R.id.sort_container).hasOnClickListeners() })
        tap(main, main.getString(R.string.sort))
        assertTrue("no sort sheet", settle { composeNodes().any { "Price: high to low" in it.text() } })
        val choice = composeNodes().last { "Price: high to low" in it.text() && it.config.getOrNull(SemanticsActions.OnClick) != null }
        choice.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("not sorted from the dearest: ${shown(main)}", settle {
            list.scrollToPosition(0)
            list.findViewHolderForAdapterPosition(0)?.itemView?.let { views(it, "Scarf 14", exact = false).isNotEmpty() } == true
        })
        assertTrue(views(list.findViewHolderForAdapterPosition(1)!!.itemView, "Scarf 13", exact = false).isNotEmpty())
    }

    /** Opens Categories → Men → Accessories, a list of two pages. */
    private fun openAccessories(main: MainActivity) {
        tab(main, R.id.categories)
        waitFor(main, "Men")
        tap(main, "Men", last = true)
        waitFor(main, "Accessories")
        tap(main, "Accessories")
    }

    /** The Compose nodes of every window shown (a bottom sheet is a window of its own). */
    private fun composeNodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out.add(n); n.children.forEach { walk(it) } }
        fun find(v: View) {
            if (v is RootForTest) walk(v.semanticsOwner.rootSemanticsNode)
            else if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        ReflectionHelpers.getField<List<View>>(global, "mViews").toList().filter { it.isShown }.forEach { find(it) }
        return out
    }

    private fun SemanticsNode.text(): List<String> = config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()

    /** A logged-in customer adds a product to the basket from its list card; a display-only product offers no add. */
    @Test
    fun aProductIsAddedToTheBasketFromItsListCard() {
        val main = openMain()
        logIn(main)
        shop("cart/removeAll/5001")
        openAccessories(main)
        val list = gallery(main).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor(main, "Scarf 01", "Scarf 02")
        assertTrue(views(card(list, "Scarf 02"), main.getString(R.string.add_to_cart)).isEmpty())

        addScarf01(main, list)
    }

    /** The add button on [list]'s "Scarf 01" card: the shop's basket holds it and the basket tab counts it. */
    private fun addScarf01(main: MainActivity, list: RecyclerView) {
        tap(card(list, "Scarf 01"), main.getString(R.string.add_to_cart))
        assertTrue("not in the basket: ${basketInTheShop()}", settle { basketInTheShop().contains("\"id\":\"301\"") })
        val badge = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).getBadge(R.id.basket)
        assertTrue("the basket tab counts no line", settle { badge?.isVisible == true && badge.number == 1 })
    }

    /**
     * A guest's heart is refused with the sign-in message; a logged-in customer marks two products in a list and
     * one on its page, the favourites tab lists them, one removed there is gone from the shop too, and one is
     * added to the basket from the favourites tab.
     */
    @Test
    fun favouritesAreMarkedListedRemovedAndAddedToTheBasket() {
        val main = openMain()
        openAccessories(main)
        var list = gallery(main).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        tap(card(list, "Scarf 01").findViewById<View>(R.id.favorite))
        assertEquals(main.getString(R.string.must_login_to_this_feature), ShadowToast.getTextOfLatestToast())

        logIn(main)
        shop("cart/removeAll/5001")
        tab(main, R.id.categories)
        list = gallery(main).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        tap(card(list, "Scarf 01").findViewById<View>(R.id.favorite))
        tap(card(list, "Scarf 03").findViewById<View>(R.id.favorite))
        assertTrue(settle { favouritesInTheShop() == setOf("301", "303") })

        tap(card(list, "Scarf 04").findViewById<View>(R.id.product_container))
        val opened = startedActivity(main)
        assertEquals(ProductDetailActivity::class.java.name, opened?.component?.className)
        val page = StartedApp.opened(Robolectric.buildActivity(ProductDetailActivity::class.java, opened)).setup().get()
        waitFor(page, "Scarf 04")
        val heart = page.findViewById<ImageView>(R.id.favorite_button_on_toolbar)
        tap(heart)
        assertTrue(settle { favouritesInTheShop() == setOf("301", "303", "304") })
        assertTrue("the page's heart stays empty", settle { shadowOf(heart.drawable).createdFromResId in setOf(R.drawable.ic_heart_24, R.drawable.ic_star_24) })
        page.onBackPressedDispatcher.onBackPressed()

        tab(main, R.id.favorites)
        val favourites = main.supportFragmentManager.fragments.last { it is FavoritesFragment }.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        for (title in listOf("Scarf 04", "Scarf 03", "Scarf 01")) card(favourites, title)
        tap(card(favourites, "Scarf 03").findViewById<View>(R.id.show_extra_area))
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        assertTrue(shadowOf(menu).isShowing)
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.delete))
        assertTrue(settle { favouritesInTheShop() == setOf("301", "304") && favourites.adapter!!.itemCount == 2 })
        for (title in listOf("Scarf 04", "Scarf 01")) card(favourites, title)
        assertFalse(shows(main, "Scarf 03"))

        addScarf01(main, favourites)
    }

    /** A product whose page was opened is listed among the last viewed products in the profile. */
    @Test
    fun aViewedProductIsListedAmongTheLastViewedInTheProfile() {
        val main = openMain()
        waitFor(main, "Linen summer dress")
        tap(main, "Linen summer dress")
        val opened = startedActivity(main)
        assertEquals(ProductDetailActivity::class.java.name, opened?.component?.className)
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, opened).setup().get()
        waitFor(page, "Linen summer dress")
        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)

        tab(main, R.id.profile)
        val strip = main.findViewById<View>(R.id.lastViewedContainer)
        assertTrue("no last viewed strip: ${shown(main)}", settle { strip.isShown && views(strip, "Linen summer dress", exact = false).isNotEmpty() })
        tap(main, main.getString(R.string.see_all))
        assertTrue(settle { main.supportFragmentManager.findFragmentByTag("LastViewedProductsFragment")?.view != null })
        val lastViewed = main.supportFragmentManager.findFragmentByTag("LastViewedProductsFragment")!!.requireView()
        assertTrue("not listed: ${StartedApp.texts(lastViewed, mutableListOf())}",
            settle { views(lastViewed, "Linen summer dress", exact = false).isNotEmpty() })
    }

    /** With the shop's web-app mode on, the start opens the shop's site full screen; a social link leaves for outside. */
    @Test
    fun webAppModeOpensTheShopSiteAndHandsSocialLinksOut() {
        backend.setWebAppMode(true)
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val web = StartedApp.runChain(splash) {
                shadowOf(splash).nextStartedActivity?.let { Robolectric.buildActivity(WebAppActivity::class.java, it).setup().get() }
            }
            assertNotNull("the start opened no WebAppActivity", web)
            val page = web!!.findViewById<WebView>(R.id.webview)
            assertEquals(backend.baseUrl().removeSuffix("/rest1/"), shadowOf(page).lastLoadedUrl)

            val link = Uri.parse("https://instagram.com/velvania")
            val request = object : WebResourceRequest {
                override fun getUrl() = link
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, request))
            val out = startedActivity(web)
            assertEquals(Intent.ACTION_VIEW, out?.action)
            assertEquals(link, out?.data)
        } finally {
            backend.setWebAppMode(false)
        }
    }
}
