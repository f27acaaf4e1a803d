package com.velvania.shopper.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import backend.Backend
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.StartedApp
import com.velvania.shopper.app_modules.app_opening.SplashActivity
import com.velvania.shopper.app_modules.categories.CategoriesFragment
import com.velvania.shopper.app_modules.app_opening.WebAppActivity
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
import java.time.Duration

/**
 * The catalogue jobs from the app's start (SplashActivity through the start chain to MainActivity) against
 * stubs/backend: the home showcase, categories, a filtered product list, search (voice and barcode up to their
 * hand-over), favourites, the last viewed products and the web-app mode.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogueJobsTest {

    companion object {
        private lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = Backend.start(0)
            System.setProperty("velvania.host", backend.baseUrl().removeSuffix("/rest1/"))
            backend.setServicePeriodDays(30)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
            System.clearProperty("velvania.host")
        }
    }

    /**
     * Idles the main looper, moving its clock on (the screens show their content after short delays), until
     * [done] holds or 20 s pass.
     */
    private fun settle(done: () -> Boolean): Boolean = StartedApp.idleUntil(Duration.ofMillis(200), done)

    private var main: Activity? = null

    private fun openMain(): MainActivity = StartedApp.openMain().also { main = it }

    @After
    fun closeTheApp() {
        // a MainActivity left running would still take the RxBus navigation of the next test's screens
        main?.let { InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) }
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

    /** Taps what shows [text] as the user does: the nearest view (itself or a parent) that listens for taps. */
    private fun tap(activity: Activity, text: String, last: Boolean = false) {
        val found = views(activity.window.decorView, text).ifEmpty { views(activity.window.decorView, text, exact = false) }
        assertTrue("nothing shows \"$text\" in ${shown(activity)}", found.isNotEmpty())
        var view: View? = if (last) found.last() else found.first()
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        assertNotNull("nothing listens for a tap on \"$text\"", view)
        view!!.performClick()
        settle { true }
    }

    private fun startedActivity(activity: Activity): Intent? =
        shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun tab(main: MainActivity, id: Int) {
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigationView)
            .selectedItemId = id
        settle { true }
    }

    /** J2: the home tab shows the showcase's balloons and catalogue; a catalogue tab switches its products; a product opens. */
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

    /** J3: the categories tab walks the category tree down to a leaf, whose products list opens; the root lists the brands entry. */
    @Test
    fun categoriesWalkDownToALeafWhoseProductsAreListed() {
        val main = openMain()
        tab(main, R.id.categories)
        waitFor(main, "Women", "Men", "Brands")

        tap(main, "Women", last = true)
        waitFor(main, "Dresses", "Shoes")

        tap(main, "Dresses")
        assertTrue(settle { main.supportFragmentManager.fragments.any { it is ProductGalleryFragment } })
        waitFor(main, "Linen summer dress")
        assertFalse(shows(main, "Leather ankle boots"))
    }

    /** J4: the search bar opens the search; voice and barcode hand over to the recogniser and the scanner; a typed word suggests products and its search lists them. */
    @Test
    fun searchSuggestsAndListsProductsAndHandsVoiceAndBarcodeOver() {
        val main = openMain()
        tab(main, R.id.categories)
        openSearch(main)
        val search = main.supportFragmentManager.findFragmentByTag("SearchProductFragment")!!.requireView()

        search.findViewById<View>(R.id.search_voice_button).performClick()
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, startedActivity(main)?.action)

        val word = search.findViewById<EditText>(R.id.search_text)
        word.setText("linen")
        waitFor(main, "Linen summer dress", "Linen shirt")
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(settle { main.supportFragmentManager.fragments.any { it is ProductGalleryFragment } })
        waitFor(main, "Linen summer dress", "Linen shirt")
        assertFalse(shows(main, "Oxford shirt"))

        openSearch(main)
        main.supportFragmentManager.findFragmentByTag("SearchProductFragment")!!.requireView()
            .findViewById<View>(R.id.search_barcode_button).performClick()
        assertEquals(BarcodeScannerActivity::class.java.name, startedActivity(main)?.component?.className)
    }

    private fun openSearch(main: MainActivity) {
        val categories = main.supportFragmentManager.fragments.first { it is CategoriesFragment } as CategoriesFragment
        categories.binding.containerSearchBar.llRoot.performClick()
        assertTrue(settle { main.supportFragmentManager.findFragmentByTag("SearchProductFragment")?.view != null })
    }

    private fun gallery(main: MainActivity): ProductGalleryFragment {
        assertTrue(settle { main.supportFragmentManager.fragments.any { it is ProductGalleryFragment } })
        return main.supportFragmentManager.fragments.last { it is ProductGalleryFragment } as ProductGalleryFragment
    }

    /** J5: a searched list, filtered by a brand the shop offers for it, holds only that brand's products. */
    @Test
    fun aBrandFilterLeavesOnlyThatBrandsProductsInTheList() {
        val main = openMain()
        tab(main, R.id.categories)
        openSearch(main)
        val word = main.supportFragmentManager.findFragmentByTag("SearchProductFragment")!!.requireView()
            .findViewById<EditText>(R.id.search_text)
        word.setText("linen")
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        gallery(main)
        waitFor(main, "Linen summer dress", "Linen shirt")

        tap(main, main.getString(R.string.filter))
        assertTrue(settle { main.supportFragmentManager.findFragmentByTag("FilterFragment")?.view != null })
        waitFor(main, "Brand")
        tap(main, "Brand")
        assertTrue(settle { main.supportFragmentManager.findFragmentByTag("FilterDetailFragment")?.view != null })
        waitFor(main, "Northway")
        tap(main, "Northway")
        tap(main, main.getString(R.string.filter_apply))
        tap(main, main.getString(R.string.filter_show_products))

        assertTrue("the other brand's product is still listed: ${shown(main)}",
            settle { main.supportFragmentManager.findFragmentByTag("FilterFragment") == null && !shows(main, "Linen summer dress") })
        waitFor(main, "Linen shirt")
    }

    /** J22: a product whose page was opened is listed among the last viewed products in the profile. */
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

    /** Logs customer 5001 in as the login stores it (the login screen is another job). */
    private fun logIn() {
        val (mobileToken, hash) = backend.openCustomerSession("5001")
        CustomerValues.customerId = "5001"
        CustomerValues.customerName = "Deniz"
        CustomerValues.mobileToken = mobileToken
        CustomerValues.customerHash = hash
        CustomerValues.customerHashEndTime = System.currentTimeMillis() / 1000 + 86_400
        CustomerValues.loginEmail = true
        CustomerValues.isLogin = true
    }

    /** The customer's favourites as the shop holds them (mobile/getFavoriteList). */
    private fun favouritesInTheShop(): String {
        val form = FormBody.Builder().add("token", CustomerValues.token).add("MobileToken", CustomerValues.mobileToken).build()
        val request = Request.Builder().url(backend.baseUrl() + "mobile/getFavoriteList").post(form).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** J15: a logged-in customer marks a product in a list as favourite; the shop keeps it and the favourites tab lists it. */
    @Test
    fun aFavouriteMarkedInTheListIsKeptAndListedInTheFavouritesTab() {
        logIn()
        val main = openMain()
        tab(main, R.id.categories)
        waitFor(main, "Men")
        tap(main, "Men", last = true)
        waitFor(main, "Shirts")
        tap(main, "Shirts")
        val list = gallery(main)
        waitFor(main, "Linen shirt")
        val row = views(list.requireView(), "Linen shirt", exact = false).single()
        var card: View = row
        while (card.findViewById<View>(R.id.favorite) == null) card = card.parent as View
        card.findViewById<View>(R.id.favorite).performClick()
        assertTrue(settle { favouritesInTheShop().contains("\"id\":\"202\"") })

        tab(main, R.id.favorites)
        waitFor(main, "Linen shirt")
        assertFalse(shows(main, "Linen summer dress"))
    }

    /** J29: with the shop's web-app mode on, the start opens the shop's site full screen; a social link leaves for outside. */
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
