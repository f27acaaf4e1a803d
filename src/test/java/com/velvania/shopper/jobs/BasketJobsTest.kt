package com.velvania.shopper.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.junit.Before
import com.velvania.shopper.Config
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.StartedApp
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.app_modules.basket.BasketAdapter
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.purchase.BuyWebviewActivity
import com.velvania.shopper.main.MainActivity
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The basket's jobs from the app's start (SplashActivity to MainActivity against stubs/backend), as the customer
 * does them: add a product to the basket from its page; change a count and remove a line in the basket tab; a coupon
 * code entered in the basket; the buy button, which in this build (the demo app) starts no web checkout.
 */
@RunWith(RobolectricTestRunner::class)
class BasketJobsTest {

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

    /** Idles the main looper, moving its clock on (screens act after short delays), until [done] holds or 20 s pass. */
    private fun settle(done: () -> Boolean): Boolean = StartedApp.idleUntil(Duration.ofMillis(50), done)

    @Before
    fun startOnTheHomeTab() {
        // MainActivity reopens the tab chosen last; each test starts the app on its home tab
        Config.lastSelectedNavigationItemId = R.id.home
    }

    /** What the login stores for a customer whose session the shop opened. */
    private fun logIn(customerId: String) {
        val (mobileToken, hash) = backend.openCustomerSession(customerId)
        CustomerValues.customerId = customerId
        CustomerValues.mobileToken = mobileToken
        CustomerValues.customerHash = hash
        // the shop's hash lives a day (seed.json customerHashLifetimeMinutes)
        CustomerValues.customerHashEndTime = System.currentTimeMillis() / 1000 + 24 * 3600
        CustomerValues.isLogin = true
    }

    /** The shop's token for the test's own calls, got as the app gets its own. */
    private val token: String by lazy {
        val context = VelvaniaApplication.getContext()
        post("auth/login/" + context.getString(R.string.ws_user), "pass" to context.getString(R.string.ws_password))["data"].asJsonObject["token"].asString
    }

    /** A call to the shop as the app's requests make it (the form with the token). */
    private fun shop(route: String, vararg fields: Pair<String, String>): JsonObject = post(route, *fields, "token" to token)

