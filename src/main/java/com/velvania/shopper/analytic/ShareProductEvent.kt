/*
 * Logs a Firebase share event with the product's id, its name and a custom url parameter; nothing
 * here is passed to AnalyticsManager.
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvania.anlytics.model.ShareProductAnalyticData
import com.velvania.shopper.VelvaniaApplication

internal fun shareProductEvent(data: ShareProductAnalyticData) {
    Bundle().apply {
        putString(FirebaseAnalytics.Param.ITEM_ID, data.id)
        putString(FirebaseAnalytics.Param.ITEM_NAME, data.name)
        putString("url", data.url)
    }.also { VelvaniaApplication.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SHARE, it) }
}
