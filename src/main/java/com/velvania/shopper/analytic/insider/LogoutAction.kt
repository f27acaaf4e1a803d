/*
 * Reports a logout through InsiderAnalyticFunctions.delegate, and invoke does nothing while that
 * delegate is null.
 */
package com.velvania.shopper.analytic.insider

private class LogoutAction() {
    fun invoke() {
        InsiderAnalyticFunctions.delegate?.logout()
    }

}
