package com.velvania.shopper.analytic.insider

private class RegistrationCompletedAction(
    private val email: String,
    private val name: String,
    private val surname: String, ) {
    fun invoke() {
        // registrationCompleted is always sent as true, and this class offers no way to change it.
        InsiderAnalyticFunctions.delegate?.registrationCompleted(
            email = email,
            name = name,
            surname = surname,
            registrationCompleted = true
        )
    }
}
