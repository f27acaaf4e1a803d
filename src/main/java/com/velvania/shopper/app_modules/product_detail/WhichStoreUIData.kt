/*
 * One row of the store list: title, optional store details, address and phone, stock colour,
 * product code and map flag.
 */
package com.velvania.shopper.app_modules.product_detail

import androidx.annotation.ColorInt
import com.velvania.model.OurStoresItem

data class WhichStoreUIData(
    val title: String,
    val storeDetailData: OurStoresItem.DataBean? = null,
    val address: String? = null,
    val phone: String? = null,
    @ColorInt
    val availableColor: Int,
    val productCode: String,
    val showOnMap: Boolean = false
)
