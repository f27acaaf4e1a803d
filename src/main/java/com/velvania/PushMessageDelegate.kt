/*
 * Declares the callbacks push handling uses to reach app code; the app supplies the implementation
 * through PushMessage.setDelegate, and a later one replaces it.
 */
package com.velvania

import android.graphics.Bitmap
import com.google.firebase.messaging.RemoteMessage

/**
 * What the push-message handling asks of the app: its name, analytics for a received message and
 * for a notification, the GET request of a delivery receipt, an image for the notification, the
 * unread badge, storing the notification and keeping the new FCM token.
 */
interface PushMessageDelegate {
    fun getAppName(): String

    fun onPushMessageReceived(remoteMessage: RemoteMessage)

    fun onAnalyticsNotification(title: String, body: String, link: String, action: String)

    fun onNetworkRequest(url: String)

    /**
     * onSuccess gets the bitmap, or null when it could not be had.
     */
    fun onGetBitmapFromURL(url: String, onSuccess: (Bitmap?) -> Unit)

    fun onUpdateBadgeCount()

    /**
     * Every argument is a non-null String, so a notification that has no image or icon still
     * passes a String for it.
     */
    fun onSaveNotificationRequest(title: String, body: String, imageUrl: String, iconUrl: String, url: String)

    fun onTokenUpdate(token: String)
}
