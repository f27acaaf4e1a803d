/*
 * Reports a favorites page visit to the delegate, or does nothing when the delegate is null.
 */
package com.velvania.shopper.analytic.insider

fun favoritesPageVisited() {
	InsiderAnalyticFunctions.delegate?.favoritesPageVisited()
}
