/*
 * Reports the start of checkout to Firebase as begin_checkout, then to Facebook as initiated
 * checkout when a logger is set, and then to AnalyticsManager.
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.velvania.anlytics.AnalyticsManager
import com.velvania.anlytics.model.StartCheckOutAnalyticData
import com.velvania.shopper.VelvaniaApplication
import com.velvania.model.extensions.currencyFixTL

fun checkOutAnalytics(data: StartCheckOutAnalyticData) {
    with(Bundle()) {
        putDouble("price", data.price)
        putDouble("value", data.price)
        putInt("urun_sayisi", data.count)
        putString("currency", currencyFixTL(data.currency))
        // The items list is converted once per bundle, here and again for the Facebook bundle.
        putParcelableArrayList("items", with(AnalyticsFunctions) { data.items.toParcelableList() })
        VelvaniaApplication.getFirebaseAnalytics().logEvent("begin_checkout", this)
    }
    val bundle = Bundle().apply {
        putString("fb_currency", currencyFixTL(data.currency))
        putInt("fb_num_items", data.count)
        putParcelableArrayList("items", with(AnalyticsFunctions) { data.items.toParcelableList() })
    }
    // data.price is passed unchanged as the summed value, and the item count is sent separately as
    // fb_num_items.
    AnalyticsFunctions.facebookLogger?.logEvent(
        AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
        data.price,
        bundle
    )

    AnalyticsManager.trackBeginCheckout(data)
}
