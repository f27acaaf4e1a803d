package com.velvania.shopper.jobs

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.StartedApp
import com.velvania.shopper.app_modules.link.DeepLinkActivity
import com.velvania.shopper.app_modules.product_comment.ProductSendCommentActivity
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.store_branches.OurStoresActivity
import com.velvania.shopper.main.MainActivity
import java.net.HttpURLConnection
import java.time.Duration
import java.net.URL
import java.net.URLEncoder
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
import org.robolectric.Shadows.shadowOf

/**
 * The product jobs from the app's start (SplashActivity through the start chain, or a velvania:// link through
 * DeepLinkActivity) against stubs/backend: the product page, stock alarms, a comment on a product, the shop's
 * stores, and a deep link to a product.
 */
@RunWith(RobolectricTestRunner::class)
class ProductJobsTest {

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

    /** Like StartedApp.idleUntil, but the main looper's clock runs on too, so the screens' delayed posts run. */
    private fun await(done: () -> Boolean): Boolean = StartedApp.idleUntil(Duration.ofMillis(100), done)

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

    /** Taps what shows [text] as the user does: the nearest view (itself or a parent) that listens for taps. */
    private fun tap(activity: Activity, text: String, last: Boolean = false) {
        val found = views(activity.window.decorView, text)
        assertTrue("nothing shows \"$text\" in ${shown(activity)}", found.isNotEmpty())
        var view: View? = if (last) found.last() else found.first()
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        assertNotNull("nothing listens for a tap on \"$text\"", view)
        view!!.performClick()
        await { true }
    }

    private fun startedActivity(activity: Activity): Intent? =
        shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The screen [activity] started (as Android would start it), checked to be [type]. */
    private fun <T : Activity> follow(activity: Activity, type: Class<T>): T {
        var intent: Intent? = null
        await { startedActivity(activity)?.also { intent = it } != null }
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun tab(main: MainActivity, id: Int) {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = id
        await { true }
    }

    /** A customer logged in as the app's login leaves it: the backend's session and the values the login stores. */
    private fun logIn(customerId: String) {
        val (mobileToken, hash) = backend.openCustomerSession(customerId)
        CustomerValues.customerId = customerId
        CustomerValues.mobileToken = mobileToken
        CustomerValues.customerHash = hash
        CustomerValues.customerHashEndTime = System.currentTimeMillis() / 1000 + 86_400
        CustomerValues.isLogin = true
    }

    /** The home tab's catalogue (Women) → the product's card: its page. */
    private fun openProduct(main: MainActivity, name: String): ProductDetailActivity {
        tab(main, R.id.home)
        waitFor(main, name)
        tap(main, name)
        val page = follow(main, ProductDetailActivity::class.java)
        waitFor(page, name)
        return page
    }

    /** A call to the backend with the app's own default params (its token, and the customer's MobileToken). */
    private fun backendCall(route: String, extra: Map<String, String>): JsonObject {
        val params = Config.getDefaultParams().mapValues { it.value.toString() } + extra
        val body = params.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
        val connection = URL(backend.baseUrl() + route).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.use { JsonParser.parseString(it.readBytes().toString(Charsets.UTF_8)).asJsonObject }
    }

    /** J6: a product card opens the product page, which shows the product, its price and its approved comments only. */
    @Test
    fun productCardOpensThePageWithPriceAndApprovedComments() {
        val main = StartedApp.openMain()
        val page = openProduct(main, "Linen summer dress")
        waitFor(page, "Fits well and breathes.")
        val texts = shown(page)
        assertTrue(texts.toString(), texts.any { it.contains("899") })
        assertFalse("a comment waiting for review is shown", texts.contains("Not yet reviewed."))
    }

    /** J11: on an out-of-stock product the stock alarm entry sets a stock alarm for the logged-in customer. */
    @Test
    fun stockAlarmOnAnOutOfStockProductIsKeptForTheCustomer() {
        logIn("5001")
        val main = StartedApp.openMain()
        val page = openProduct(main, "Knit midi dress")
        val alarm = page.findViewById<View>(R.id.add_stock_alarm_container)
        assertTrue("no stock alarm entry on the page", alarm.isShown)
        alarm.performClick()
        val stockAlarms = {
            backendCall("mobile/getAlarmList", mapOf("AlarmType" to "Stock")).getAsJsonArray("list")
                .map { it.asJsonObject.get("ProductId").asString }
        }
        assertTrue("no stock alarm kept: ${stockAlarms()}", await { stockAlarms() == listOf("102") })
    }

    /** J13: a product with no comments offers the first comment; the rated comment sent reaches the shop for review. */
    @Test
    fun firstCommentOnAProductIsSentWithItsRating() {
        logIn("5001")
        val main = StartedApp.openMain()
        val page = openProduct(main, "Knit midi dress")
        val first = page.findViewById<View>(R.id.make_first_comment)
        assertTrue(await { first.isShown })
        first.performClick()
        val form = follow(page, ProductSendCommentActivity::class.java)
        form.findViewById<EditText>(R.id.edt_title).setText("Warm")
        form.findViewById<EditText>(R.id.edt_comment).setText("Soft and warm, true to size.")
        form.findViewById<RatingBar>(R.id.rating_bar).rating = 4f
        form.findViewById<View>(R.id.send).performClick()
        val comments = {
            backendCall("product/getComments", mapOf("f" to "ProductId | 102 | equal")).getAsJsonArray("list")
                .map { it.asJsonObject }
        }
        assertTrue("comment not received: ${comments()}", await { comments().isNotEmpty() })
        val sent = comments().single()
        assertEquals("Soft and warm, true to size.", sent.get("comment").asString)
        assertEquals(4.0, sent.get("rate").asDouble, 0.0)
    }

    /** J19: Account → Our stores lists the shop's open stores in the customer's country. */
    @Test
    fun ourStoresListsTheOpenStoresOfTheCountry() {
        val main = StartedApp.openMain()
        tab(main, R.id.profile)
        val ourStores = main.getString(R.string.our_stores).trim()
        assertTrue(await { views(main.window.decorView, ourStores).isNotEmpty() })
        tap(main, ourStores)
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

    /** J25: a velvania:// link to a product's page goes through the start chain to that product's page. */
    @Test
    fun deepLinkToAProductPageOpensThatProduct() {
        val host = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.app_host)).authority
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("velvania://$host/dr-101"))
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        val main = StartedApp.runChain(deepLink, StartedApp.startedMain(deepLink)) as MainActivity?
        assertNotNull("DeepLinkActivity opened no MainActivity", main)
        val page = follow(main!!, ProductDetailActivity::class.java)
        assertEquals("101", page.intent.getStringExtra("product_id"))
        waitFor(page, "Linen summer dress")
    }
}
