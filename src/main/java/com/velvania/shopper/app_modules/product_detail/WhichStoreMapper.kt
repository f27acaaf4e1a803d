/*
 * Mapping contract: storeDetail is null when the store details could not be read, and variantCode
 * is null when no variant is chosen.
 */
package com.velvania.shopper.app_modules.product_detail

import com.velvania.model.OurStoresItem
import com.velvania.model.response.StoreAvailableData

/**
 * Turns the stores' stock of a product (or of one variant) into the rows of the which-store dialog.
 */
internal interface WhichStoreMapper {
    fun mapToUIData(
        productCode: String,
        variantCode: String?,
        storeDetail: List<OurStoresItem.DataBean>?,
        input: List<StoreAvailableData>
    ): List<WhichStoreUIData>
}
