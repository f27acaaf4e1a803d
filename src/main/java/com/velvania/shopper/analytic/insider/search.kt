/*
 * Forwards a search keyword to the Insider analytics delegate, if one is set.
 */
package com.velvania.shopper.analytic.insider

suspend fun search(keyword: String) {
    InsiderAnalyticFunctions.delegate?.search(keyword = keyword)
}
