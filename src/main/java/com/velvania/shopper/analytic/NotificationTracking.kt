/*
 * Logs a Firebase event named bildirim carrying the notification's title, body, action name and
 * target page. It goes only to Firebase, with no AnalyticsManager call.
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import com.velvania.anlytics.model.NotificationAnalyticData
import com.velvania.shopper.VelvaniaApplication

internal fun notificationTracking(data: NotificationAnalyticData) {
    val bundle = Bundle()
    bundle.putString("bildirim_basligi", data.title)
    bundle.putString("bildirim_icerigi", data.body)
    bundle.putString("bildirim_durumu", data.actionName)
    bundle.putString("acilacak_sayfa", data.targetPage)

    // Firebase
    VelvaniaApplication.getFirebaseAnalytics().logEvent("bildirim", bundle)
}
