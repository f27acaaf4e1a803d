/*
 * Passes the sign-up confirmation flag to the delegate when one is set.
 */
package com.velvania.shopper.analytic.insider

suspend fun signUpConfirmation(signUpConfirmation: Boolean) {
    InsiderAnalyticFunctions.delegate?.signUpConfirmation(
        signUpConfirmation = signUpConfirmation
    )
}
