/*
 * Reports one add-to-cart action to three sinks in turn: a Firebase add_to_cart event, a Facebook
 * added-to-cart event when a logger is set, and then AnalyticsManager. Each sink gets its own
 * bundle built from the same AddToCartAnalyticData.
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.velvania.anlytics.AnalyticsManager
import com.velvania.anlytics.model.AddToCartAnalyticData
import com.velvania.anlytics.model.ItemData
import com.velvania.shopper.VelvaniaApplication
import com.velvania.model.extensions.currencyFixTL

fun addToCartAnalytics(data: AddToCartAnalyticData) {
    // Wraps the single product as a one-element list so it can fill the Firebase "items" array;
    // this entry keeps the unit price.
    val itemData = arrayListOf(
        ItemData(
            id = data.productId,
            name = data.productName,
            category = data.category,
            quantity = data.quantity.toLong(),
            brand = data.brand,
            currency = data.currency,
            price = data.productPrice
        )
    )

    with(Bundle()) {
        putString("eklendigi_yer", data.inWhere)
        putString("item_name", data.productName)
        putString("item_id", data.productId)
        putString("currency", currencyFixTL(data.currency))
        putString("item_category", data.category)
        // Price and value both hold the line total, not the unit price: 25.0 at quantity 3 gives
        // 75.0.
        putDouble("price", data.productPrice * data.quantity)
        putDouble("value", data.productPrice * data.quantity)
        putString("item_brand", data.brand)
        putString("urun_sayisi", "${data.quantity}")
        putParcelableArrayList("items", with(AnalyticsFunctions) { itemData.toParcelableList() })
        VelvaniaApplication.getFirebaseAnalytics().logEvent("add_to_cart", this)
    }

    val bundle = Bundle().apply {
        putString("fb_content", data.productName)
        putString("fb_content_id", data.productId)
        putString("fb_content_type", data.category)
        putString("fb_currency", currencyFixTL(data.currency))
    }
    // This call is skipped when facebookLogger is null; the summed value is the same line total.
    AnalyticsFunctions.facebookLogger?.logEvent(
        AppEventsConstants.EVENT_NAME_ADDED_TO_CART,
        data.productPrice * data.quantity,
        bundle
    )

    AnalyticsManager.trackAddToCart(data)
}
