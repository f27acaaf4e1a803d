/*
 * Records a sign-up attempt in Firebase, then forwards successful attempts to AnalyticsManager
 * with the customer profile added. Customer fields are read from CustomerValues at call time, so
 * whatever they hold then is what gets sent.
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvania.anlytics.AnalyticsManager
import com.velvania.anlytics.model.SignUpAnalyticData
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.VelvaniaApplication

internal fun signUpEvent(data: SignUpAnalyticData) {
    Bundle().apply {
        putString(FirebaseAnalytics.Param.METHOD, data.method)
        putBoolean("durum", data.success)
        putString("user_id", CustomerValues.customerId)
    }.also {
        // The customer id is set as a user property named after the sign-up event, before the
        // event is logged, and this happens on failed attempts too.
        VelvaniaApplication.getFirebaseAnalytics().setUserProperty(FirebaseAnalytics.Event.SIGN_UP, CustomerValues.customerId)
        VelvaniaApplication.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SIGN_UP, it)
    }

    // Failed attempts stop at Firebase; copy overwrites the customer fields and the FCM token on
    // the successful data.
    if (data.success) AnalyticsManager.trackSignUp(
        data.copy(
            customerId = CustomerValues.customerId,
            customerName = CustomerValues.customerName,
            customerEmail = CustomerValues.customerEmail,
            fcmToken = CustomerValues.getFcmToken()
        )
    )
}
