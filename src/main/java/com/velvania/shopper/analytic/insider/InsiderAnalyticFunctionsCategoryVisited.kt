/*
 * Passes a category's id and name to InsiderAnalyticFunctions.delegate, and does nothing while
 * that delegate is null.
 */
package com.velvania.shopper.analytic.insider

fun categoryVisited(categoryId: String, categoryName: String) {
	InsiderAnalyticFunctions.delegate?.categoryVisited(categoryId, categoryName)
}
