/*
 * Logs a product-gallery view. Items become ItemData, and the slash-separated hierarchy fills up
 * to five Firebase category keys. The bundle also carries the list id and name, custom list fields
 * and the items, and then the same data goes to AnalyticsManager.
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvania.anlytics.AnalyticsManager
import com.velvania.anlytics.model.ItemData
import com.velvania.anlytics.model.ProductGalleryAnalyticData
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.util.addVat

internal fun viewItemListEvent(data: ProductGalleryAnalyticData) {
    // Unlike the cart, source fields are used directly with no null fallbacks, and quantity comes
    // from stock rather than a count.
    ArrayList<ItemData>().apply {
        data.itemData.forEach {
            add(
                ItemData(
                    id = it.id,
                    name = it.title,
                    category = it.category_name,
                    quantity = it.stock.toLong(),
                    brand = it.brand,
                    currency = it.currency,
                    price = it.price_sell.addVat(it.vat)
                )
            )
        }
    }.also { itemData ->
        data.hierarchy.split("/").map { it.trim() }.take(5).let { splittedHierarchy ->
            Bundle().apply {
                // Category levels come from splitting the hierarchy on / and trimming each part:
                // "Women / Shoes / Boots" fills ITEM_CATEGORY through ITEM_CATEGORY3, levels past
                // the fifth are dropped, and an empty hierarchy still puts an empty string under
                // ITEM_CATEGORY.
                putString(FirebaseAnalytics.Param.ITEM_LIST_ID, data.categoryId)
                putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, data.listName)
                // Only the levels the hierarchy actually has get a category key
                listOf(
                    FirebaseAnalytics.Param.ITEM_CATEGORY,
                    FirebaseAnalytics.Param.ITEM_CATEGORY2,
                    FirebaseAnalytics.Param.ITEM_CATEGORY3,
                    FirebaseAnalytics.Param.ITEM_CATEGORY4,
                    FirebaseAnalytics.Param.ITEM_CATEGORY5
                ).forEachIndexed { index, s -> splittedHierarchy.getOrNull(index)?.let { putString(s, it) } }
                putString("liste_tipi", data.actionType)
                putInt("urun_sayisi", data.totalItemCount)
                putString("geldigi_menu", data.previousPage)
                // The whole untrimmed hierarchy string is kept alongside the split levels.
                putString("hiyerarsi", data.hierarchy)
                // Items pass through toParcelableList with false, unlike the cart event's call
                // with no argument.
                putParcelableArrayList("items", with(AnalyticsFunctions) { itemData.toParcelableList(false) })
            }.also {
                VelvaniaApplication.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, it)
            }
        }
    }
    AnalyticsManager.trackProductGallery(data)
}
