package com.velvania.shopper.analytic.insider

/**
 * Takes no arguments; the call is dropped silently while the delegate is null.
 */
fun email() {
	InsiderAnalyticFunctions.delegate?.email()
}
