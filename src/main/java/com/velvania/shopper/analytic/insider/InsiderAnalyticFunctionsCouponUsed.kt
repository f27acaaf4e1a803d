/*
 * Hands the coupon code to the delegate, and the call is dropped when no delegate is set.
 */
package com.velvania.shopper.analytic.insider

fun couponUsed(couponCode: String) {
	InsiderAnalyticFunctions.delegate?.couponUsed(couponCode)
}
