/*
 * Forwards a received push message to AnalyticsManager together with the FCM token stored in
 * CustomerValues.
 */
package com.velvania.shopper.analytic

import com.google.firebase.messaging.RemoteMessage
import com.velvania.anlytics.AnalyticsManager
import com.velvania.shopper.CustomerValues

internal fun onPushMessageReceivedTracking(message: RemoteMessage) {
    AnalyticsManager.trackOnPushMessageReceived(CustomerValues.fcmToken, message)
}
