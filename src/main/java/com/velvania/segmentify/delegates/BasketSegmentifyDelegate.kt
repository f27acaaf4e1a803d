/*
 * Basket page contract: fetch widget models for the given basket products through the completion
 * callback, and report a basket page view for analytics.
 */
package com.velvania.segmentify.delegates

import com.velvania.model.ProductItem
import com.velvania.model.data.ProductDetailShowcaseModel

interface BasketSegmentifyDelegate {
    fun getSegmentifyWidgetsForBasket(
        products: List<ProductItem>,
        appCurrency: String,
        appLanguage: String,
        completion: (ArrayList<ProductDetailShowcaseModel>) -> (Unit)
    )

    fun segmentifyBasketPageAnalytic(
        customerId: String,
        appCurrency: String,
        appLanguage: String
    )
}
