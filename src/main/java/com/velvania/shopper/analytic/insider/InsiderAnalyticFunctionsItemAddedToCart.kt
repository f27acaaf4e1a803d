/*
 * Forwards the added product's analytic data to the delegate, and is skipped when the delegate is
 * null.
 */
package com.velvania.shopper.analytic.insider

import com.velvania.insider.model.InsiderProductAnalyticData

fun itemAddedToCart(data: InsiderProductAnalyticData) {
	InsiderAnalyticFunctions.delegate?.itemAddedToCart(data)
}
