package com.velvania.shopper.jobs

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder
import java.time.Duration
import androidx.appcompat.app.AlertDialog
import backend.Backend
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.StartedApp
import com.velvania.shopper.app_modules.order.NewGetOrderActivity
import com.velvania.shopper.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.robolectric.android.controller.ActivityController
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
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.app_modules.app_opening.SplashActivity
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.notification.NotificationModel
import com.velvania.shopper.push_notification.MyFirebaseMessagingService
import kotlin.concurrent.thread
import android.app.AlarmManager
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.velvania.shopper.app_modules.store_branches.OurStoresActivity
import com.velvania.shopper.receiver.NotificationReceiver
import org.robolectric.shadows.ShadowToast

/**
 * The order, address, loyalty, delivery-area and notification jobs, each from the app's start
 * (SplashActivity through the start chain to MainActivity) against stubs/backend, as customer 5001.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersJobsTest {

    companion object {
        private lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = StartedApp.startShop()
            System.setProperty("velvania.posgrest_host", backend.baseUrl().removeSuffix("rest1/") + "posgrest/")
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            StartedApp.stopShop(backend)
            System.clearProperty("velvania.posgrest_host")
        }
    }

    // region address jobs: the address form, the list's rows, and the basket's choice of delivery and invoice address

    /** Idles with the clock moving on (screens end their loading after a delay) until [done] holds or 20 s pass. */
    private fun settle(done: () -> Boolean) = StartedApp.idleUntil(Duration.ofMillis(50), done)

    /** [settle]s, scrolling the screen's lists as a user looking for it would, until [text] shows. */
    private fun awaitText(activity: Activity, text: String) =
        assertTrue("'$text' not shown: ${shown(activity)}", settle { findText(activity.window.decorView, text) != null || scrollLists(activity.window.decorView) })

    /** A tap on [view], which shows. */
    private fun press(view: View) {
        assertTrue("not shown: $view", view.isShown)
        view.performClick()
    }

    /** The customer logs in through the profile's login button and the login screen. */
    private fun logIn(main: MainActivity, email: String, password: String) {
        press(main.findViewById(R.id.profile))
        assertTrue(settle { main.findViewById<View>(R.id.loginButton)?.isShown == true })
        press(main.findViewById(R.id.loginButton))
        val login = start(LoginActivity::class.java, shadowOf(main).nextStartedActivity)
        login.findViewById<EditText>(R.id.email).setText(email)
        login.findViewById<EditText>(R.id.password).setText(password)
        press(login.findViewById(R.id.active_button))
        assertTrue("login", settle { CustomerValues.isLogin && login.isFinishing })
    }

    /** The app from its start, the customer logged in, her address list open from the profile and listing [row]. */
    private fun openAddresses(email: String, password: String, row: String): MainActivity {
        val main = openMain(Robolectric.buildActivity(SplashActivity::class.java))
        logIn(main, email, password)
        awaitText(main, main.getString(R.string.my_addresses))
        tap(main.window.decorView, main.getString(R.string.my_addresses))
        awaitRow(main, row)
        return main
    }

    /** [settle]s, scrolling the lists, until the address list shows a row titled [title]. */
    private fun awaitRow(main: MainActivity, title: String) = assertTrue("no address '$title': ${shown(main)}",
        settle { addressRows(main.window.decorView).containsKey(title) || scrollLists(main.window.decorView) })

    /** Taps the shown picker [field] (again while its list is still loading) and picks [choice] from the list it opens. */
    private fun pick(main: MainActivity, field: Int, choice: String) {
        val picked = settle {
            val view = main.findViewById<View>(field)
            if (view?.isShown != true) return@settle false
            view.performClick()
            val dialog = ShadowDialog.getLatestDialog() ?: return@settle false
            val list = StartedApp.find(dialog.window!!.decorView, RecyclerView::class.java)?.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            val row = (0 until (list?.adapter?.itemCount ?: 0)).mapNotNull { list!!.findViewHolderForAdapterPosition(it)?.itemView }
                .firstOrNull { it.isShown && findText(it, choice) != null }
            if (row == null) dialog.dismiss() else row.performClick()
            row != null
        }
        assertTrue("no '$choice' to pick: ${shown(main)}", picked)
    }

    /** Taps OK on the success dialog of a save. */
    private fun confirmSaved(main: MainActivity) {
        val ok = main.getString(R.string.ok)
        assertTrue("no success dialog: ${shown(main)}", settle {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { findText(it, ok) } != null
        })
        tap(ShadowDialog.getLatestDialog().window!!.decorView, ok)
    }

    /** The form filled in as the customer types it, the regions picked in order ([field] to its entry), saved. */
    private fun addAddress(main: MainActivity, title: String, vararg regions: Pair<Int, String>) {
        press(main.findViewById(R.id.addAddressMCV))
        // the form is up once its fields carry the shop's titles
        assertTrue(settle { main.findViewById<TextView>(R.id.titleHintTV)?.takeIf { it.isShown }?.hint == "Address title" })
        main.findViewById<EditText>(R.id.title_edit_text).setText(title)
        main.findViewById<EditText>(R.id.full_name_edit_text).setText("Deniz Aydın")
        main.findViewById<EditText>(R.id.address_edit_text).setText("Bahnhofstraße 12, 2. Stock")
        main.findViewById<EditText>(R.id.mobile_phone_edit_text).setText("5321234567")
        for ((field, choice) in regions) pick(main, field, choice)
        press(main.findViewById(R.id.save_button))
        confirmSaved(main)
        awaitRow(main, title)
    }

    /** The shop's token for the test's own calls, got as the app gets its own. */
    private val token: String by lazy {
        post("auth/login/" + main().getString(R.string.ws_user), "pass" to main().getString(R.string.ws_password))["data"].asJsonObject["token"].asString
    }

    private fun post(route: String, vararg fields: Pair<String, String>) =
        post(route, fields.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") })

    /** A POST to the shop with [body] (a form, or JSON as address/setAddress takes it). */
    private fun post(route: String, body: String): JsonObject {
        val connection = URI(backend.baseUrl() + route).toURL().openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** The logged-in customer's addresses as the shop holds them, by title. */
    private fun heldAddresses(): Map<String, JsonObject> =
        post("mobile/getAddress", "token" to token, "MobileToken" to CustomerValues.mobileToken)["data"].asJsonArray
            .map { it.asJsonObject }.associateBy { it["title"].asString }

    /** The address list's shown rows, by title. */
    private fun addressRows(view: View, rows: MutableMap<String, View> = mutableMapOf()): Map<String, View> {
        if (!view.isShown) return rows
        if (view.parent is RecyclerView && view.findViewById<View>(R.id.districtCity) != null) rows[view.findViewById<TextView>(R.id.title).text.toString()] = view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) addressRows(view.getChildAt(i), rows)
        return rows
    }

    private fun rowText(main: MainActivity, title: String, id: Int) =
        addressRows(main.window.decorView).getValue(title).findViewById<TextView>(id).text.toString()

    /**
     * An address added for Türkiye (country, city, town, district) and one for Deutschland (country, state,
     * city, town) are saved and listed; each row shows the regions its address has.
     */
    @Test
    fun addressesAddedForTuerkiyeAndDeutschlandAreSavedAndListedWithTheirRegions() {
        val main = openAddresses("lena@shop.invalid", "lena-pass-2", "Home")
        assertEquals("München / Bayern / Deutschland", rowText(main, "Home", R.id.districtCity))

        addAddress(main, "Summer house", R.id.country_edit_text to "Türkiye", R.id.city_edit_text to "İstanbul",
            R.id.town_edit_text to "Kadıköy", R.id.district_edit_text to "Fenerbahçe")
        addAddress(main, "Berlin flat", R.id.country_edit_text to "Deutschland", R.id.state_edit_text to "Berlin",
            R.id.city_edit_text to "Berlin", R.id.town_edit_text to "Mitte")

        assertEquals("Fenerbahçe / Kadıköy / İstanbul / Türkiye", rowText(main, "Summer house", R.id.districtCity))
        assertEquals("Mitte / Berlin / Berlin / Deutschland", rowText(main, "Berlin flat", R.id.districtCity))
        val held = heldAddresses()
        assertEquals(listOf("TR", "TR-34", "TR-34-KDK", "TR-34-KDK-FNR"),
            listOf("country_code", "city_code", "town_code", "district_code").map { held.getValue("Summer house")[it].asString })
        assertEquals(listOf("DE", "DE-BE", "DE-BE-BER", "DE-BE-BER-MIT"),
            listOf("country_code", "province_code", "city_code", "town_code").map { held.getValue("Berlin flat")[it].asString })
    }

    /** An address edited and saved is listed under its new title at once, and the shop holds the change. */
    @Test
    fun anEditedAddressIsListedWithItsNewTitle() {
        val main = openAddresses("deniz@shop.invalid", "deniz-pass-1", "Home")
        press(addressRows(main.window.decorView).getValue("Home").findViewById(R.id.materialButton))
        assertTrue(settle { main.findViewById<EditText>(R.id.title_edit_text)?.takeIf { it.isShown }?.text.toString() == "Home" })
        // the form has loaded the address's regions
        assertTrue(settle { main.findViewById<EditText>(R.id.district_edit_text).text.toString() == "Moda" })
        main.findViewById<EditText>(R.id.title_edit_text).setText("Home in Moda")
        press(main.findViewById(R.id.save_button))
        confirmSaved(main)

        awaitRow(main, "Home in Moda")
        assertFalse(addressRows(main.window.decorView).containsKey("Home"))
        assertEquals("9001", heldAddresses().getValue("Home in Moda")["id"].asString)
    }

    // endregion

    /** The app from its start, a customer (5001 unless told) logged in through the profile's login button and the login screen. */
    private fun openMainAsCustomer(email: String = "deniz@shop.invalid", password: String = "deniz-pass-1"): MainActivity {
        val main = openMain(Robolectric.buildActivity(SplashActivity::class.java))
        tapShown(main.findViewById(R.id.profile))
        assertTrue("no login button", StartedApp.idleUntil { main.findViewById<View>(R.id.loginButton)?.isShown == true })
        tapShown(main.findViewById(R.id.loginButton))
        val login = start(LoginActivity::class.java, shadowOf(main).nextStartedActivity)
        login.findViewById<EditText>(R.id.email).setText(email)
        login.findViewById<EditText>(R.id.password).setText(password)
        tapShown(login.findViewById(R.id.active_button))
        assertTrue("the login did not go through", StartedApp.idleUntil { CustomerValues.isLogin && login.isFinishing })
        return main
    }

    private fun tapShown(view: View) {
        assertTrue("not shown: $view", view.isShown)
        view.performClick()
    }

    private val opened = mutableListOf<ActivityController<out Activity>>()

    /**
     * StartedApp.openMain's chain, keeping the activities so that they end with the test: a MainActivity left
     * running keeps its RxBus listeners, and would take the next test's NavigateToFragment as its own.
     */
    private fun openMain(splash: ActivityController<out Activity>): MainActivity {
        opened += splash.setup()
        return StartedApp.runChain(splash.get()) {
            shadowOf(splash.get()).nextStartedActivity?.let { start(MainActivity::class.java, it) }
        } as MainActivity? ?: throw AssertionError("SplashActivity opened no MainActivity")
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent): T {
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()
    }

    @After
    fun endActivities() = opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }

    private fun shown(activity: Activity) = StartedApp.texts(activity.window.decorView, mutableListOf())

    /** Idles, scrolling the screen's lists down as a user looking for it would, until [text] shows. */
    private fun waitFor(activity: Activity, text: String) {
        // the clock moves on, so that the lists are laid out (a frame) once their rows arrive
        val ok = StartedApp.idleUntil(Duration.ofMillis(50)) { findText(activity.window.decorView, text) != null || scrollLists(activity.window.decorView) }
        assertTrue("'$text' not shown: ${shown(activity)}", ok)
    }

    private fun scrollLists(view: View): Boolean {
        if (view is RecyclerView && view.isShown) view.scrollBy(0, 100)
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) scrollLists(view.getChildAt(i))
        return false
    }

    /** Clicks the nearest clickable view holding the shown [text], as a tap on it does. */
    private fun tap(root: View, text: String) {
        var view: View? = findText(root, text)?.takeIf { it.isShown } ?: throw AssertionError("no '$text' on the screen")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        (view ?: throw AssertionError("nothing clickable holds '$text'")).performClick()
    }

    private fun findText(view: View, text: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text.toString().trim() == text) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun shown(root: View) = StartedApp.texts(root, mutableListOf())

    private fun openProfileRow(main: MainActivity, row: Int) {
        tapShown(main.findViewById(R.id.profile))
        val title = main.getString(row)
        waitFor(main, title)
        tap(main.window.decorView, title)
    }

    @Test
    fun ordersOpenFromProfileAndAnOrdersDetailShowsItsCargoTrackingCode() {
        val main = openMainAsCustomer()
        val orders = openOrders(main)
        waitFor(orders, "Delivered")
        // the row counts the order's products (VLV-70001 has two lines)
        assertEquals("2 " + orders.getString(R.string.product),
            rowOf(findText(orders.window.decorView, "Delivered")!!).findViewById<TextView>(R.id.sayi_siparis).text.toString())
        val detail = openOrderDetail(orders, "Delivered")

        // the order's lines with their price and quantity, as the shop holds them
        val lines = listOf("VLV-70001", "PT000700011", "Linen summer dress", "899,90 TL", "2 Piece")
        assertTrue(shown(detail).toString(), StartedApp.idleUntil(Duration.ofMillis(50)) { shown(detail).containsAll(lines) })
        tap(detail, orders.getString(R.string.order_track_cargo))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(StartedApp.texts(dialog.window!!.decorView, mutableListOf()).contains(
            orders.getString(R.string.cargo_tracking_code, "PT000700011")))
    }

    @Test
    fun anAddressOpenedFromTheProfileListIsDeletedAndLeavesTheList() {
        val main = openMainAsCustomer()
        openProfileRow(main, R.string.my_addresses)
        waitFor(main, "Office")

        tapShown(rowOf(findText(main.window.decorView, "Office")!!).findViewById(R.id.materialButton))
        assertTrue(StartedApp.idleUntil { main.findViewById<View>(R.id.delete_button)?.isShown == true })
        tapShown(main.findViewById(R.id.delete_button))
        tap(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(R.string.yes))
        assertTrue(StartedApp.idleUntil {
            (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
                ?.let { findText(it, main.getString(R.string.ok)) } != null
        })
        tap(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(R.string.ok))

        // the deleted address is no longer shown (the list reloads, or the screen goes back, as the answer arrives)
        assertTrue("the deleted address is still listed: ${shown(main)}", StartedApp.idleUntil { !shown(main).contains("Office") })
        assertEquals(listOf("Home"), backend.addressTitlesOf("5001"))
    }

    @Test
    fun aStoredNotificationOpensFromTheProfileAndIsMarkedReadWhenOpened() {
        val dao = AppDataBase.getInstance(main()).notificationDaoAccess()
        thread { dao.insertNotification(NotificationModel(date = System.currentTimeMillis(), title = "Weekend sale", body = "20% off dresses")) }.join()
        val main = openMainAsCustomer()
        tapShown(main.findViewById(R.id.profile))
        // the row tells of the unread one
        val row = main.getString(R.string.notifications) + " (1)"
        waitFor(main, row)
        tap(main.window.decorView, row)
        waitFor(main, "Weekend sale")
        assertTrue(unread(dao).any { it.title == "Weekend sale" })

        tap(main.window.decorView, "Weekend sale")
        assertTrue("the opened notification is still unread", StartedApp.idleUntil { unread(dao).none { it.title == "Weekend sale" } })
    }

    @Test
    fun aPushMessageIsShownAndItsTapOpensTheAppOnItsLinkWithTheMessageRead() {
        val app = main()
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val data = Bundle().apply {
            putString("title", "Your order has shipped")
            putString("body", "Track it in the app")
            putString("link", app.getString(R.string.app_host) + "/notifications")
        }
        // as Google Play services hands an FCM data message to the app's messaging service
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(data))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(StartedApp.idleUntil { shadowOf(manager).allNotifications.isNotEmpty() })
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Your order has shipped", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        val dao = AppDataBase.getInstance(app).notificationDaoAccess()
        assertTrue(unread(dao).any { it.title == "Your order has shipped" })

        // the launcher entry (an activity-alias) that the tap opens
        val tapped = shadowOf(notification.contentIntent).savedIntent
        val target = Class.forName(app.packageManager.getActivityInfo(tapped.component!!, 0).targetActivity)
        assertTrue(SplashActivity::class.java.isAssignableFrom(target))
        val main = openMain(Robolectric.buildActivity(target.asSubclass(Activity::class.java), tapped))
        waitFor(main, "Your order has shipped")
        assertTrue("the opened message is still unread", StartedApp.idleUntil { unread(dao).none { it.title == "Your order has shipped" } })
    }

    @Test
    fun myPointsFromTheProfileListTheCustomersEntriesAndTheirEarnedAndUsedSums() {
        val main = openMainAsCustomer()
        openProfileRow(main, R.string.my_points)
        waitFor(main, "VLV-70003")
        assertTrue(StartedApp.idleUntil {
            main.findViewById<TextView>(R.id.tv_earned_point)?.takeIf { it.isShown }?.text?.toString() == "100" &&
                main.findViewById<TextView>(R.id.tv_used_point)?.takeIf { it.isShown }?.text?.toString() == "40"
        })
    }

    private fun main(): Context = androidx.test.core.app.ApplicationProvider.getApplicationContext()

    private fun unread(dao: com.velvania.shopper.db.notification.NotificationDao): List<NotificationModel> {
        var list: List<NotificationModel> = emptyList()
        thread { list = dao.getUnreadNotificationsData().orEmpty() }.join()
        return list
    }

    /** The list row (the RecyclerView's child) that holds [view]. */
    private fun rowOf(view: View): View {
        var row = view
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** My orders, opened from the profile's row. */
    private fun openOrders(main: MainActivity): NewGetOrderActivity {
        openProfileRow(main, R.string.my_orders)
        return start(NewGetOrderActivity::class.java, shadowOf(main).nextStartedActivity)
    }

    /** The "Order detail" of the order row showing [status] tapped: the detail's view. */
    private fun openOrderDetail(orders: NewGetOrderActivity, status: String): View {
        waitFor(orders, status)
        tap(rowOf(findText(orders.window.decorView, status)!!), orders.getString(R.string.order_detail))
        var detail: View? = null
        assertTrue("no order detail", StartedApp.idleUntil {
            detail = orders.supportFragmentManager.findFragmentByTag("OrderDetailFragment")?.view
            detail?.isShown == true
        })
        return detail!!
    }

    private fun toastIs(text: String) = StartedApp.idleUntil { ShadowToast.getTextOfLatestToast() == text }

    /** An approved order is cancelled from its detail; a delivered one's product goes back through the return form. */
    @Test
    fun anApprovedOrderIsCancelledAndADeliveredProductIsReturned() {
        val main = openMainAsCustomer()
        val orders = openOrders(main)
        tap(openOrderDetail(orders, "Approved"), main.getString(R.string.cancel_order))
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        tap(confirm.window!!.decorView, main.getString(R.string.yes))
        assertTrue(toastIs("Order status updated."))
        assertEquals("1000", backend.orderStatusOf("VLV-70002"))

        orders.onBackPressedDispatcher.onBackPressed()
        assertTrue(StartedApp.idleUntil { orders.supportFragmentManager.findFragmentByTag("OrderDetailFragment") == null })
        tap(openOrderDetail(orders, "Delivered"), main.getString(R.string.create_return_request))
        var form: View? = null
        assertTrue(StartedApp.idleUntil {
            form = orders.supportFragmentManager.findFragmentByTag("OrderReturnFragment")?.view
            form?.let { findText(it, "Linen summer dress") } != null
        })
        // nothing ticked: the form says so and sends nothing
        tap(form!!, main.getString(R.string.send_return_request))
        assertTrue(toastIs(main.getString(R.string.choose_products_to_return)))
        assertTrue(backend.returns().isEmpty())

        tapShown(rowOf(findText(form!!, "Linen summer dress")!!).findViewById(R.id.check_box))
        form!!.findViewById<EditText>(R.id.description_edit_text).setText("Too long for me")
        tap(form!!, main.getString(R.string.send_return_request))
        assertTrue(toastIs("Your return request has been received."))
        val stored = backend.returns().single()
        assertEquals("Too long for me", stored["ReturnDescription"].asString)
        val product = stored["Products"].asJsonArray.single().asJsonObject
        assertEquals("101", product["ProductId"].asString)
        assertEquals(1, product["Count"].asInt)
    }

    /** A request the shop refuses (cancelling a shipped order) is sent to the error log, which keeps it. */
    @Test
    fun aRefusedRequestIsSeenInTheErrorLog() {
        backend.setShopSetting("logServiceTrackIsActive", "1")
        try {
            val main = openMainAsCustomer("lena@shop.invalid", "lena-pass-2")
            val orders = openOrders(main)
            tap(openOrderDetail(orders, "Shipped"), main.getString(R.string.cancel_order))
            tap(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(R.string.yes))
            assertTrue(toastIs("Order VLV-70005 can no longer be cancelled."))
            assertEquals("4", backend.orderStatusOf("VLV-70005"))

            assertTrue("nothing logged", StartedApp.idleUntil { backend.errorLogs().any { it["endpoint"]?.endsWith("order2/updateOrderStatusAs/1000") == true } })
            val log = backend.errorLogs().first { it["endpoint"]!!.endsWith("order2/updateOrderStatusAs/1000") }
            assertEquals("mobile_error_logs", log["table"])
            assertTrue(log.toString(), log["request_body"]!!.contains("VLV-70005"))
            assertEquals(main.packageName, log["package_name"])
        } finally {
            backend.setShopSetting("logServiceTrackIsActive", "0")
        }
    }

    /** Init's "store" local notification is scheduled daily; the alarm posts it, and its tap opens our stores. */
    @Test
    fun theStoresLocalNotificationIsScheduledPostedAndOpensTheStores() {
        val main = openMain(Robolectric.buildActivity(SplashActivity::class.java))
        val alarms = shadowOf(main.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        val alarm = alarms.single { shadowOf(it.operation).savedIntent.component?.className == NotificationReceiver::class.java.name }
        assertEquals(24L * 3600 * 1000, alarm.interval)
        val at = java.util.Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(10, at.get(java.util.Calendar.HOUR_OF_DAY))

        alarm.operation!!.send()
        val manager = main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(StartedApp.idleUntil { shadowOf(manager).allNotifications.isNotEmpty() })
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Our stores are waiting for you", notification.extras.getString(NotificationCompat.EXTRA_TITLE))

        val opened = start(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent)
        assertTrue(StartedApp.idleUntil { shadowOf(opened).peekNextStartedActivity() != null })
        val stores = start(OurStoresActivity::class.java, shadowOf(opened).nextStartedActivity)
        // the location permission the screen asks for is turned down: the stores are listed unsorted
        val asked = shadowOf(stores).lastRequestedPermission
        stores.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitFor(stores, "Kadıköy Store")
    }

    /** The basket's Hopi sign-in, answered by the Hopi app with a token; a campaign is chosen, then removed. */
    @Test
    fun aHopiCampaignIsChosenAndRemovedInTheBasket() {
        shop("cart/removeAll/5001")
        assertTrue(shop("cart/addToCart", "data" to """[{"customer_id":"5001","product_id":"101","count":2}]""")["success"].asBoolean)
        val main = openMainAsCustomer()
        tapShown(main.findViewById(R.id.basket))
        waitFor(main, main.getString(R.string.hopi_signin_title))

        // the Hopi app is installed: it takes the connect intent
        val connect = Intent(Intent.ACTION_VIEW, Uri.parse("hopi://connect?clientId=" + main.getString(R.string.hopi_client_id)))
        shadowOf(main.packageManager).addResolveInfoForIntent(connect, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.boynergrup.hopi"; name = "ConnectActivity" }
        })
        tap(main.window.decorView, main.getString(R.string.hopi_signin_title))
        val asked = shadowOf(main).nextStartedActivityForResult
        assertEquals(connect.data, asked.intent.data)
        // as the Hopi app answers a member's sign-in
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra("hopiConnectAccessToken", "hopi-connect-ayla"))

        waitFor(main, "5% paracık back")
        assertTrue(shown(main).contains("200 paracık over 10000 TL"))
        // the phone is turned with the campaigns open: the screen is made again, the campaigns on it
        @Suppress("UNCHECKED_CAST")
        val turned = (opened.single { it.get() === main } as ActivityController<MainActivity>).recreate().get()
        waitFor(turned, "5% paracık back")
        tap(turned.window.decorView, "5% paracık back")
        tapShown(turned.findViewById(R.id.confirm_button))
        assertTrue(toastIs("Your Hopi choice was saved."))
        assertEquals("HP-SPRING", backend.hopiCampaignOf("5001"))
        assertTrue(StartedApp.idleUntil { turned.findViewById<TextView>(R.id.hopi_campaign_name).let { it.isShown && it.text.toString() == "5% paracık back" } })

        tapShown(turned.findViewById(R.id.remove_hopi_campaign))
        assertTrue(toastIs("The Hopi campaign was removed."))
        assertEquals(null, backend.hopiCampaignOf("5001"))
        waitFor(turned, turned.getString(R.string.hopi_continue_without_campaign_selection))
    }

    /** A call to the shop as the app makes it (a form with the shop's token), for a test's own setup. */
    private fun shop(route: String, vararg fields: Pair<String, String>): JsonObject = post(route, *fields, "token" to token)
}
