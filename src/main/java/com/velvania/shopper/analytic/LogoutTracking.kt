/*
 * Logs a user_logout event to Firebase with the action name and the current customer id, then
 * hands the data to AnalyticsManager.
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import com.velvania.anlytics.AnalyticsManager
import com.velvania.anlytics.model.LogoutAnalyticData
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.VelvaniaApplication

internal fun logoutTracking(data: LogoutAnalyticData) {
    val bundle = Bundle()
    bundle.putString("islem_adi", data.actionName)
    bundle.putString("user_id", CustomerValues.customerId)

    // Firebase
    VelvaniaApplication.getFirebaseAnalytics().logEvent("user_logout", bundle)

    // Unlike login, the data goes on without customer fields copied in.
    AnalyticsManager.trackLogout(data)
}