    private fun post(route: String, vararg fields: Pair<String, String>): JsonObject {
        val form = fields.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
        val connection = URI(backend.baseUrl() + route).toURL().openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(form.toByteArray()) }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }

    private fun putInCart(customerId: String, productId: String, count: Int) =
        shop("cart/addToCart", "data" to """[{"customer_id":"$customerId","product_id":"$productId","count":$count}]""")

    private fun cart(customerId: String): JsonObject = shop("cart/getCart/$customerId")["data"].asJsonObject

    private fun countIn(customerId: String, productId: String): Double =
        cart(customerId)["products"].asJsonArray.map { it.asJsonObject }
            .filter { it["id"].asString == productId }.sumOf { it["count"].asDouble }

    private fun shown(activity: Activity) = StartedApp.texts(activity.window.decorView, mutableListOf())

    private fun views(root: View, match: (View) -> Boolean, out: MutableList<View> = mutableListOf()): List<View> {
        if (root.isShown && match(root)) out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views(root.getChildAt(i), match, out)
        return out
    }

    /** The basket row (its product list item) that shows [title]. */
    private fun rowOf(activity: Activity, title: String): View {
        var v: View = views(activity.window.decorView, { it is TextView && it.text.toString() == title }).first()
        while (v.findViewById<View>(R.id.plus_button) == null) v = v.parent as View
        return v
    }

    /** The app started for [customerId], whose cart the shop then holds [products] (id to count), at the basket tab. */
    private fun openBasket(customerId: String, title: String, vararg products: Pair<String, Int>): MainActivity {
        logIn(customerId)
        shop("cart/removeAll/$customerId")
        for ((id, count) in products) putInCart(customerId, id, count).let { assertTrue(it.toString(), it["success"].asBoolean) }
        val main = StartedApp.openMain()
        main.findViewById<View>(R.id.basket).performClick()
        assertTrue("the basket shows no $title: ${shown(main)}", settle { title in shown(main) })
        return main
    }

    @Test
    fun changeACountAndRemoveALineInTheBasket() {
        val main = openBasket("5002", "Linen shirt", "101" to 1, "202" to 1)
        rowOf(main, "Linen summer dress").findViewById<View>(R.id.plus_button).performClick()
        assertTrue("the count did not go up", settle { countIn("5002", "101") == 2.0 })

        rowOf(main, "Linen shirt").findViewById<View>(R.id.remove_button).performClick()
        settle { main.supportFragmentManager.findFragmentByTag("DeleteBasketItemSuggestionFragment") != null }
        val sheet = main.supportFragmentManager.findFragmentByTag("DeleteBasketItemSuggestionFragment") as DialogFragment
        sheet.dialog!!.findViewById<View>(R.id.delete).performClick()
        assertTrue("the line stays", settle { "Linen shirt" !in shown(main) && countIn("5002", "202") == 0.0 })
        assertEquals(2.0, countIn("5002", "101"), 0.0)
    }

    @Test
    fun theDemoAppRefusesTheCheckoutAndKeepsTheBasket() {
        // this build is the demo app (ApplicationsManager's VelvaniaMobile): its buy button starts no web checkout
        val main = openBasket("5002", "Leather ankle boots", "103" to 1)
        main.findViewById<View>(R.id.buy_button).performClick()
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == main.getString(R.string.demo_app_not_available_purchase) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertTrue(started.toString(), started.none { it.component?.className == BuyWebviewActivity::class.java.name })
        assertEquals(1.0, countIn("5002", "103"), 0.0)
    }

    /** Taps what shows [text] as the user does: the nearest view (itself or a parent) that listens for taps. */
    private fun tapText(activity: Activity, text: String, last: Boolean = false) {
        val found = views(activity.window.decorView, { it is TextView && it.text.toString().trim() == text })
        var v: View? = if (last) found.last() else found.first()
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        settle { true }
    }

    /** The product card showing [name] tapped: the product page it starts. */
    private fun openPage(main: MainActivity, name: String): ProductDetailActivity {
        tapText(main, name)
        var intent: Intent? = null
        assertTrue(settle { shadowOf(main).nextStartedActivity?.also { intent = it } != null })
        assertEquals(ProductDetailActivity::class.java.name, intent?.component?.className)
        val page = StartedApp.opened(Robolectric.buildActivity(ProductDetailActivity::class.java, intent)).setup().get()
        assertTrue(settle { name in shown(page) })
        return page
    }

    /** Customer 5001, her basket emptied, on the product page of "Oxford shirt" opened from the home tab's Men. */
    private fun openOxfordShirtWithAnEmptyBasket(): Pair<MainActivity, ProductDetailActivity> {
        logIn("5001")
        shop("cart/removeAll/5001")
        val main = StartedApp.openMain()
        assertTrue(settle { "Men" in shown(main) })
        tapText(main, "Men", last = true)
        assertTrue(settle { "Oxford shirt" in shown(main) })
        return main to openPage(main, "Oxford shirt")
    }

    /** J7: a product page's add-to-cart button puts the product in the customer's basket, which the basket tab lists. */
    @Test
    fun addToCartOnAProductPagePutsItInTheBasket() {
        val (main, page) = openOxfordShirtWithAnEmptyBasket()
        page.findViewById<View>(R.id.add_to_cart).performClick()
        assertTrue("nothing was added", settle { countIn("5001", "201") == 1.0 })

        page.finish()
        main.findViewById<View>(R.id.basket).performClick()
        assertTrue("the basket shows no Oxford shirt: ${shown(main)}", settle { "Oxford shirt" in shown(main) })
    }

    /**
     * J26: with location-based shipping on, the shop refuses an add until a delivery area is chosen; the refusal opens
     * the area screen, the customer picks city, town and district, then a delivery time, and the add goes through.
     */
    @Test
    fun anAddRefusedForNoDeliveryAreaGoesThroughOnceTheAreaAndTimeAreChosen() {
        backend.setLocationBasedShipping(true)
        try {
            val page = openOxfordShirtWithAnEmptyBasket().second
            page.findViewById<View>(R.id.add_to_cart).performClick()
            val area = shownFragment(page, "SelectDeliveryAddressAreaFragment")
            assertEquals(0.0, countIn("5001", "201"), 0.0)

            pick(area, R.id.select_city_spinner, "İstanbul")
            pick(area, R.id.select_town_spinner, "Kadıköy")
            pick(area, R.id.select_district_spinner, "Moda")
            area.requireView().findViewById<View>(R.id.save_button).performClick()

            val time = shownFragment(page, "SelectDeliveryTimeFragment")
            val available = "(" + page.getString(R.string.available) + ")"
            assertTrue(settle { views(time.requireView(), { it is TextView && it.text.endsWith(available) }).isNotEmpty() })
            var slot = views(time.requireView(), { it is TextView && it.text.endsWith(available) }).first()
            while (!slot.hasOnClickListeners()) slot = slot.parent as View
            slot.performClick()
            time.requireView().findViewById<View>(R.id.save_button).performClick()
            assertTrue("no delivery time chosen", settle { !time.isAdded && chosenSlots() == 1 })
            assertEquals("""{"CountryCode":"TR","CityCode":"TR-34","TownCode":"TR-34-KDK","DistrictCode":"TR-34-KDK-MDA"}""",
                backend.deliveryAreaOf("5001"))

            page.onBackPressedDispatcher.onBackPressed()
            settle { page.supportFragmentManager.findFragmentByTag("SelectDeliveryAddressAreaFragment") == null }
            page.findViewById<View>(R.id.add_to_cart).performClick()
            assertTrue("nothing was added", settle { countIn("5001", "201") == 1.0 })
        } finally {
            backend.setLocationBasedShipping(false)
        }
    }

    /** How many delivery slots the shop holds as the logged-in customer's choice. */
    private fun chosenSlots(): Int = shop("location/getAvailableDeliveryTimes", "MobileToken" to CustomerValues.mobileToken)["list"]
        .asJsonArray.sumOf { day -> day.asJsonObject["Items"].asJsonArray.count { it.asJsonObject["IsSelected"].asBoolean } }

    /** The fragment the page shows under [tag], once its view is up. */
    private fun shownFragment(page: ProductDetailActivity, tag: String): Fragment {
        assertTrue("no $tag: ${shown(page)}", settle { page.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true })
        return page.supportFragmentManager.findFragmentByTag(tag)!!
    }

    /** The spinner [id] of [fragment], once it lists [title], set to it as the user picks it. */
    private fun pick(fragment: Fragment, id: Int, title: String) {
        val spinner = fragment.requireView().findViewById<Spinner>(id)
        val at = { (0 until (spinner.adapter?.count ?: 0)).indexOfFirst { spinner.adapter.getItem(it).toString() == title } }
        assertTrue("no $title to pick", settle { at() >= 0 })
        // Robolectric's spinner would tell the listener at once and again on its layout (two fetches of the next
        // list, racing); a device's tells it once, on the layout
        val listener = spinner.onItemSelectedListener
        spinner.onItemSelectedListener = null
        spinner.setSelection(at())
        spinner.onItemSelectedListener = listener
        assertTrue(settle { !spinner.isLayoutRequested })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** J14: a coupon code entered in the basket's coupon row gets the shop's discount; a wrong code gets the shop's refusal. */
    @Test
    fun aCouponEnteredInTheBasketGetsTheShopsDiscountAndAWrongOneIsRefused() {
        val main = openBasket("5003", "Linen summer dress", "101" to 1)
        enterCoupon(main, "NOPE10")
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == "No coupon NOPE10." })
        assertEquals(0.0, cart("5003")["price_coupon"].asDouble, 0.0)

        // WELCOME10: 10% of 899,90; the total 899,90 - 89,99 + 49,90 cargo
        enterCoupon(main, "WELCOME10")
        assertTrue("no discount shown: ${shown(main)}", settle { shown(main).containsAll(listOf("89,99 TL", "859,81 TL")) })
        assertEquals(89.99, cart("5003")["price_coupon"].asDouble, 0.0)
    }

    /** The basket's discount coupon row, then its coupon entry: [code] typed and applied. */
    private fun enterCoupon(main: MainActivity, code: String) {
        // the user scrolls the basket to its coupon row
        val list = views(main.window.decorView, { it is RecyclerView && it.adapter is BasketAdapter }).single() as RecyclerView
        list.scrollToPosition((list.adapter as BasketAdapter).baseItems.indexOfFirst { it.type == "discount_coupon" })
        settle { views(main.window.decorView, { it.id == R.id.tv_header }).isNotEmpty() }
        var row: View = views(main.window.decorView, { it.id == R.id.tv_header }).single()
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        settle { main.supportFragmentManager.findFragmentByTag("DiscountCouponDialogFragment")?.isResumed == true }
        val entry = main.supportFragmentManager.findFragmentByTag("DiscountCouponDialogFragment") as DialogFragment
        val field = entry.dialog!!.findViewById<EditText>(R.id.et_discount_coupon)
        assertEquals("the coupon entry starts filled in", "", field.text.toString())
        field.setText(code)
        entry.dialog!!.findViewById<View>(R.id.tv_apply).performClick()
        settle { main.supportFragmentManager.findFragmentByTag("DiscountCouponDialogFragment") == null }
    }
}
