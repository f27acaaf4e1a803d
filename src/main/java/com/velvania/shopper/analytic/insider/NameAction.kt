/*
 * Passes the stored name text to the delegate's name call, but only when a delegate is set.
 */
package com.velvania.shopper.analytic.insider

private class NameAction(private val nameText: String) {
    fun invoke() {
        InsiderAnalyticFunctions.delegate?.name(nameText = nameText)
    }
}
