/*
 * Drives the shopper app under Robolectric through basket tasks, checking both the screens and the
 * shop's own records. One shop backend serves every test in the class. Each test logs a customer
 * in through the UI and clears that customer's cart through direct form posts, so earlier tests
 * leave nothing behind. Helpers find views by walking the decor view tree, tap them, and poll with
 * `settle` until the asynchronous screens catch up. Checks then read the cart back from the shop
 * over HTTP, and for Compose screens they read semantics texts instead of Android views.
 */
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
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.order.NewGetOrderActivity
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.purchase.BuyWebviewActivity
import com.velvania.shopper.main.MainActivity
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The basket's jobs from the app's start (SplashActivity to MainActivity against stubs/backend), as the customer
 * does them, logged in through the login screen: add a product to the basket from its page, in a chosen size, or again
 * from an order; change a count, remove a line and empty the basket; a coupon code entered in the basket and the
 * customer's coupon list; the buy button, which in this build (the demo app) starts no web checkout.
 */
@RunWith(RobolectricTestRunner::class)
class BasketJobsTest {

    /**
     * The backend outlives single tests: it is started before the first test and stopped after the
     * last, so every test shares its state, including the location-shipping switch.
     */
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

    /** Idles the main looper, moving its clock on (screens act after short delays), until [done] holds or 20 s pass. */
    private fun settle(done: () -> Boolean): Boolean = StartedApp.idleUntil(Duration.ofMillis(50), done)

    @Before
    fun startOnTheHomeTab() {
        // MainActivity reopens the tab chosen last; each test starts the app on its home tab
        Config.lastSelectedNavigationItemId = R.id.home
    }

    /** The customers of stubs/backend (account.json) by id: e-mail and password. */
    private val accounts = mapOf(
        "5001" to ("deniz@shop.invalid" to "deniz-pass-1"),
        "5002" to ("lena@shop.invalid" to "lena-pass-2"),
        "5003" to ("mert@shop.invalid" to "mert-pass-3"),
    )

    /** Taps [view], which must be shown, as the user does. */
    private fun tap(view: View) {
        // Asserting visibility first keeps a test from clicking a view the user could not see,
        // which `performClick` alone would allow.
        assertTrue("not shown: $view", view.isShown)
        view.performClick()
    }

    /** The app started, the customer logged in through the profile tab's login button and the login screen. */
    private fun startLoggedIn(customerId: String): MainActivity {
        // The login path has a fixed order: profile tab, then its login button once shown, then
        // the LoginActivity that main asked for, filled and submitted.
        val main = StartedApp.openMain()
        tap(main.findViewById(R.id.profile))
        // The login button appears only after the profile tab has built its content, so it is
        // polled for rather than looked up at once.
        assertTrue(settle { views(main.window.decorView, { it.id == R.id.loginButton }).isNotEmpty() })
        tap(views(main.window.decorView, { it.id == R.id.loginButton }).single())
        // The login screen is not run by Robolectric on its own; it is built from the very intent
        // main queued, so it gets the same extras.
        val login = StartedApp.opened(Robolectric.buildActivity(LoginActivity::class.java, started(main, LoginActivity::class.java))).setup().get()
        val (email, password) = accounts.getValue(customerId)
        login.findViewById<EditText>(R.id.email).setText(email)
        login.findViewById<EditText>(R.id.password).setText(password)
        tap(login.findViewById(R.id.active_button))
        // Both conditions are needed: the customer flag turns on when login succeeds, and the
        // screen finishing shows the app has moved on.
        assertTrue("not logged in", settle { CustomerValues.isLogin && login.isFinishing })
        assertEquals(customerId, CustomerValues.customerId)
        return main
    }

    /** The screen [activity] started, checked to be [type]. */
    private fun started(activity: Activity, type: Class<*>): Intent {
        // `nextStartedActivity` removes the intent it returns from the queue, so it is kept here
        // on the first non-null poll and cannot be read twice.
        var intent: Intent? = null
        assertTrue("nothing started", settle { shadowOf(activity).nextStartedActivity?.also { intent = it } != null })
        // The check compares the class name of the intent's target. Any other screen started first
        // fails it, even if the expected one follows.
        assertEquals(type.name, intent!!.component?.className)
        return intent!!
    }

