package com.velvania.shopper.jobs

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.Backend
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.StartedApp
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.order.NewGetOrderActivity
import com.velvania.shopper.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.robolectric.android.controller.ActivityController
import org.junit.Assert.assertEquals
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
import java.time.Duration
import android.app.AlarmManager
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.velvania.shopper.app_modules.store_branches.OurStoresActivity
import com.velvania.shopper.receiver.NotificationReceiver
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder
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
            backend = Backend.start(0)
            System.setProperty("velvania.host", backend.baseUrl().removeSuffix("/rest1/"))
            System.setProperty("velvania.posgrest_host", backend.baseUrl().removeSuffix("rest1/") + "posgrest/")
            backend.setServicePeriodDays(30)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
            System.clearProperty("velvania.host")
            System.clearProperty("velvania.posgrest_host")
        }
    }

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

    /** J12: an approved order is cancelled from its detail; a delivered one's product goes back through the return form. */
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

    /** J30: a request the shop refuses (cancelling a shipped order) is sent to the error log, which keeps it. */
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

    /** J23: init's "store" local notification is scheduled daily; the alarm posts it, and its tap opens our stores. */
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

    /** J20: the basket's Hopi sign-in, answered by the Hopi app with a token; a campaign is chosen, then removed. */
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
        tap(main.window.decorView, "5% paracık back")
        tapShown(main.findViewById(R.id.confirm_button))
        assertTrue(toastIs("Your Hopi choice was saved."))
        assertEquals("HP-SPRING", backend.hopiCampaignOf("5001"))
        assertTrue(StartedApp.idleUntil { main.findViewById<TextView>(R.id.hopi_campaign_name).let { it.isShown && it.text.toString() == "5% paracık back" } })

        tapShown(main.findViewById(R.id.remove_hopi_campaign))
        assertTrue(toastIs("The Hopi campaign was removed."))
        assertEquals(null, backend.hopiCampaignOf("5001"))
        waitFor(main, main.getString(R.string.hopi_continue_without_campaign_selection))
    }

    /** A call to the shop as the app makes it (a form with the shop's token), for a test's own setup. */
    private fun shop(route: String, vararg fields: Pair<String, String>): JsonObject {
        val app = main()
        val token = post("auth/login/" + app.getString(R.string.ws_user), "pass" to app.getString(R.string.ws_password))["data"].asJsonObject["token"].asString
        return post(route, *fields, "token" to token)
    }

    private fun post(route: String, vararg fields: Pair<String, String>): JsonObject {
        val connection = URI(backend.baseUrl() + route).toURL().openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { out -> out.write(fields.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray()) }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }
}
