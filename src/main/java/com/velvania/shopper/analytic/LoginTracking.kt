/*
 * Reports a login to Firebase Analytics and then to AnalyticsManager, reading the customer's id,
 * name, email and FCM token from CustomerValues at the moment of the call.
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import com.velvania.anlytics.AnalyticsManager
import com.velvania.anlytics.model.LoginAnalyticData
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.VelvaniaApplication

internal fun loginTracking(data: LoginAnalyticData) {
    val bundle = Bundle()
    bundle.putString("content_type", data.method)
    bundle.putBoolean("durum", data.success)
    bundle.putString("user_id", CustomerValues.customerId)

    // Firebase
    VelvaniaApplication.getFirebaseAnalytics().setUserProperty("login", CustomerValues.customerId)
    VelvaniaApplication.getFirebaseAnalytics().logEvent("login", bundle)

    // The data class copy fills in the customer fields from CustomerValues and keeps method and
    // success as the caller passed them.
    val newData = data.copy(
        customerId = CustomerValues.customerId,
        customerName = CustomerValues.customerName,
        customerEmail = CustomerValues.customerEmail,
        fcmToken = CustomerValues.fcmToken
    )
    AnalyticsManager.trackLogin(newData)
}
