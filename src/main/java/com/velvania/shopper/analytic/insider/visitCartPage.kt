/*
 * Reports a cart page visit with the products, shipping cost and cart total.
 */
package com.velvania.shopper.analytic.insider

import com.velvania.insider.model.InsiderProductAnalyticData

/**
 * Insider Event
 */
suspend fun visitCartPage(
    data: ArrayList<InsiderProductAnalyticData>,
    shippingCost: Double,
    cartTotalPrice: Double
) {
    // The whole call is skipped when no delegate is set.
    InsiderAnalyticFunctions.delegate?.visitCartPage(
        data = data,
        shippingCost = shippingCost,
        cartTotalPrice = cartTotalPrice
    )
}
