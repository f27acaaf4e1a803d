package com.velvania.shopper.jobs

import android.app.Activity
import android.view.View
import android.widget.TextView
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
            backend.setServicePeriodDays(30)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
            System.clearProperty("velvania.host")
        }
    }

    /** Customer 5001's session as the login stores it, then the app from its start. */
    private fun openMainAsCustomer(): MainActivity {
        val (mobileToken, hash) = backend.openCustomerSession("5001")
        CustomerValues.isLogin = true
        CustomerValues.customerId = "5001"
        CustomerValues.customerName = "Ayla"
        CustomerValues.customerSurname = "Demir"
        CustomerValues.customerEmail = "ayla@shop.invalid"
        CustomerValues.mobileToken = mobileToken
        CustomerValues.customerHash = hash
        CustomerValues.customerHashEndTime = System.currentTimeMillis() / 1000 + 86_400
        return openMain(Robolectric.buildActivity(SplashActivity::class.java))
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
        val ok = StartedApp.idleUntil { findText(activity.window.decorView, text) != null || scrollLists(activity.window.decorView) }
        assertTrue("'$text' not shown: ${shown(activity)}", ok)
    }

    private fun scrollLists(view: View): Boolean {
        if (view is RecyclerView && view.isShown) view.scrollBy(0, 100)
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) scrollLists(view.getChildAt(i))
        return false
    }

    /** Clicks the nearest clickable view holding the visible [text], as a tap on it does. */
    private fun tap(root: View, text: String) {
        var view: View? = findText(root, text) ?: throw AssertionError("no '$text' on the screen")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        (view ?: throw AssertionError("nothing clickable holds '$text'")).performClick()
    }

    private fun findText(view: View, text: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text.toString().trim() == text) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun openProfileRow(main: MainActivity, row: Int) {
        main.findViewById<View>(R.id.profile).performClick()
        val title = main.getString(row)
        waitFor(main, title)
        tap(main.window.decorView, title)
    }

    @Test
    fun ordersOpenFromProfileAndAnOrdersDetailShowsItsCargoTrackingCode() {
        val main = openMainAsCustomer()
        openProfileRow(main, R.string.my_orders)

        val started = shadowOf(main).nextStartedActivity
        val orders = start(NewGetOrderActivity::class.java, started)
        waitFor(orders, "Delivered")
        tap(orders.window.decorView, "Delivered")

        waitFor(orders, "VLV-70001")
        waitFor(orders, "PT000700011")
        tap(orders.window.decorView, orders.getString(R.string.order_track_cargo))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(StartedApp.texts(dialog.window!!.decorView, mutableListOf()).contains(
            orders.getString(R.string.cargo_tracking_code, "PT000700011")))
    }

    @Test
    fun anAddressOpenedFromTheProfileListIsDeletedAndLeavesTheList() {
        val main = openMainAsCustomer()
        openProfileRow(main, R.string.my_addresses)
        waitFor(main, "Office")

        rowOf(findText(main.window.decorView, "Office")!!).findViewById<View>(R.id.materialButton).performClick()
        assertTrue(StartedApp.idleUntil { main.findViewById<View>(R.id.delete_button)?.isShown == true })
        main.findViewById<View>(R.id.delete_button).performClick()
        tap(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(R.string.yes))
        assertTrue(StartedApp.idleUntil {
            (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
                ?.let { findText(it, main.getString(R.string.ok)) } != null
        })
        tap(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(R.string.ok))

        // the deleted address is no longer shown (the list reloads, or the screen goes back, as the answer arrives)
        assertTrue("the deleted address is still listed: ${shown(main)}", StartedApp.idleUntil { !shown(main).contains("Office") })
    }

    @Test
    fun aStoredNotificationOpensFromTheProfileAndIsMarkedReadWhenOpened() {
        val dao = AppDataBase.getInstance(main()).notificationDaoAccess()
        thread { dao.insertNotification(NotificationModel(date = System.currentTimeMillis(), title = "Weekend sale", body = "20% off dresses")) }.join()
        val main = openMainAsCustomer()
        main.findViewById<View>(R.id.profile).performClick()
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
            main.findViewById<TextView>(R.id.tv_earned_point)?.text?.toString() == "100" &&
                main.findViewById<TextView>(R.id.tv_used_point)?.text?.toString() == "40"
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
}
