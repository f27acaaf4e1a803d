package com.velvania.shopper.analytic.insider

/**
 * The call is dropped silently while the delegate is null.
 */
fun email(email: String) {
	InsiderAnalyticFunctions.delegate?.email(email)
}
