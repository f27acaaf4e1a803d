/*
 * Reports a category page visit to the delegate, when one is set.
 */
package com.velvania.shopper.analytic.insider

suspend fun visitCategoryPage() {
    InsiderAnalyticFunctions.delegate?.visitCategoryPage()
}
