/*
 * Sends add_payment_info with the currency and payment type to Firebase, then hands the data
 * object to AnalyticsManager. Only the Firebase bundle has its currency passed through
 * currencyFixTL.
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import com.velvania.anlytics.AnalyticsManager
import com.velvania.anlytics.model.AddPaymentInfoData
import com.velvania.shopper.VelvaniaApplication
import com.velvania.model.extensions.currencyFixTL

/**
 * Logs add_payment_info to Firebase and the analytics module.
 */
fun addPaymentInfoAnalytics(data: AddPaymentInfoData) {
    val bundle = Bundle().apply {
        putString("currency", currencyFixTL(data.currency))
        putString("payment_type", data.paymentType)
    }
    VelvaniaApplication.getFirebaseAnalytics().logEvent("add_payment_info", bundle)

    AnalyticsManager.trackAddPaymentInfo(data)
}
