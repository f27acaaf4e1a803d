/*
 * Forwards the given Facebook id to the delegate as it is, and is a no-op while the delegate is
 * null.
 */
package com.velvania.shopper.analytic.insider

fun facebookId(appFacebookId: String) {
	InsiderAnalyticFunctions.delegate?.facebookId(appFacebookId)
}
