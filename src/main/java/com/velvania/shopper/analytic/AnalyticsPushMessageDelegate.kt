/*
 * Bridges push-message hooks to the app's analytics, storage and launcher badge. Received messages
 * and notification events go to AnalyticsFunctions, while network, image and database work each
 * starts on its own IO coroutine, so calls return at once. Saving a notification and updating the
 * badge both use the notification DAO from AppDataBase, through the context held by
 * VelvaniaApplication. Because they run as separate coroutines with no set order, the badge count
 * may be read before or after a new notification is saved.
 */
package com.velvania.shopper.analytic

import android.graphics.Bitmap
import com.google.firebase.messaging.RemoteMessage
import com.velvania.PushMessageDelegate
import com.velvania.anlytics.model.NotificationAnalyticData
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.notification.NotificationModel
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.NetworkUtils
import com.velvania.shopper.util.Tool
import java.io.IOException
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.leolin.shortcutbadger.ShortcutBadger

/**
 * Analytics implementation of PushMessageDelegate
 */
class AnalyticsPushMessageDelegate : PushMessageDelegate {
    
    /**
     * Falls back to the fixed name when the context is null or resource lookup throws.
     */
    override fun getAppName(): String {
        return try {
            VelvaniaApplication.getContext()?.getString(R.string.app_name) ?: "Velvania App"
        } catch (e: Exception) {
            "Velvania App"
        }
    }
    
    override fun onPushMessageReceived(remoteMessage: RemoteMessage) {
        AnalyticsFunctions.onPushMessageReceived(remoteMessage)
    }
    
    /**
     * Wraps the four strings into one NotificationAnalyticData in parameter order.
     */
    override fun onAnalyticsNotification(title: String, body: String, link: String, action: String) {
        val notificationData = NotificationAnalyticData(title, body, link, action)
        AnalyticsFunctions.notification(notificationData)
    }
    
    /**
     * Fire-and-forget: the response body is ignored, and both log lines show at most the first 50
     * URL characters.
     */
    override fun onNetworkRequest(url: String) {
        NetworkUtils.sendGetRequest(
            url,
            { responseBody: String ->
                Logger.d("Network request successful: ${url.take(50)}...")
            },
            { error: IOException ->
                Logger.e("Network request failed: ${url.take(50)}...")
            }
        )
    }
    
    /**
     * The callback always runs on the main thread: with the bitmap from Tool, or with null when
     * loading throws.
     */
    override fun onGetBitmapFromURL(url: String, onSuccess: (Bitmap?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val bitmap = Tool.getBitmapFromURL(url)
                withContext(Dispatchers.Main) {
                    onSuccess(bitmap)
                }
            } catch (e: Exception) {
                Logger.e("Error getting bitmap from URL: ${e.message}")
                withContext(Dispatchers.Main) {
                    onSuccess(null)
                }
            }
        }
    }
    
    override fun onUpdateBadgeCount() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A null context is turned into an exception so the catch below logs it and skips
                // the badge update.
                val context = VelvaniaApplication.getContext() ?: throw IllegalArgumentException("Application context is null")
                val dao = AppDataBase.getInstance(context).notificationDaoAccess()
                val notificationsList = dao.getUnreadNotificationsData()
                // Unread count plus one: 3 unread rows give a badge of 4, and a null or empty list
                // gives 1.
                var notificationCount = notificationsList?.size ?: 0
                notificationCount++
                
                ShortcutBadger.applyCount(context, notificationCount)
                Logger.d("Badge count updated: $notificationCount")
            } catch (e: Exception) {
                Logger.e("Error updating badge count: ${e.message}")
            }
        }
    }
    
    override fun onSaveNotificationRequest(
        title: String, 
        body: String, 
        imageUrl: String, 
        iconUrl: String, 
        url: String
    ) {
        // Failures are logged and swallowed, so the caller never learns whether the insert
        // succeeded.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val context = VelvaniaApplication.getContext() ?: throw IllegalArgumentException("Application context is null")
                // The current time in epoch milliseconds becomes the saved notification's
                // timestamp.
                val calendar = Calendar.getInstance().timeInMillis
                val notificationModel = NotificationModel(
                    null,
                    calendar,
                    title,
                    body,
                    url,
                    iconUrl,
                    imageUrl,
                    false
                )
                val dao = AppDataBase.getInstance(context).notificationDaoAccess()
                dao.insertNotification(notificationModel)
                Logger.d("Notification saved to database: $title")
            } catch (e: Exception) {
                Logger.e("Error saving notification: ${e.message}")
            }
        }
    }
    
    /**
     * Overwrites any earlier token with the latest one.
     */
    override fun onTokenUpdate(token: String) {
        CustomerValues.fcmToken = token
    }
}
