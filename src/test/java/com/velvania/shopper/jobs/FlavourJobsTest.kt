/*
 * Drives the markamama build of the app end to end under Robolectric, against one local backend
 * started for the whole class. The tests cover its start from the launcher intent to MainActivity,
 * a web checkout that ends in a recorded purchase, and the in-app choice of delivery and invoice
 * addresses. View helpers find shown views by id or text, tap them, and poll with settle until the
 * screen catches up. HTTP helpers post forms with a lazily fetched token to set up baskets and
 * shop settings and to read back orders, carts and addresses. What the app reported to Firebase
 * Analytics and Insider is read by reflection. startBackend must have run before root, shop or
 * post is used.
 */
package com.velvania.shopper.jobs

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderProduct
import com.velvania.markamama.MarkaMamaApplication
import com.velvania.markamama.activity.SplashActivity
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.StartedApp
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.order.NewGetOrderActivity
import com.velvania.shopper.app_modules.purchase.BuyWebviewActivity
import com.velvania.shopper.main.MainActivity
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder
import java.time.Duration
import java.util.Properties
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The markamama flavour from its own start (its package com.velvania.markamama, MarkaMamaApplication and its launcher)
 * against stubs/backend: the start, which prints the screen it opens (README's flavour start command), and the web
 * checkout to the recorded purchase. Robolectric's WebView runs no page: the test plays the shop page's part (and the
 * WebView's calls to the app's page client), the app does the rest.
 */
@RunWith(FlavourJobsTest.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FlavourJobsTest {

    /** Robolectric pointed at the flavour: its manifest and resources, as the build lists them for it. */
    class Runner(test: Class<*>) : RobolectricTestRunner(test) {
        /**
         * Loads /markamama/test_config.properties from the test classpath in place of the default
         * build properties, so Robolectric uses the manifest, resources and application class
         * listed there. The !! fails the whole class at runner setup if that resource is missing.
         */
        override fun getBuildSystemApiProperties(): Properties =
            Properties().apply { Runner::class.java.getResourceAsStream("/markamama/test_config.properties")!!.use { load(it) } }
    }

    companion object {
        /**
         * Shared by every test in the class: set once in startBackend and read by root, shop, post
         * and the tests' own setting calls.
         */
        private lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // One backend serves all the tests, so baskets and shop settings carry over from test
            // to test. Each test first resets what it depends on, for example by emptying a cart.
            backend = StartedApp.startShop()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            StartedApp.stopShop(backend)
        }

        private fun root() = backend.baseUrl().removeSuffix("/rest1/")
    }

    /**
     * Polls done in 50 ms steps of the idled main looper and returns whether it came true, which
     * callers hand to assertTrue.
     */
    private fun settle(done: () -> Boolean): Boolean = StartedApp.idleUntil(Duration.ofMillis(50), done)

    private fun shown(activity: Activity) = StartedApp.texts(activity.window.decorView, mutableListOf())

    /**
     * A depth-first walk that adds root before its descendants. Only views that currently show can
     * match, so a view under a hidden parent is never returned.
     */
    private fun views(root: View, match: (View) -> Boolean, out: MutableList<View> = mutableListOf()): List<View> {
        if (root.isShown && match(root)) out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views(root.getChildAt(i), match, out)
        return out
    }

    /** Taps the shown view [id] of [root]. */
    private fun tap(root: View, id: Int) {
        // Waits for the view to appear first, because screens fill in after network answers
        // arrive. The failure message names the id by its resource entry name.
        assertTrue("no view ${root.resources.getResourceEntryName(id)} shows", settle { views(root, { it.id == id }).isNotEmpty() })
        views(root, { it.id == id }).first().performClick()
    }

    /** Taps what shows [text]: the nearest view (itself or a parent) that listens for taps. */
    private fun tapText(activity: Activity, text: String) {
        // Matches on the trimmed text, so padding spaces around a label do not prevent a match.
        assertTrue("no $text: ${shown(activity)}", settle { shown(activity).any { it.trim() == text } })
        var v: View? = views(activity.window.decorView, { it is TextView && it.text.toString().trim() == text }).first()
        // The text view itself often has no listener, so the walk climbs through its parents until
        // one has. If none has, the !! below fails.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    private fun type(activity: Activity, id: Int, text: String) {
        val field = activity.findViewById<EditText>(id)
        // Only a shown field is typed into. setText fires the field's text watchers but sends no
        // key events.
        assertTrue(field.isShown)
        field.setText(text)
    }

    /** The flavour's launcher, as the home screen starts it: its SplashActivity through the start chain to MainActivity. */
    private fun openMain(): MainActivity {
        // Ends activities left over from an earlier call, so the new start chain is the only one
        // running.
        StartedApp.closeAll()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher intent names this class rather than SplashActivity, so SplashActivity is
        // built directly with that intent, as the home screen would send it.
        assertEquals("com.velvania.markamama.Original", launch.component?.className)
        val splash = StartedApp.opened(Robolectric.buildActivity(SplashActivity::class.java, launch)).setup().get()
        // runChain follows what the splash starts until it reaches the main screen. A null result
        // becomes the AssertionError below.
        val main = StartedApp.runChain(splash, StartedApp.startedMain(splash)) as MainActivity?
        return main ?: throw AssertionError("SplashActivity opened no MainActivity")
    }

    @Test
    fun theFlavourStartsUnderItsOwnPackageAndOpensItsHomeTab() {
        val app = RuntimeEnvironment.getApplication()
        // The application object, its package and ApplicationsManager's config must all belong to
        // the flavour.
        assertTrue(app.javaClass.name, app is MarkaMamaApplication)
        assertEquals("com.velvania.markamama", app.packageName)
        assertEquals(ApplicationsManager.AppName.MarkaMama, ApplicationsManager.appConfig().appName)
        // Private fields of Insider.Instance are read by reflection to check the partner name and
        // splash activity that the flavour set up.
        assertEquals("markamama", field(Insider.Instance, "partnerName"))
        assertEquals(SplashActivity::class.java, field(Insider.Instance, "splashActivity"))

        val main = openMain()
        // "Men" and "Linen summer dress" are showcase texts served by the stub backend, and both
        // must show before the screen is recorded.
        assertTrue("the home tab shows no showcase: ${shown(main)}", settle { shown(main).containsAll(listOf("Men", "Linen summer dress")) })
        StartedApp.show(main, "markamama-home")
        assertEquals(R.id.home, main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
    }

    /**
     * Mert, logged in through the login screen, buys the two products of his basket (one of them twice). The buy
     * button first gives the repetition warning, then refuses a basket under the shop's minimum price; once the shop
     * lowers it, he catches the coupon rain's coupon, the web checkout opens, the page places the order and tells the app
     * its code, the app records the purchase (the caught coupon used), and the page's exit link returns to the home tab.
     */
    @Test
    fun aBasketBoughtThroughTheWebCheckoutIsRecordedAndTheExitLinkReturnsHome() {
        // Empties customer 5003's basket, so it holds exactly the lines put in below: product 101
        // twice and 202 once, three pieces in all.
        shop("cart/removeAll/5003")
        putInCart("5003", "101", 2)
        putInCart("5003", "202", 1)
        // With the first setting at "1", the buy button shows the warning that openBasketAndBuy
        // accepts. With the second at "5000", the next dialog refuses the basket.
        backend.setShopSetting("sepetteTekrarEdenUrunUyar", "1")
        backend.setShopSetting("sepetMinimumFiyat", "5000")
        var main = openMain()
        logIn(main, "mert@shop.invalid", "mert-pass-3")

        openBasketAndBuy(main)
        val minimum = shownDialog()
        // The message quotes the 5000 set above.
        assertEquals("Your basket must be at least 5000 TL to order.", minimum.findViewById<TextView>(R.id.custom_dialog_content).text.toString())
        tap(minimum.window!!.decorView, R.id.custom_dialog_positive_button)
        // Moves the clock two seconds on, so that a checkout started after a delay would still be
        // caught by the assertNull below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(started(main, BuyWebviewActivity::class.java))
        // The refusal leaves the basket as it was, still with two product lines.
        assertEquals(2, cart("5003")["products"].asJsonArray.size())

        // the shop lowers its minimum and starts a coupon rain; the app reads both at its next start
        backend.setShopSetting("sepetMinimumFiyat", "1000")
        // Both changes are read at the app's next start, which is why openMain runs again.
        backend.setCouponRain("WELCOME10")
        main = openMain()
        tap(main.window.decorView, R.id.basket)
        tapText(main, main.getString(R.string.basket_coupon_rain))
        // The coupon counts as caught once the app toasts its applied string.
        assertTrue("no coupon caught", settle { ShadowToast.getTextOfLatestToast() == main.getString(R.string.applied) })
        // Worked numbers: the lines are 2 × 899.90 and 1 × 579.00, which make 2378.80, and the
        // cart's price_coupon of 237.88 is a tenth of that.
        assertEquals(237.88, cart("5003")["price_coupon"].asDouble, 0.001)
        val shopNav = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        val badge = { shopNav.getBadge(R.id.basket) }
        // The badge counts pieces, not lines: 2 + 1 = 3.
        assertTrue("no basket count", settle { badge()?.let { it.isVisible && it.number == 3 } == true })
        openBasketAndBuy(main)
        var intent: Intent? = null
        // started pops the intents main started until it finds one for BuyWebviewActivity,
        // dropping any before it. The found intent is kept to build the checkout screen.
        assertTrue("no web checkout", settle { started(main, BuyWebviewActivity::class.java)?.also { intent = it } != null })
        val checkout = StartedApp.opened(Robolectric.buildActivity(BuyWebviewActivity::class.java, intent)).setup().get()
        val webView = checkout.findViewById<WebView>(R.id.webView)
        val pageUrl = shadowOf(webView).lastLoadedUrl
        // The checkout loads a page under the site root, not under the REST base.
        assertTrue(pageUrl, pageUrl.startsWith(root() + "/checkout/"))
        assertTrue(shown(checkout).toString(), checkout.getString(R.string.payment_page) in shown(checkout))

        // the page's part: its form places the order; the answer page calls the app's bridge with the order code
        val page = post(pageUrl)
        // The page is posted as its form would be, and the order code is pulled out of the
        // sendOrderNumber('...') call in the answer page. The !! fails the test if there is none.
        val code = Regex("sendOrderNumber\\('([^']+)'\\)").find(page)!!.groupValues[1]
        // Tells the app's page client that the checkout page began loading, as a real WebView does
        // before the page's script runs.
        shadowOf(webView).webViewClient.onPageStarted(webView, pageUrl, null)
        // Fetches the object the app registered under the JavaScript name mobileApp.
        val bridge = shadowOf(webView).getJavascriptInterface("mobileApp") as BuyWebviewActivity.WebAppInterface
        // A WebView calls JavaScript interface methods on a background thread, so the call runs on
        // its own thread and is joined before its effects are checked.
        Thread { bridge.sendOrderNumber(code) }.apply { start(); join() }

        // the shop holds the order and an empty basket; the app found the order by its code and recorded the purchase
        val order = shop("mobile/getOrders", "MobileToken" to CustomerValues.mobileToken, "OrderCode" to code)["list"].asJsonArray.single().asJsonObject
        // The order found by the page's code must hold products 101 and 202, in that order.
        assertEquals(listOf("101", "202"), order["OrderDetails"].asJsonArray.map { it.asJsonObject["ProductId"].asString })
        assertEquals(0, cart("5003")["products"].asJsonArray.size())
        // Waits for a Firebase purchase event that carries the order code.
        assertTrue("no purchase recorded", settle { purchaseEvent()?.getString("order_code") == code })
        // 2378.80 less the 237.88 coupon gives the recorded value of 2140.92.
        assertEquals(2140.92, purchaseEvent()!!.getDouble("value"), 0.001)
        // The Insider sale is keyed by the shop's OrderId, not by the order code, and must list
        // both products.
        assertTrue(settle { insiderSale(order["OrderId"].asString).map { field(it, "productId") }.containsAll(listOf("101", "202")) })
        assertTrue("the caught coupon is not marked used", InitConstants.kuponYagmuru.isUsed && InitConstants.kuponYagmuru.couponCode == null)
        // With the basket emptied, the badge hides.
        assertTrue("the basket count stays", settle { badge()?.isVisible == false })

        // the page's link back to the shop
        val exit = Regex("href=\"([^\"]*exitAndroidWebview[^\"]*)\"").find(page)!!.groupValues[1]
        // A true answer means the page client handled the URL itself instead of letting the
        // WebView load it.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, root() + exit))
        val home = started(checkout, MainActivity::class.java)!!
        // The home intent asks MainActivity for the home tab through its will_menu_navigate extra.
        assertEquals(R.id.home, home.getIntExtra("will_menu_navigate", 0))
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        // CLEAR_TOP: Android ends the checkout and the old MainActivity and opens a new one with the intent
        StartedApp.closeAll()
        // The new MainActivity is built from that intent, so it reads the extra and selects the
        // home tab.
        main = StartedApp.opened(Robolectric.buildActivity(MainActivity::class.java, home)).setup().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        assertTrue("not back home: ${shown(main)}", settle { nav.selectedItemId == R.id.home && "Men" in shown(main) })
        assertTrue(nav.getBadge(R.id.basket)?.isVisible != true)

        // at the app's next start, My orders → the order's detail: his address (he chose none, so his first), each
        // line's quantity and price
        main = openMain()
        // My orders is reached through the profile tab, and the order list opens as its own
        // activity.
        tap(main.window.decorView, R.id.profile)
        tapText(main, main.getString(R.string.my_orders))
        var list: Intent? = null
        assertTrue("no order list", settle { started(main, NewGetOrderActivity::class.java)?.also { list = it } != null })
        val orders = StartedApp.opened(Robolectric.buildActivity(NewGetOrderActivity::class.java, list)).setup().get()
        tapText(orders, orders.getString(R.string.order_detail))
        // The detail must show the order code, the address, and each line's quantity and price.
        val detail = listOf(code, "Tunalı Hilmi Cad. No 7, Çankaya / Ankara", "2 Piece", "899,90 TL", "1 Piece", "579,00 TL")
        assertTrue("the detail: ${shown(orders)}", settle { shown(orders).containsAll(detail) })
    }

    /**
     * Where the shop keeps the address step in the app (a test's own call sets the customer login's
     * mobileRedirectVersion 1 and adressayfasiniwebviewgoster "0"), the buy button opens the address list with the delivery and invoice choice;
     * Deniz chooses Home for delivery and Office for invoice, the shop holds the choice and the payment page opens.
     */
    @Test
    fun theBasketsCheckoutSendsTheChosenDeliveryAndInvoiceAddresses() {
        // These two changes send the buy button to the in-app address list. The finally block sets
        // them back to 0 and "1", so later tests in the class get the web address step.
        backend.setMobileRedirectVersion(1)
        backend.setShopSetting("adressayfasiniwebviewgoster", "0")
        // With no repetition warning and no minimum, the buy button goes straight to the address
        // step.
        backend.setShopSetting("sepetteTekrarEdenUrunUyar", "0")
        backend.setShopSetting("sepetMinimumFiyat", "0")
        try {
            // Customer 5001's basket is emptied and given one piece of product 201, so it lists
            // only "Oxford shirt".
            shop("cart/removeAll/5001")
            putInCart("5001", "201", 1)
            val main = openMain()
            logIn(main, "deniz@shop.invalid", "deniz-pass-1")
            tap(main.window.decorView, R.id.basket)
            assertTrue("the basket: ${shown(main)}", settle { "Oxford shirt" in shown(main) })
            tap(main.window.decorView, R.id.buy_button)

            // A row is a RecyclerView child that holds a districtCity view, keyed by its title
            // text. The lambda re-reads the tree on each call because the list can rebind its
            // rows.
            val rows = { views(main.window.decorView, { it.parent is RecyclerView && it.findViewById<View>(R.id.districtCity) != null })
                .associateBy { it.findViewById<TextView>(R.id.title).text.toString() } }
            assertTrue("no address choice: ${shown(main)}", settle { rows().keys.containsAll(listOf("Home", "Office")) })
            // Each row has its own delivery and invoice buttons, and each must show before it is
            // tapped.
            rows().getValue("Home").findViewById<View>(R.id.rb_user_for_delivery).apply { assertTrue(isShown) }.performClick()
            rows().getValue("Office").findViewById<View>(R.id.rb_user_for_invoice).apply { assertTrue(isShown) }.performClick()
            tap(main.window.decorView, R.id.btn_continue)

            var payment: Intent? = null
            assertTrue("no payment page", settle { started(main, BuyWebviewActivity::class.java)?.also { payment = it } != null })
            // The payment URL must carry the customer's token.
            assertTrue(payment!!.getStringExtra("url"), payment!!.getStringExtra("url")!!.contains("token=" + CustomerValues.token))
            // Read back from the shop, Home must be only the delivery address and Office only the
            // invoice address.
            val held = shop("mobile/getAddress", "MobileToken" to CustomerValues.mobileToken)["data"].asJsonArray
                .map { it.asJsonObject }.associateBy { it["title"].asString }
            assertEquals(listOf(true, false), listOf("Home", "Office").map { held.getValue(it)["is_delivery_address"].asBoolean })
            assertEquals(listOf(false, true), listOf("Home", "Office").map { held.getValue(it)["is_invoice_address"].asBoolean })
        } finally {
            backend.setMobileRedirectVersion(0)
            backend.setShopSetting("adressayfasiniwebviewgoster", "1")
        }
    }

    /** Logs in through the profile tab's login button and the login screen, as the customer does. */
    private fun logIn(main: MainActivity, email: String, password: String) {
        tap(main.window.decorView, R.id.profile)
        tap(main.window.decorView, R.id.loginButton)
        // The login screen is built from the intent main started, as Android would build it.
        val intent = started(main, LoginActivity::class.java)!!
        val login = StartedApp.opened(Robolectric.buildActivity(LoginActivity::class.java, intent)).setup().get()
        type(login, R.id.email, email)
        type(login, R.id.password, password)
        tap(login.window.decorView, R.id.active_button)
        // Done once the app marks the customer logged in and the login screen finishes itself.
        assertTrue("login", settle { CustomerValues.isLogin && login.isFinishing })
    }

    /** The basket tab, once it lists both products, and its buy button; then the repetition warning's "complete order". */
    private fun openBasketAndBuy(main: MainActivity) {
        tap(main.window.decorView, R.id.basket)
        // Waits for both of customer 5003's products before tapping buy.
        assertTrue("the basket: ${shown(main)}", settle { shown(main).containsAll(listOf("Linen summer dress", "Linen shirt")) })
        tap(main.window.decorView, R.id.buy_button)
        // The first dialog after buy is the warning, checked by its title and accepted with its
        // positive button.
        val warning = shownDialog()
        assertEquals(main.getString(R.string.warning), warning.findViewById<TextView>(R.id.custom_dialog_title).text.toString())
        tap(warning.window!!.decorView, R.id.custom_dialog_positive_button)
        // Waits for the warning to close, so the next shownDialog finds the dialog that follows
        // rather than this one.
        assertTrue(settle { !warning.isShowing })
    }

    private fun shownDialog(): Dialog {
        // Only the newest dialog is looked at, and only once it shows.
        assertTrue("no dialog", settle { ShadowDialog.getLatestDialog()?.isShowing == true })
        return ShadowDialog.getLatestDialog()
    }

    /** The next activity [from] started, if it is a [type]. */
    private fun started(from: Activity, type: Class<*>): Intent? =
        generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == type.name }

    /**
     * getDeclaredField finds only fields declared on the object's own class, not inherited ones.
     * Access is opened so that private fields can be read.
     */
    private fun field(target: Any, name: String): Any? = target.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(target)

    /** The last "purchase" event the app gave Firebase Analytics. */
    private fun purchaseEvent(): android.os.Bundle? {
        // Each entry of the analytics object's private events list pairs an event name at index 0
        // with its Bundle at index 1. The list is read under its own lock because the purchase is
        // recorded after a call made on another thread. The newest matching event wins.
        @Suppress("UNCHECKED_CAST")
        val events = field(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()), "events") as List<Array<Any?>>
        return synchronized(events) { events.lastOrNull { it[0] == "purchase" }?.get(1) as android.os.Bundle? }
    }

    /** What the app told Insider was bought in the sale [saleId]. */
    private fun insiderSale(saleId: String): List<InsiderProduct> = synchronized(Insider.Instance) {
        // The purchases map is keyed by sale id. A missing sale gives an empty list, so settle
        // keeps polling, and toList copies the products while the lock is held.
        @Suppress("UNCHECKED_CAST")
        ((field(Insider.Instance, "purchases") as Map<String, List<InsiderProduct>>)[saleId] ?: emptyList()).toList()
    }

    /** The shop's token for the test's own calls, got as the app gets its own. */
    private val token: String by lazy {
        val context = RuntimeEnvironment.getApplication()
        // Logs in with the app's own ws_user and ws_password strings. Being lazy, the login
        // happens once per test instance, at its first shop call.
        post(backend.baseUrl() + "auth/login/" + context.getString(R.string.ws_user), "pass" to context.getString(R.string.ws_password))
            .let { JsonParser.parseString(it).asJsonObject["data"].asJsonObject["token"].asString }
    }

    /**
     * Every shop call carries the token as a form field after the caller's own fields.
     */
    private fun shop(route: String, vararg fields: Pair<String, String>): JsonObject =
        JsonParser.parseString(post(backend.baseUrl() + route, *fields, "token" to token)).asJsonObject

    /**
     * The cart line goes as a JSON array in the data field, and the shop's success flag must be
     * true.
     */
    private fun putInCart(customerId: String, productId: String, count: Int) =
        assertTrue(shop("cart/addToCart", "data" to """[{"customer_id":"$customerId","product_id":"$productId","count":$count}]""")["success"].asBoolean)

    private fun cart(customerId: String): JsonObject = shop("cart/getCart/$customerId")["data"].asJsonObject

    private fun post(url: String, vararg fields: Pair<String, String>): String {
        val connection = URI(url).toURL().openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        // Keys are sent as they are and only values are URL-encoded, joined with "&" into one form
        // body.
        connection.outputStream.use { out -> out.write(fields.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray()) }
        // The whole answer body is read as text. HttpURLConnection throws here on an error status.
        return connection.inputStream.bufferedReader().readText()
    }
}
