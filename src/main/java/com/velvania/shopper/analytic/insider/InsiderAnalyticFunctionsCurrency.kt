/*
 * Passes the currency string to the delegate without checking it, and does nothing if the delegate
 * is null.
 */
package com.velvania.shopper.analytic.insider

fun currency(data: String) {
	InsiderAnalyticFunctions.delegate?.currency(data)
}
