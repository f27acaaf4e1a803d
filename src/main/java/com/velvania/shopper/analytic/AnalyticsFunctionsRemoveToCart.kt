/*
 * Reports one cart removal twice: first as a Firebase "remove_from_cart" event whose bundle holds
 * currency, total value and a single-item list built from the same data, then through
 * AnalyticsManager.trackRemoveFromCart with the untouched data object.
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import com.velvania.anlytics.AnalyticsManager
import com.velvania.anlytics.model.AddToCartAnalyticData
import com.velvania.anlytics.model.ItemData
import com.velvania.shopper.VelvaniaApplication

suspend fun removeToCart(data: AddToCartAnalyticData) {
    val item = ItemData(
        data.productId,
        data.productName,
        data.category,
        data.quantity.toLong(),
        data.brand,
        data.currency,
        data.productPrice
    )
    val itemList = mutableListOf<ItemData>()
    itemList.add(item)

    val bundle = Bundle()
    bundle.putString("currency", data.currency)
    // Value is the line total, not the unit price: price 12.5 with quantity 3 gives 37.5.
    bundle.putDouble("value", data.productPrice * data.quantity)
    bundle.putParcelableArrayList("items", with(AnalyticsFunctions) { ArrayList(itemList).toParcelableList() })

    VelvaniaApplication.getFirebaseAnalytics().logEvent("remove_from_cart", bundle)

    AnalyticsManager.trackRemoveFromCart(data)
}
