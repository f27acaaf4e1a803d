/*
 * Sends MyFirebaseMessagingService a data-only push message under Robolectric and checks what
 * follows from it: the notification posted, the intent a tap on it would start, the unread row
 * stored in AppDataBase and the analytics event logged. A launcher activity is registered first,
 * and each message goes to a freshly set-up service. waitFor polls for results that may appear
 * only after onMessageReceived returns.
 */
package com.velvania.shopper.push_notification

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.velvania.anlytics.PreviousPage
import com.velvania.shopper.R
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.db.AppDataBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** A push message's data becomes a stored notification whose tap opens the app with the message's link, and a delivered-notification event. */
@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Every pair becomes a string entry of the Bundle, which RemoteMessage exposes as the
     * message's data. setupService creates the service and runs its onCreate before the message is
     * handed over.
     */
    private fun receive(vararg data: Pair<String, String>) {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val bundle = Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }
        service.onMessageReceived(RemoteMessage(bundle))
    }

    /**
     * Calls get every 20 ms until it gives a non-null value or 5000 ms have passed. A value first
     * ready after 50 ms comes back on about the third or fourth try; null throughout fails the
     * test.
     */
    private fun <T> waitFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun dataMessageIsShownStoredAndOpensTheAppWithItsLink() {
        val launcher = ComponentName(app, Activity::class.java)
        // Gives the package manager an activity that answers MAIN with the LAUNCHER category, so a
        // lookup of the app's launch activity finds one.
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        // No title key is sent, so the title asserted below is the app's name.
        receive("body" to "50% off", "link" to "https://shop.test/p/42", "productId" to "42", "instanceId" to "i-1")

        val notification = waitFor { shadowOf(manager).allNotifications.firstOrNull() }
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("50% off", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals("https://shop.test/p/42", opened.getStringExtra("url"))
        assertEquals("42", opened.getStringExtra("productId"))
        assertEquals(PreviousPage.notification, opened.getStringExtra("previous_page"))

        var stored: List<String?> = emptyList()
        // The query runs on its own thread and join waits for it, so stored is set before the
        // assertion. The !! fails the test on a null list.
        thread { stored = AppDataBase.getInstance(app).notificationDaoAccess().getUnreadNotificationsData()!!.map { it.url } }.join()
        assertTrue(stored.contains("https://shop.test/p/42"))

        @Suppress("UNCHECKED_CAST")
        val events = FirebaseAnalytics::class.java.getDeclaredField("events").apply { isAccessible = true }
            .get(VelvaniaApplication.getFirebaseAnalytics()) as List<Array<Any?>>
        // Each recorded event is an array of the event name, then its parameters Bundle. The list
        // is searched under its own lock, and the latest matching event is taken.
        val delivered = waitFor { synchronized(events) { events.lastOrNull { it[0] == "bildirim" } } }[1] as Bundle
        assertEquals("bildirim iletildi", delivered.getString("bildirim_durumu"))
        assertEquals("https://shop.test/p/42", delivered.getString("acilacak_sayfa"))
    }
}