    /** The shop's token for the test's own calls, got as the app gets its own. */
    private val token: String by lazy {
        // The token is fetched once per test instance, on the first `shop` call, with the app's
        // own service user and password strings.
        val context = VelvaniaApplication.getContext()
        post("auth/login/" + context.getString(R.string.ws_user), "pass" to context.getString(R.string.ws_password))["data"].asJsonObject["token"].asString
    }

    /** A call to the shop as the app's requests make it (the form with the token). */
    private fun shop(route: String, vararg fields: Pair<String, String>): JsonObject = post(route, *fields, "token" to token)

    /**
     * Posts a URL-encoded form and parses the reply as a JSON object. Only values are encoded,
     * keys go as written, and a reply that is not a JSON object throws.
     */
    private fun post(route: String, vararg fields: Pair<String, String>): JsonObject {
        // For example, the pairs data=[{...}] and token=t become "data=%5B%7B...&token=t". With no
        // pairs the body is empty.
        val form = fields.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
        val connection = URI(backend.baseUrl() + route).toURL().openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(form.toByteArray()) }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }

    /**
     * The cart JSON is built by string templates, so ids must not contain quotes. The count is
     * left unquoted, so the shop gets a number.
     */
    private fun putInCart(customerId: String, productId: String, count: Int) =
        shop("cart/addToCart", "data" to """[{"customer_id":"$customerId","product_id":"$productId","count":$count}]""")

    private fun cart(customerId: String): JsonObject = shop("cart/getCart/$customerId")["data"].asJsonObject

    /**
     * Sums the counts of every cart line with this product id, so two size lines of 1 each give
     * 2.0. With no line it gives 0.0, the sum of nothing.
     */
    private fun countIn(customerId: String, productId: String): Double =
        cart(customerId)["products"].asJsonArray.map { it.asJsonObject }
            .filter { it["id"].asString == productId }.sumOf { it["count"].asDouble }

    private fun shown(activity: Activity) = StartedApp.texts(activity.window.decorView, mutableListOf())

    /**
     * Depth-first, parents before children, so `first()` and `last()` follow the tree order. Only
     * shown views match, but every subtree is still walked.
     */
    private fun views(root: View, match: (View) -> Boolean, out: MutableList<View> = mutableListOf()): List<View> {
        if (root.isShown && match(root)) out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views(root.getChildAt(i), match, out)
        return out
    }

    /** The basket row (its product list item) that shows [title]. */
    private fun rowOf(activity: Activity, title: String): View {
        // Climbs from the title's TextView until an ancestor holds a plus button. `findViewById`
        // also searches descendants, so the first such ancestor is the row.
        var v: View = views(activity.window.decorView, { it is TextView && it.text.toString() == title }).first()
        while (v.findViewById<View>(R.id.plus_button) == null) v = v.parent as View
        return v
    }

    /** The app started for [customerId], whose cart the shop then holds [products] (id to count), at the basket tab. */
    private fun openBasket(customerId: String, title: String, vararg products: Pair<String, Int>): MainActivity {
        // Cart changes go straight to the shop, after login and before the basket tab opens, so
        // the tab loads the state prepared here.
        val main = startLoggedIn(customerId)
        // `removeAll` comes first because the shared backend may still hold lines from an earlier
        // test for this customer.
        assertTrue(shop("cart/removeAll/$customerId")["success"].asBoolean)
        for ((id, count) in products) putInCart(customerId, id, count).let { assertTrue(it.toString(), it["success"].asBoolean) }
        tap(main.findViewById(R.id.basket))
        // Waiting for [title] shows the basket has drawn the lines the shop holds now, not an
        // earlier empty view.
        assertTrue("the basket shows no $title: ${shown(main)}", settle { title in shown(main) })
        return main
    }

    @Test
    fun changeACountAndRemoveALineInTheBasket() {
        // Customer 5002 starts with one each of 101 and 202. The shirt's title proves the list is
        // drawn before any tap.
        val main = openBasket("5002", "Linen shirt", "101" to 1, "202" to 1)
        // The plus on the dress row raises product 101 from 1 to 2. The shop's count, not the
        // screen, is the proof.
        tap(rowOf(main, "Linen summer dress").findViewById(R.id.plus_button))
        assertTrue("the count did not go up", settle { countIn("5002", "101") == 2.0 })

        tap(rowOf(main, "Linen shirt").findViewById(R.id.remove_button))
        // Removing a line asks first, in a dialog fragment under this tag. The poll waits until
        // its dialog is actually showing.
        assertTrue(settle { (main.supportFragmentManager.findFragmentByTag("DeleteBasketItemSuggestionFragment") as? DialogFragment)?.dialog?.isShowing == true })
        val sheet = main.supportFragmentManager.findFragmentByTag("DeleteBasketItemSuggestionFragment") as DialogFragment
        tap(sheet.dialog!!.findViewById(R.id.delete))
        // The line must leave both the screen and the shop. The next assert makes sure the other
        // line kept its raised count of 2.
        assertTrue("the line stays", settle { "Linen shirt" !in shown(main) && countIn("5002", "202") == 0.0 })
        assertEquals(2.0, countIn("5002", "101"), 0.0)
    }

    @Test
    fun theDemoAppRefusesTheCheckoutAndKeepsTheBasket() {
        // this build is the demo app (ApplicationsManager's VelvaniaMobile): its buy button starts no web checkout
        val main = openBasket("5002", "Leather ankle boots", "103" to 1)
        // the row strikes through the old price that the boots' list card shows
        val old = rowOf(main, "Leather ankle boots").findViewById<TextView>(R.id.price_not_discounted)
        // The old price is shown in the app's format, a dot for thousands and a comma for
        // decimals, with the currency after it.
        assertTrue(old.isShown && old.text.toString() == "2.199,00 TL")
        tap(main.findViewById(R.id.buy_button))
        // The demo refusal comes as a toast, compared with the app's own string so the check does
        // not depend on the locale.
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == main.getString(R.string.demo_app_not_available_purchase) })
        // Two more seconds let any delayed screen start reach the queue before it is drained.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Every started intent is pulled until the queue is empty, so a checkout started after
        // another screen is still caught.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertTrue(started.toString(), started.none { it.component?.className == BuyWebviewActivity::class.java.name })
        // Refusing the purchase leaves the single pair of boots in the shop's cart.
        assertEquals(1.0, countIn("5002", "103"), 0.0)
    }

    /** Taps what shows [text] as the user does: the nearest view (itself or a parent) that listens for taps. */
    private fun tapText(activity: Activity, text: String, last: Boolean = false) = tapText(activity.window.decorView, text, last)

    /**
     * Matching trims the shown text. `last` picks the final match in tree order, for labels that
     * appear more than once, such as "Men" on the home tab.
     */
    private fun tapText(root: View, text: String, last: Boolean = false) {
        val found = views(root, { it is TextView && it.text.toString().trim() == text })
        assertTrue("no $text shown", found.isNotEmpty())
        var v: View? = if (last) found.last() else found.first()
        // Climbs to the first view with a click listener, as a tap on the label would reach its
        // clickable parent.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        // A fixed half-second idle gives what the tap starts time to post its work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** The product card showing [name] tapped: the product page it starts. */
    private fun openPage(main: MainActivity, name: String): ProductDetailActivity {
        // `started` takes the detail intent off main's queue, so each call of this helper expects
        // exactly one new product screen.
        tapText(main, name)
        val page = StartedApp.opened(Robolectric.buildActivity(ProductDetailActivity::class.java, started(main, ProductDetailActivity::class.java))).setup().get()
        assertTrue(settle { name in shown(page) })
        return page
    }

    /** Customer 5001, her basket emptied, on the product page of "Oxford shirt" opened from the home tab's Men. */
    private fun openOxfordShirtWithAnEmptyBasket(): Pair<MainActivity, ProductDetailActivity> {
        val main = startLoggedIn("5001")
        assertTrue(shop("cart/removeAll/5001")["success"].asBoolean)
        tap(main.findViewById(R.id.home))
        assertTrue(settle { "Men" in shown(main) })
        // "Men" is shown more than once on the home tab; the last one in tree order is the one
        // that leads to the Men product list.
        tapText(main, "Men", last = true)
        assertTrue(settle { "Oxford shirt" in shown(main) })
        return main to openPage(main, "Oxford shirt")
    }

    /** A product page's add-to-cart button puts the product in the customer's basket, which the basket tab lists. */
    @Test
    fun addToCartOnAProductPagePutsItInTheBasket() {
        val (main, page) = openOxfordShirtWithAnEmptyBasket()
        tap(addToCart(page))
        // "Oxford shirt" is product 201 in the shop, so one add gives count 1.0.
        assertTrue("nothing was added", settle { countIn("5001", "201") == 1.0 })

        // Finishing the page returns the test to main, whose basket tab must reload to list the
        // new line.
        page.finish()
        tap(main.findViewById(R.id.basket))
        assertTrue("the basket shows no Oxford shirt: ${shown(main)}", settle { "Oxford shirt" in shown(main) })
        // an undiscounted product's row strikes no price through
        assertFalse(rowOf(main, "Oxford shirt").findViewById<View>(R.id.price_not_discounted).isShown)
    }

    /**
     * With location-based shipping on, the shop refuses an add until a delivery area is chosen; the refusal opens
     * the area screen, the customer picks city, town and district, then a delivery time, and the add goes through.
     */
    @Test
    fun anAddRefusedForNoDeliveryAreaGoesThroughOnceTheAreaAndTimeAreChosen() {
        // The switch lives in the shared backend, so the finally block below turns it off again
        // whatever this test does.
        backend.setLocationBasedShipping(true)
        try {
            val page = openOxfordShirtWithAnEmptyBasket().second
            tap(addToCart(page))
            // The shop's refusal shows up only as this fragment. The count check after it makes
            // sure nothing was added while refusing.
            val area = shownFragment(page, "SelectDeliveryAddressAreaFragment")
            assertEquals(0.0, countIn("5001", "201"), 0.0)

            // City, town and district are picked in this order because each pick loads the next
            // spinner's list.
            pick(area, R.id.select_city_spinner, "İstanbul")
            pick(area, R.id.select_town_spinner, "Kadıköy")
            pick(area, R.id.select_district_spinner, "Moda")
            tap(area.requireView().findViewById(R.id.save_button))

            val time = shownFragment(page, "SelectDeliveryTimeFragment")
            // Free slots end in the app's "available" word in brackets, so the first such text is
            // a slot the customer may choose.
            val available = "(" + page.getString(R.string.available) + ")"
            assertTrue(settle { views(time.requireView(), { it is TextView && it.text.endsWith(available) }).isNotEmpty() })
            var slot = views(time.requireView(), { it is TextView && it.text.endsWith(available) }).first()
            // The slot's label is climbed to its clickable parent, as a finger on the label would
            // reach it.
            while (!slot.hasOnClickListeners()) slot = slot.parent as View
            tap(slot)
            tap(time.requireView().findViewById(R.id.save_button))
            // The fragment leaving and the shop holding exactly one selected slot together show
            // the save went through.
            assertTrue("no delivery time chosen", settle { !time.isAdded && chosenSlots() == 1 })
            // The shop keeps the chosen area per customer as JSON codes, which must match the
            // three spinner picks exactly.
            assertEquals("""{"CountryCode":"TR","CityCode":"TR-34","TownCode":"TR-34-KDK","DistrictCode":"TR-34-KDK-MDA"}""",
                backend.deliveryAreaOf("5001"))

            // Back press closes the area screen that is still on the page. The next add then runs
            // with an area and a time already set.
            page.onBackPressedDispatcher.onBackPressed()
            assertTrue(settle { page.supportFragmentManager.findFragmentByTag("SelectDeliveryAddressAreaFragment") == null })
            tap(addToCart(page))
            assertTrue("nothing was added", settle { countIn("5001", "201") == 1.0 })
        } finally {
            // Turning the switch off here keeps later tests, which share the backend, on plain
            // shipping.
            backend.setLocationBasedShipping(false)
        }
    }

    /** How many delivery slots the shop holds as the logged-in customer's choice. */
    private fun chosenSlots(): Int = shop("location/getAvailableDeliveryTimes", "MobileToken" to CustomerValues.mobileToken)["list"]
        .asJsonArray.sumOf { day -> day.asJsonObject["Items"].asJsonArray.count { it.asJsonObject["IsSelected"].asBoolean } }

    /** The fragment the page shows under [tag], once its view is up. */
    private fun shownFragment(page: ProductDetailActivity, tag: String): Fragment {
        // Waiting for `isResumed` rather than mere presence makes sure the fragment's view exists,
        // so `requireView` works.
        assertTrue("no $tag: ${shown(page)}", settle { page.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true })
        // The tag is looked up again because the poll above only proved the fragment is there.
        return page.supportFragmentManager.findFragmentByTag(tag)!!
    }

    /** The spinner [id] of [fragment], once it lists [title], set to it as the user picks it. */
    private fun pick(fragment: Fragment, id: Int, title: String) {
        // The list of choices arrives later than the spinner, so [at] is a lambda that searches
        // the adapter again each time.
        val spinner = fragment.requireView().findViewById<Spinner>(id)
        // Gives -1 while the adapter is missing (count 0) or does not yet list [title].
        val at = { (0 until (spinner.adapter?.count ?: 0)).indexOfFirst { spinner.adapter.getItem(it).toString() == title } }
        assertTrue("no $title to pick", settle { spinner.isShown && at() >= 0 })
        // Robolectric's spinner would tell the listener at once and again on its layout (two fetches of the next
        // list, racing); a device's tells it once, on the layout
        val listener = spinner.onItemSelectedListener
        // With the listener removed, `setSelection` fires nothing now. The listener is put back
        // before the layout pass, which then reports the pick once.
        spinner.onItemSelectedListener = null
        spinner.setSelection(at())
        spinner.onItemSelectedListener = listener
        // Waiting for the layout lets the spinner report its selection; the one-second idle then
        // lets the next list's fetch finish.
        assertTrue(settle { !spinner.isLayoutRequested })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** A coupon code entered in the basket's coupon row gets the shop's discount; a wrong code gets the shop's refusal. */
    @Test
    fun aCouponEnteredInTheBasketGetsTheShopsDiscountAndAWrongOneIsRefused() {
        // The basket holds one dress at 899,90, which makes the coupon amounts below easy to
        // predict.
        val main = openBasket("5003", "Linen summer dress", "101" to 1)
        enterCoupon(main, "NOPE10")
        // The refusal text is the shop's own message shown as a toast, so it is matched word for
        // word.
        assertTrue(settle { ShadowToast.getTextOfLatestToast() == "No coupon NOPE10." })
        // The refused code leaves no coupon discount on the shop's cart.
        assertEquals(0.0, cart("5003")["price_coupon"].asDouble, 0.0)

        // WELCOME10: 10% of 899,90; the total 899,90 - 89,99 + 49,90 cargo
        enterCoupon(main, "WELCOME10")
        // The screen shows the same numbers with a comma for decimals: 899,90 × 10% = 89,99, and
        // 899,90 − 89,99 + 49,90 = 859,81.
        assertTrue("no discount shown: ${shown(main)}", settle { shown(main).containsAll(listOf("89,99 TL", "859,81 TL")) })
        // The shop's cart holds the same discount as a plain number, compared exactly.
        assertEquals(89.99, cart("5003")["price_coupon"].asDouble, 0.0)
    }

    /** The basket's discount coupon row, then its coupon entry: [code] typed and applied. */
    private fun enterCoupon(main: MainActivity, code: String) {
        // the user scrolls the basket to its coupon row
        val list = views(main.window.decorView, { it is RecyclerView && it.adapter is BasketAdapter }).single() as RecyclerView
        // The coupon row's adapter position is looked up by item type each poll, because the list
        // may still be loading.
        val coupon = { (list.adapter as BasketAdapter).baseItems.indexOfFirst { it.type == "discount_coupon" } }
        assertTrue("no coupon row: ${shown(main)}", settle {
            // Scrolling on each poll lets the RecyclerView bind the coupon row as soon as it
            // exists. Its header view is the sign that it is on screen.
            if (coupon() >= 0) list.scrollToPosition(coupon())
            views(main.window.decorView, { it.id == R.id.tv_header }).isNotEmpty()
        })
        var row: View = views(main.window.decorView, { it.id == R.id.tv_header }).single()
        // The header's clickable parent opens the coupon entry, as a tap on the row would.
        while (!row.hasOnClickListeners()) row = row.parent as View
        tap(row)
        assertTrue(settle { main.supportFragmentManager.findFragmentByTag("DiscountCouponDialogFragment")?.isResumed == true })
        val entry = main.supportFragmentManager.findFragmentByTag("DiscountCouponDialogFragment") as DialogFragment
        val field = entry.dialog!!.findViewById<EditText>(R.id.et_discount_coupon)
        // On the second call this shows the entry opens empty again and keeps no earlier code.
        assertEquals("the coupon entry starts filled in", "", field.text.toString())
        field.setText(code)
        tap(entry.dialog!!.findViewById(R.id.tv_apply))
        // The dialog fragment is removed once the code is applied. The caller then checks the
        // toast or the totals.
        assertTrue(settle { main.supportFragmentManager.findFragmentByTag("DiscountCouponDialogFragment") == null })
    }

    /** The product page's add-to-cart button on its shown price bar. */
    private fun addToCart(page: ProductDetailActivity): View = views(page.window.decorView, { it.id == R.id.add_to_cart }).single()

    /** The variant sheet the page shows, once its row for [size] is there. */
    private fun sizeSheet(size: String): View {
        // Reads the newest showing dialog each time, since the sheet's content may be redrawn
        // after a tap. Its root view holds the whole sheet.
        val sheet = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.findViewById<View>(R.id.select_size_sheet_dialog)?.rootView }
        // The sheet counts as ready only once the row for [size] is drawn in it.
        assertTrue("no size sheet", settle { sheet()?.let { v -> views(v, { it is TextView && it.text.toString() == size }).isNotEmpty() } == true })
        return sheet()!!
    }

    /** The shop's stock alarms of the logged-in customer: product and variant. */
    private fun stockAlarms(): List<String> = shop("mobile/getAlarmList", "AlarmType" to "Stock", "MobileToken" to CustomerValues.mobileToken)["list"]
        .asJsonArray.map { it.asJsonObject.let { a -> a["ProductId"].asString + "/" + a["SubProductId"].asString } }

    /**
     * On a product with sizes the price bar's add asks for the size; an out-of-stock size offers the stock alarm
     * instead, a size in stock is added, and the basket and the shop hold that size.
     */
    @Test
    fun aProductWithSizesIsAddedInTheChosenSizeAndAnOutOfStockSizeOffersTheStockAlarm() {
        // Customer 5001 starts with an empty cart, so the later exact list of cart lines can only
        // come from this test.
        val main = startLoggedIn("5001")
        assertTrue(shop("cart/removeAll/5001")["success"].asBoolean)
        tap(main.findViewById(R.id.home))
        assertTrue(settle { "Linen summer dress" in shown(main) })
        val page = openPage(main, "Linen summer dress")
        tap(addToCart(page))

        // L is out of stock. Choosing it must show the stock alarm button and hide the sheet's add
        // button.
        tapText(sizeSheet("L"), "L")
        val notify = sizeSheet("L").findViewById<View>(R.id.notify_me_button)
        assertTrue("no stock alarm offered", settle { notify.isShown && !sizeSheet("L").findViewById<View>(R.id.add_to_cart_material_button).isShown })
        tap(notify)
        // The alarm is kept on the shop for the product and its L variant, while the cart stays
        // empty.
        assertTrue("no stock alarm kept: ${stockAlarms()}", settle { "101/101-L" in stockAlarms() })
        assertEquals(0.0, countIn("5001", "101"), 0.0)

        // Choosing M brings the add button back with the app's add-to-cart label.
        tapText(sizeSheet("M"), "M")
        val add = sizeSheet("M").findViewById<TextView>(R.id.add_to_cart_material_button)
        assertTrue(settle { add.isShown })
        assertEquals(page.getString(R.string.add_to_cart), add.text.toString())
        tap(add)
        val lines = { cart("5001")["products"].asJsonArray.map { it.asJsonObject["variant_id"].asString to it.asJsonObject["count"].asDouble } }
        // The cart must hold exactly one line, variant 101-M with count 1. Any leftover L line
        // would fail this.
        assertTrue("not added: ${lines()}", settle { lines() == listOf("101-M" to 1.0) })
        // A successful add closes the size sheet.
        assertTrue("the size sheet stays open", settle { ShadowDialog.getLatestDialog()?.isShowing != true })

        page.finish()
        tap(main.findViewById(R.id.basket))
        assertTrue("the basket shows no dress: ${shown(main)}", settle { shown(main).containsAll(listOf(main.getString(R.string.my_basket), "Linen summer dress")) })
        // the row names the size and strikes the dress's list price through
        val row = rowOf(main, "Linen summer dress")
        // The basket row names the chosen variant, which also shows the line came from the size
        // sheet.
        assertEquals("M", row.findViewById<TextView>(R.id.variant_name).text.toString())
        // Both the sale price and the struck list price are read from the row's texts.
        assertTrue(StartedApp.texts(row, mutableListOf()).toString(), StartedApp.texts(row, mutableListOf()).containsAll(listOf("899,90 TL", "1.099,90 TL")))

        // the account's stock alarm list names the size the alarm was set for
        tap(main.findViewById(R.id.profile))
        // The account list must be shown before it can be scrolled to the stock alarm entry.
        assertTrue(settle { main.findViewById<View>(R.id.rcVAccount)?.isShown == true })
        scrollTo(main.findViewById(R.id.rcVAccount), main.getString(R.string.stock_alarm_list_title))
        tapText(main, main.getString(R.string.stock_alarm_list_title))
        // The alarm list is drawn with Compose, so its texts are read from the semantics tree
        // after a new layout pass, not from views.
        val texts = { composeTexts(laidOut(main)) }
        // The list shows the alarm's product name together with its L size.
        assertTrue("the alarm list: ${texts()}", settle { texts().containsAll(listOf("Linen summer dress", "L")) })
    }

    /** "Order again" on one of the customer's orders puts that order's products into her basket. */
    @Test
    fun orderAgainPutsTheOrdersProductsInTheBasket() {
        val main = startLoggedIn("5001")
        assertTrue(shop("cart/removeAll/5001")["success"].asBoolean)
        // "My orders" opens NewGetOrderActivity, built from the intent main queued.
        tapText(main, main.getString(R.string.my_orders))
        val orders = StartedApp.opened(Robolectric.buildActivity(NewGetOrderActivity::class.java, started(main, NewGetOrderActivity::class.java))).setup().get()
        // the last 30 days: VLV-70002 (bank transfer, Knit midi dress) and VLV-70001 (credit card, Linen summer dress ×2,
        // Oxford shirt); the credit card order's "Order again"
        val again = {
            views(orders.window.decorView, { it.id == R.id.text_order_again }).firstOrNull { v ->
                val row = generateSequence(v) { it.parent as? View }.first { it.parent is RecyclerView }
                "Credit card" in StartedApp.texts(row, mutableListOf())
            }
        }
        assertTrue("no order paid by card shown: ${shown(orders)}", settle { again() != null })
        // The tap goes to the label's parent, the clickable part of the "Order again" row.
        tap(again()!!.parent as View)
        // That order held two of 101 and one of 201, and the emptied cart must now match it
        // exactly.
        assertTrue("not in the basket: ${cart("5001")}", settle { countIn("5001", "101") == 2.0 && countIn("5001", "201") == 1.0 })
    }

    /** The clear button empties a basket of several lines at once; the basket then shows its empty state only. */
    @Test
    fun emptyingTheBasketTakesEveryLineAndShowsTheEmptyState() {
        // Three lines, one of them with count 2. "Clear" must remove every line, whatever its
        // count.
        val main = openBasket("5002", "Leather ankle boots", "202" to 1, "103" to 2, "201" to 1)
        val empty = main.getString(R.string.basket_empty_title)
        // Before clearing, neither the empty-basket title nor its go-home button may be shown.
        assertTrue(shown(main).toString(), empty !in shown(main) && main.getString(R.string.goto_home) !in shown(main))

        tap(views(main.window.decorView, { it.id == R.id.empty_cart }).single())
        assertTrue("the basket is not empty: ${shown(main)}", settle { empty in shown(main) && "Leather ankle boots" !in shown(main) })
        // The shop's cart must be empty too, not just the screen.
        assertEquals(0, cart("5002")["products"].asJsonArray.size())
        // The other two product titles must be gone from the screen as well.
        assertTrue(shown(main).none { it in listOf("Linen shirt", "Oxford shirt") })
    }

    /** The user scrolls [list] until a row showing [text] is in view. */
    private fun scrollTo(list: RecyclerView, text: String) {
        // Scrolls one position at a time and idles after each so rows get bound. If [text] never
        // appears it returns quietly, and the caller's own tap then fails on it.
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (views(list, { it is TextView && it.text.toString().trim() == text }).isNotEmpty()) return
        }
    }

    /**
     * Collects the Compose host views in the tree. A view that is a RootForTest is not searched
     * further.
     */
    private fun composeRoots(view: View): List<View> =
        if (view is RootForTest) listOf(view) else if (view is ViewGroup) (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) } else emptyList()

    /**
     * Walks each host's semantics tree from its root, parents before children, into one flat list.
     */
    private fun composeNodes(view: View): List<SemanticsNode> = composeRoots(view).flatMap { root ->
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out.add(n); n.children.forEach { walk(it) } }
        walk((root as RootForTest).semanticsOwner.rootSemanticsNode)
        out
    }

    /**
     * The screen's Compose content laid out again, as a device's next frame does: a list that came with an answer is
     * composed only once measured, which Robolectric's looper alone does not do.
     */
    private fun laidOut(activity: Activity): View = activity.window.decorView.also { root ->
        composeRoots(root).forEach { it.requestLayout() }
        // The short idle after `requestLayout` runs the layout pass, which composes the list's
        // items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * Only nodes with a Text property add anything, and a node with several texts adds each of
     * them.
     */
    private fun composeTexts(view: View): List<String> =
        composeNodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    /** The profile's "My gift vouchers" lists the customer's coupons with their values, a used-up one struck. */
    @Test
    fun myGiftVouchersListsTheCustomersCoupons() {
        val main = startLoggedIn("5001")
        // The gift voucher entry may sit below the visible rows of the account list.
        scrollTo(main.findViewById(R.id.rcVAccount), main.getString(R.string.my_gift_vounchers))
        tapText(main, main.getString(R.string.my_gift_vounchers))
        val texts = { composeTexts(laidOut(main)) }
        // Customer 5001 has two coupons, each shown with its percentage value.
        assertTrue("no coupons listed: ${texts()}", settle { texts().containsAll(listOf("WELCOME10", "%10", "OLDSPRING", "%15")) })
        // The screen's title comes from the same string resource as the account entry.
        assertTrue(texts().toString(), texts().contains(main.getString(R.string.my_gift_vounchers)))
        // The code of a coupon that belongs to another customer must not appear in this customer's
        // list.
        assertTrue("another customer's coupon is listed", "SAVE100" !in texts())
    }
}
