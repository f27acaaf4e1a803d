/*
 * Reports a completed purchase to three places in turn: a Firebase PURCHASE event, a Facebook
 * purchase log, and AnalyticsManager. The Facebook bundle is built separately from the Firebase
 * one. The currency is sent in two forms: currencyFixTL for bundle parameters and
 * currencyUniversal for the logPurchase currency argument.
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvania.anlytics.AnalyticsManager
import com.velvania.anlytics.model.PurchaseAnalyticData
import com.velvania.shopper.VelvaniaApplication
import com.velvania.model.extensions.currencyFixTL
import com.velvania.shopper.util.currencyUniversal
import java.math.BigDecimal

internal fun purchaseTracking(data: PurchaseAnalyticData) {
    val bundle = Bundle()
    bundle.putDouble("price", data.price)
    // The price is sent twice, under both price and value.
    bundle.putDouble("value", data.price)
    bundle.putString("currency", currencyFixTL(data.currency))
    bundle.putDouble("shipping", data.shipping)
    bundle.putString("cargo_company", data.cargoCompany)
    bundle.putString("transaction_id", data.transactionId)
    bundle.putString("order_code", data.orderCode)
    // with(AnalyticsFunctions) brings its toParcelableList extension into scope for data.items.
    bundle.putParcelableArrayList("items", with(AnalyticsFunctions) { data.items.toParcelableList() })

    // Firebase
    VelvaniaApplication.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)

    // Facebook
    val bundleFb = Bundle()
    // With an empty item list the loop does nothing and the Facebook bundle is sent empty.
    for (item in data.items) {
        bundleFb.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, item.id)
        bundleFb.putString(AppEventsConstants.EVENT_PARAM_CONTENT, item.name)
        bundleFb.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, item.category)
        bundleFb.putString(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, data.items.size.toString())
        bundleFb.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currencyFixTL(data.currency))
    }
    val facebookLogger = AnalyticsFunctions.facebookLogger
    // The ?. call skips the Facebook log when facebookLogger is null. BigDecimal.valueOf uses the
    // double's string form, so 19.9 stays 19.9.
    facebookLogger?.logPurchase(BigDecimal.valueOf(data.price), data.currency.currencyUniversal(), bundleFb)

    AnalyticsManager.trackPurchase(data)
}
