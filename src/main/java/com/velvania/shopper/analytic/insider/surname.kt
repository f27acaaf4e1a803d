/*
 * Forwards the entered surname text to the analytics delegate, if there is one.
 */
package com.velvania.shopper.analytic.insider

suspend fun surname(surnameText: String) {
    InsiderAnalyticFunctions.delegate?.surname(surnameText = surnameText)
}
