package com.velvania.shopper.jobs

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.StartedApp
import com.velvania.shopper.app_modules.link.DeepLinkActivity
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.order.NewGetOrderActivity
import com.velvania.shopper.app_modules.product_comment.ProductSendCommentActivity
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_detail.slidable.SlidableFeaturesActivity
import com.velvania.shopper.app_modules.store_branches.OurStoresActivity
import com.velvania.shopper.main.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The product jobs from the app's start (SplashActivity through the start chain, or a velvania:// link through
 * DeepLinkActivity) against stubs/backend: the product page, stock and price alarms with the account's alarm lists,
 * a comment on a product, the shop's stores, and links into the app. A customer logs in through the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen
class ProductJobsTest {

    companion object {
        private lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = StartedApp.startShop()
            // the shop wraps product descriptions in its own header and footer, written in its editor (set before any
            // start: the app keeps the setting it first reads for as long as its process lives)
            backend.setShopSetting("productDetailCssAndJs", "1")
            backend.setEditorFile("tsoftmobile/product-description-header.html", "<style>p{margin:0}</style>")
            backend.setEditorFile("tsoftmobile/product-description-footer.html", "<script>size()</script>")
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            StartedApp.stopShop(backend)
        }
    }

    /** Like StartedApp.idleUntil, but the main looper's clock runs on too, so the screens' delayed posts run. */
    private fun await(done: () -> Boolean): Boolean = StartedApp.idleUntil(Duration.ofMillis(100), done)

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun shown(activity: Activity): List<String> = StartedApp.texts(activity.window.decorView, mutableListOf())

    private fun waitFor(activity: Activity, vararg texts: String) =
        assertTrue("not shown: ${texts.toList()} in ${shown(activity)}",
            await { shown(activity).containsAll(texts.toList()) })

    private fun views(root: View, text: String, out: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (root.visibility != View.VISIBLE) return out
        if (root is TextView && root.text.toString().trim() == text) out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) views(root.getChildAt(i), text, out)
        return out
    }

    /** Taps [view], which must be shown, as the user does: the nearest view (itself or a parent) that listens for taps. */
    private fun tap(view: View) {
        assertTrue("not shown: $view", view.isShown)
        var target: View? = view
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        assertNotNull("nothing listens for a tap on $view", target)
        target!!.performClick()
        idle()
    }

    /** Taps what shows [text]; a list is scrolled to it first, as the user scrolls. */
    private fun tap(activity: Activity, text: String) {
        val root = activity.window.decorView
        assertTrue("nothing shows \"$text\" in ${shown(activity)}", await { views(root, text).isNotEmpty() || scrollLists(root) })
        tap(views(root, text).first())
    }

    /** Scrolls the shown lists and pages on a little, as the user's finger does; never done by itself. */
    private fun scrollLists(root: View): Boolean {
        if (root.visibility != View.VISIBLE) return false
        if ((root is RecyclerView || root is NestedScrollView) && root.canScrollVertically(1)) root.scrollBy(0, 100)
        if (root is ViewGroup) for (i in 0 until root.childCount) scrollLists(root.getChildAt(i))
        return false
    }

    private fun startedActivity(activity: Activity): Intent? =
        shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The screen [activity] started (as Android would start it), checked to be [type]. */
    private fun <T : Activity> follow(activity: Activity, type: Class<T>): T {
        var intent: Intent? = null
        assertTrue("${activity.javaClass.simpleName} started no screen", await { startedActivity(activity)?.also { intent = it } != null })
        assertEquals(type.name, intent?.component?.className)
        return StartedApp.opened(Robolectric.buildActivity(type, intent)).setup().get()
    }

    /** Taps a tab of the bottom bar. */
    private fun tab(main: MainActivity, id: Int) = tap(main.findViewById(id))

    /** The customer logs in: Account → Log in → e-mail and password on the login screen. */
    private fun logIn(main: MainActivity, email: String = "deniz@shop.invalid", password: String = "deniz-pass-1") {
        tab(main, R.id.profile)
        assertTrue(await { main.findViewById<View>(R.id.loginButton)?.isShown == true })
        tap(main.findViewById<View>(R.id.loginButton))
        val login = follow(main, LoginActivity::class.java)
        login.findViewById<EditText>(R.id.email).setText(email)
        login.findViewById<EditText>(R.id.password).setText(password)
        tap(login.findViewById<View>(R.id.active_button))
        assertTrue("not logged in", await { CustomerValues.isLogin && login.isFinishing })
    }

    /** The home tab's catalogue (Women) → the product's card: its page. */
    private fun openProduct(main: MainActivity, name: String): ProductDetailActivity {
        tab(main, R.id.home)
        tap(main, name)
        val page = follow(main, ProductDetailActivity::class.java)
        waitFor(page, name)
        return page
    }

    /** A call to the backend with the app's own default params (its token, and the customer's MobileToken). */
    private fun backendCall(route: String, extra: Map<String, String>): JsonObject {
        val params = com.velvania.shopper.Config.getDefaultParams().mapValues { it.value.toString() } + extra
        val body = params.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
        val connection = URL(backend.baseUrl() + route).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.use { JsonParser.parseString(it.readBytes().toString(Charsets.UTF_8)).asJsonObject }
    }

    /** The logged-in customer's alarms of [type] as the shop holds them: product id to alarm price. */
    private fun alarms(type: String): Map<String, Double> =
        backendCall("mobile/getAlarmList", mapOf("AlarmType" to type)).getAsJsonArray("list")
            .associate { it.asJsonObject.get("ProductId").asString to it.asJsonObject.get("AlarmPrice").asDouble }

    // --- Compose screens (the account's alarm lists) ---

    private fun composeNodes(view: View): List<SemanticsNode> {
        if (view is RootForTest) {
            // the frame's measure and layout pass, which the host's drawing does not run
            view.measureAndLayoutForTest()
            val out = mutableListOf<SemanticsNode>()
            fun walk(n: SemanticsNode) { out.add(n); n.children.forEach { walk(it) } }
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
            return out
        }
        return if (view is ViewGroup && view.isShown) (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) } else emptyList()
    }

    private fun composeTexts(activity: Activity): List<String> =
        composeNodes(activity.window.decorView).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    /** Taps the Compose node described (content description) as [description]. */
    private fun tapCompose(activity: Activity, description: String) {
        val node = composeNodes(activity.window.decorView).lastOrNull {
            description in (it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        assertNotNull("nothing described \"$description\" to tap", node)
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Account → [title]: the alarm list shows [product] (with its days left), and its close button deletes it at the shop. */
    private fun deleteFromAlarmList(main: MainActivity, title: String, product: String, type: String) {
        tab(main, R.id.profile)
        tap(main, title)
        assertTrue("$title: ${composeTexts(main)}", await { composeTexts(main).contains(product) })
        assertTrue(composeTexts(main).toString(), composeTexts(main).any { it.endsWith("days left") })
        tapCompose(main, main.getString(R.string.close))
        assertTrue("the alarm is still kept: ${alarms(type)}", await { alarms(type).isEmpty() })
        assertTrue(await { main.getString(R.string.no_product_in_your_list) in composeTexts(main) })
    }

    /**
     * A product card opens the product page in a scroll view: its price with the currency (struck list price
     * beside it), the rating of its approved comments, its description; a comment opens the full list, whose entry
     * opens the comment form.
     */
    @Test
    fun productCardOpensThePageWithPriceCommentsAndDescription() {
        val main = StartedApp.openMain()
        // the start downloads them in the background, done before a user gets to a description
        assertTrue(await { com.velvania.shopper.Config.footerData.isNotEmpty() })
        val page = openProduct(main, "Linen summer dress")
        waitFor(page, "899,90 TL", "1.099,90 TL", "4.0", "Fits well and breathes.")
        assertFalse("a comment waiting for review is shown", shown(page).contains("Not yet reviewed."))
        val scroll = page.findViewById<NestedScrollView>(R.id.all_screen)
        for (id in intArrayOf(R.id.price_bar_container, R.id.view_pager, R.id.button_open_description)) {
            var parent = page.findViewById<View>(id).parent
            while (parent != null && parent !== scroll) parent = parent.parent
            assertNotNull("not in the page's scroll view: ${page.resources.getResourceEntryName(id)}", parent)
        }
        assertFalse("the AR entry shows", page.findViewById<View>(R.id.try_in_your_room).isShown)

        tap(page, page.getString(R.string.product_description))
        val description = follow(page, SlidableFeaturesActivity::class.java)
        val web = { StartedApp.find(description.window.decorView, WebView::class.java)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data } }
        assertTrue("no description loaded: ${web()}", await { web()?.contains("Light linen dress for warm days.") == true })
        assertTrue(web(), web()!!.startsWith("<style>p{margin:0}</style>") && web()!!.endsWith("<script>size()</script>"))

        tap(page, "Fits well and breathes.")
        val comments = follow(page, SlidableFeaturesActivity::class.java)
        waitFor(comments, "3 comments", "Take one size up.", "Nice colour.")
        tap(comments.findViewById<View>(R.id.comment_fab_button))
        val form = follow(comments, ProductSendCommentActivity::class.java)
        assertEquals("101", form.intent.getStringExtra("product_id"))
    }

    /** On an out-of-stock product the customer sets a stock alarm; it is listed in the account and deleted there. */
    @Test
    fun stockAlarmIsKeptListedAndDeleted() {
        val main = StartedApp.openMain()
        logIn(main)
        val page = openProduct(main, "Knit midi dress")
        tap(page.findViewById<View>(R.id.add_stock_alarm_container))
        assertTrue("no stock alarm kept: ${alarms("Stock")}", await { alarms("Stock").keys == setOf("102") })
        page.finish()
        deleteFromAlarmList(main, main.getString(R.string.stock_alarm_list_title), "Knit midi dress", "Stock")
    }

    /** The price alarm form refuses a price not below the current one and keeps a lower one; it is listed in the account and deleted there. */
    @Test
    fun priceAlarmBelowThePriceIsKeptListedAndDeleted() {
        val main = StartedApp.openMain()
        logIn(main)
        val opened = openProduct(main, "Linen summer dress")
        tap(opened.findViewById<View>(R.id.add_price_alarm_container))
        assertTrue("no price alarm form", await { opened.findViewById<View>(R.id.alarm_price_edit)?.isShown == true })
        // the phone is turned with the form open: the page is made again, and the form on it
        val page = StartedApp.recreated(opened)
        assertTrue("no price alarm form", await { page.findViewById<View>(R.id.alarm_price_edit)?.isShown == true })
        val price = page.findViewById<EditText>(R.id.alarm_price_edit)
        page.findViewById<EditText>(R.id.alarm_day_edit).setText("30")
        price.setText("99990")
        tap(page, page.getString(R.string.save))
        assertEquals(page.getString(R.string.add_price_alarm_price_error_message), price.error?.toString())
        assertTrue(alarms("Price").isEmpty())

        price.setText("79900")
        assertEquals("799,00", price.text.toString())
        tap(page, page.getString(R.string.save))
        assertTrue("no price alarm kept: ${alarms("Price")}", await { alarms("Price") == mapOf("101" to 799.0) })
        page.finish()
        deleteFromAlarmList(main, main.getString(R.string.price_alarm_list_title), "Linen summer dress", "Price")
    }

    /** A product with no comments offers the first comment; the rated comment sent reaches the shop for review and the form closes. */
    @Test
    fun firstCommentOnAProductIsSentWithItsRating() {
        val main = StartedApp.openMain()
        logIn(main)
        val page = openProduct(main, "Knit midi dress")
        tap(page, page.getString(R.string.make_first_comment))
        val form = follow(page, ProductSendCommentActivity::class.java)
        form.findViewById<EditText>(R.id.edt_title).setText("Warm")
        form.findViewById<EditText>(R.id.edt_comment).setText("Soft and warm, true to size.")
        form.findViewById<RatingBar>(R.id.rating_bar).rating = 4f
        tap(form.findViewById<View>(R.id.send))
        val comments = {
            backendCall("product/getComments", mapOf("f" to "ProductId | 102 | equal")).getAsJsonArray("list")
                .map { it.asJsonObject }
        }
        assertTrue("comment not received: ${comments()}", await { comments().isNotEmpty() })
        val sent = comments().single()
        assertEquals("Soft and warm, true to size.", sent.get("comment").asString)
        assertEquals(4.0, sent.get("rate").asDouble, 0.0)
        assertTrue("the form stays open", await { form.isFinishing })
        assertEquals("Your comment was received; it will be published after review.", ShadowToast.getTextOfLatestToast())
    }

    /** A delivered order's product is rated from the order's detail; the comment reaches the shop for review. */
    @Test
    fun aPurchasedProductIsRatedFromTheOrderDetail() {
        val main = StartedApp.openMain()
        logIn(main)
        tab(main, R.id.profile)
        tap(main, main.getString(R.string.my_orders))
        val orders = follow(main, NewGetOrderActivity::class.java)
        // the delivered order's row (VLV-70001) opens its detail
        assertTrue(shown(orders).toString(), await { views(orders.window.decorView, "Delivered").isNotEmpty() })
        tap(views(orders.window.decorView, "Delivered").last())
        assertTrue("no order detail: ${shown(orders)}",
            await { views(orders.window.decorView, "Linen summer dress").isNotEmpty() || scrollLists(orders.window.decorView) })
        var row: View = views(orders.window.decorView, "Linen summer dress").first()
        while (row.findViewById<View>(R.id.evaluate_the_product) == null) row = row.parent as View
        tap(row.findViewById<View>(R.id.evaluate_the_product))
        rate(orders, "101", "Summer favourite", "Light and cool.", 5f)
    }

    /** The rating form shown in [activity] filled in and sent; the shop holds the comment on [productId] for review. */
    private fun rate(activity: Activity, productId: String, title: String, comment: String, stars: Float) {
        assertTrue("no rating form", await { activity.findViewById<EditText>(R.id.comment_title)?.isShown == true })
        activity.findViewById<EditText>(R.id.comment_title).setText(title)
        activity.findViewById<EditText>(R.id.comment_edt_text).setText(comment)
        activity.findViewById<RatingBar>(R.id.rating_bar).rating = stars
        tap(activity.findViewById<View>(R.id.btn_ok))
        val pending = {
            backendCall("product/getComments", mapOf("f" to "ProductId | $productId | equal")).getAsJsonArray("list")
                .map { it.asJsonObject }.filter { it.get("comment").asString == comment }
        }
        assertTrue("comment not received", await { pending().isNotEmpty() })
        assertEquals(stars.toDouble(), pending().single().get("rate").asDouble, 0.0)
    }

    /**
     * With the shop's home rating setting on (anasayfadaurundegerlendirmegoster "1"), the home page asks a customer
     * whose last order was delivered to rate its product at the next start; the stars alone reach the shop for review.
     */
    @Test
    fun theHomePopupAsksToRateTheLastDeliveredPurchase() {
        logIn(StartedApp.openMain(), "selin@shop.invalid", "selin-pass-4")
        val main = StartedApp.openMain()
        assertTrue("no rating popup: ${shown(main)}",
            await { main.supportFragmentManager.findFragmentByTag("CommentPopupFragment")?.isResumed == true })
        // the customer touches a star, which enables the rating button, and sends the rating alone
        val stars = main.findViewById<RatingBar>(R.id.rating_bar)
        assertTrue("no stars", await { stars.isShown && stars.width > 0 })
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, stars.width * 0.7f, stars.height / 2f, 0))
        val send = main.findViewById<View>(R.id.btn_rating)
        assertTrue("the rating button stays off at ${stars.rating} stars", send.isEnabled)
        tap(send)
        val rated = {
            backendCall("product/getComments", mapOf("f" to "ProductId | 202 | equal")).getAsJsonArray("list").map { it.asJsonObject }
        }
        assertTrue("rating not received", await { rated().isNotEmpty() })
        assertEquals(stars.rating.toDouble(), rated().single().get("rate").asDouble, 0.0)
    }

    /** Account → Our stores lists the shop's open stores in the customer's country. */
    @Test
    fun ourStoresListsTheOpenStoresOfTheCountry() {
        val main = StartedApp.openMain()
        tab(main, R.id.profile)
        tap(main, main.getString(R.string.our_stores).trim())
        val stores = follow(main, OurStoresActivity::class.java)
        // the user turns down the location permission the screen asks for: the stores are listed unsorted
        val asked = shadowOf(stores).lastRequestedPermission
        assertNotNull("the stores screen asked for no location permission", asked)
        stores.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitFor(stores, "Kadıköy Store", "Beşiktaş Store")
        val texts = shown(stores)
        assertFalse("a closed store is listed", texts.contains("Çankaya Store"))
        assertFalse("another country's store is listed", texts.contains("Berlin Mitte"))
    }

    /** A velvania://<app_host>/<path> link through DeepLinkActivity and the start chain: the MainActivity it opens. */
    private fun openLink(path: String): MainActivity {
        StartedApp.closeAll()
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) continue
        val host = RuntimeEnvironment.getApplication().getString(R.string.app_host)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("velvania://$host/$path"))
        val deepLink = StartedApp.opened(Robolectric.buildActivity(DeepLinkActivity::class.java, link)).setup().get()
        val main = StartedApp.runChain(deepLink, StartedApp.startedMain(deepLink)) as MainActivity?
        assertNotNull("DeepLinkActivity opened no MainActivity for $path", main)
        return main!!
    }

    /**
     * Velvania:// links open what they name: a product's page (its price, undiscounted, with VAT and not struck;
     * its share link the shop's), a category's list, a search's list; a shop page the app has no screen for opens in
     * the app's web view.
     */
    @Test
    fun linksOpenTheirProductListOrPage() {
        val page = follow(openLink("mn-201"), ProductDetailActivity::class.java)
        assertEquals("201", page.intent.getStringExtra("product_id"))
        waitFor(page, "Oxford shirt", "649,50 TL")
        assertFalse("an undiscounted price is struck", page.findViewById<View>(R.id.price_not_discounted).isShown)
        // a messaging app on the phone takes shared text
        shadowOf(page.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.chat"; name = "Share" } })
        tap(page.findViewById<View>(R.id.share_button_on_toolbar))
        assertEquals("https://127.0.0.1/mn-201", startedActivity(page)?.getStringExtra(Intent.EXTRA_TEXT))

        // (the home tab shows neither product)
        waitFor(openLink("women"), "NORTHWAY Leather ankle boots")
        waitFor(openLink("arama?q=linen"), "NORTHWAY Linen shirt")

        val main = openLink("about-us")
        val web = { StartedApp.find(main.window.decorView, WebView::class.java)?.let { shadowOf(it).lastLoadedUrl } }
        assertTrue("no web view: ${web()}", await { web()?.contains("about-us") == true })
    }
}
