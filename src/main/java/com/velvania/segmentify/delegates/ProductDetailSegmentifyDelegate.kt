/*
 * Product detail contract: fetch widget models for one product at its sell price through the
 * completion callback, plus a product page analytics call that returns nothing.
 */
package com.velvania.segmentify.delegates

import com.velvania.model.ProductItem
import com.velvania.model.data.ProductDetailShowcaseModel

interface ProductDetailSegmentifyDelegate {
    fun getSegmentifyWidgetsForProductDetail(
        product: ProductItem,
        priceSell: Double,
        appCurrency: String,
        appLanguage: String,
        completion: (ArrayList<ProductDetailShowcaseModel>) -> (Unit)
    )

    fun segmentifyProductPageAnalytic(
        customerId: String,
        appCurrency: String,
        appLanguage: String
    )
}
