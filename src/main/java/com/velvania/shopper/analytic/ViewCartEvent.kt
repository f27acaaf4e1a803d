/*
 * Converts cart products into ItemData, logs a Firebase view-cart event with those items, the
 * currency and the total, then hands the raw data to AnalyticsManager.
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvania.anlytics.AnalyticsManager
import com.velvania.anlytics.model.ItemData
import com.velvania.anlytics.model.ViewCartAnalyticData
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.util.addVat
import com.velvania.shopper.util.toArrayList

internal fun viewCartEvent(data: ViewCartAnalyticData) {
    // Null product fields become empty strings, and a null vat becomes 0; a null price_sell skips
    // addVat and leaves price null.
    ArrayList<ItemData>().apply {
        data.products.forEach { item ->
            this.add(
                ItemData(
                    id = item.id ?: "",
                    name = item.title ?: "",
                    quantity = item.count.toLong(),
                    currency = item.target_currency ?: "",
                    price = item.price_sell?.addVat(item.vat ?: 0)
                )
            )
        }
    }.let {
        Bundle().apply {
            // The list goes through toArrayList and then the AnalyticsFunctions extension
            // toParcelableList before it is stored under items.
            putParcelableArrayList("items", with(AnalyticsFunctions) { it.toArrayList().toParcelableList() })
            putString(FirebaseAnalytics.Param.CURRENCY, data.currency)
            // The value is the precomputed totalItemPrice, not a sum of the per-item prices built
            // above.
            putDouble(FirebaseAnalytics.Param.VALUE, data.totalItemPrice)
        }.also { VelvaniaApplication.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.VIEW_CART, it) }
    }
    AnalyticsManager.trackViewCart(data)
}
