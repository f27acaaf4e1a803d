/*
 * Forwards the product's name, id, rating and comment flag unchanged to the delegate; no call
 * happens while it is null.
 */
package com.velvania.shopper.analytic.insider

fun commentOnProduct(
		productName: String,
		productID: String,
		commentRate: Double,
		commentOnProduct: Boolean
) {
	InsiderAnalyticFunctions.delegate?.commentOnProduct(productName, productID, commentRate, commentOnProduct)
}
