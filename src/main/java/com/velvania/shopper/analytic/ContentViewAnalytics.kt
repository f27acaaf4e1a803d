/*
 * Reports a product view in three steps: a Firebase view_item event carrying one item bundle, then
 * AnalyticsManager, then a Facebook viewed-content event if a logger is set.
 */
package com.velvania.shopper.analytic

import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.velvania.anlytics.AnalyticsManager
import com.velvania.anlytics.model.ContenViewAnalyticData
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.VelvaniaApplication
import com.velvania.model.extensions.currencyFixTL

fun contentViewAnalytics(data: ContenViewAnalyticData) {
    // Joins the path and the leaf category, splits on ">" and drops blanks. For example, "Women >
    // Shoes" plus "Boots" gives [Women, Shoes, Boots], and an empty path yields just [Boots].
    val itemCategories = (data.categoryPath + ">" + data.category)
        .split(">")
        .map { it.trim() }
        .filter { it.isNotEmpty() }

    val item = Bundle().apply {
        putString("item_id", data.item.id)
        putString("item_name", data.name)
        putString("item_brand", data.brand)
        putString("currency", currencyFixTL(CustomerValues.appCurrency))
        putDouble("price", data.price)
        putDouble("value", data.price)
        putLong("quantity", 1)

        // The top-level category goes to "item_category", deeper ones to the numbered keys
        listOf(
            "item_category5",
            "item_category4",
            "item_category3",
            "item_category2",
            "item_category"
        )
            .drop((5 - itemCategories.size).coerceAtLeast(0))
            .reversed()
            .forEachIndexed { index, s ->
                if (index < itemCategories.size) {
                    // With three categories, drop(2) leaves category3, category2 and category;
                    // reversed, these keys take Women, Shoes and Boots in that order. When there
                    // are more than five categories, only the first five are kept.
                    putString(s, itemCategories[index])
                }
            }
    }

    VelvaniaApplication.getFirebaseAnalytics().logEvent("view_item", Bundle().apply {
        putParcelableArrayList("items", arrayListOf(item))
    })

    AnalyticsManager.trackViewItem(data)

    val bundle = Bundle().apply {
        putString("fb_content_type", data.type)
        putString("fb_content_id", data.contentId)
        putString("fb_content", data.name)
        putString("kategori", data.category)
        // The currency comes from CustomerValues.appCurrency rather than the data, and it is
        // uppercased here but not for the Firebase item.
        putString("fb_currency", currencyFixTL(CustomerValues.appCurrency.uppercase()))
    }
    AnalyticsFunctions.facebookLogger?.logEvent(
        AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,
        bundle
    )
}
