/*
 * Reports a sign-up event to the delegate and does nothing when it is null.
 */
package com.velvania.shopper.analytic.insider

suspend fun signUp() {
    InsiderAnalyticFunctions.delegate?.signUp()
}
