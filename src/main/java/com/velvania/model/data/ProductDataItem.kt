/*
 * Gson fills it from the alarm answer. image gives the URL in each size, and price_sell is shown
 * together with currency.
 */
package com.velvania.model.data

import com.velvania.model.ProductImageItem
import java.io.Serializable

/**
 * The product an alarm (AlarmEntity.productData) is set on, as the alarm list shows it: its title,
 * image, variant, and price now.
 */
class ProductDataItem : Serializable {
    var title: String? = null
    var image: ProductImageItem? = null
    var variant_name: String? = null
    var price_sell: Double? = null
    var currency: String? = null
}
