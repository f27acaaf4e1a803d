/*
 * Sends the stored registrationStarted flag, true or false, to the delegate when one is set.
 */
package com.velvania.shopper.analytic.insider

private class RegistrationStartedAction(private val registrationStarted: Boolean) {
    fun invoke() {
        InsiderAnalyticFunctions.delegate?.registrationStarted(registrationStarted = registrationStarted)
    }
}
