/*
 * Reports a purchase with its sale id, product data and payment type to the delegate, or does
 * nothing if the delegate is null.
 */
package com.velvania.shopper.analytic.insider

import com.velvania.insider.model.InsiderProductAnalyticData

fun itemPurchased(
		saleId: String,
		data: InsiderProductAnalyticData,
		paymentType: String
) {
	InsiderAnalyticFunctions.delegate?.itemPurchased(saleId, data, paymentType)
}
