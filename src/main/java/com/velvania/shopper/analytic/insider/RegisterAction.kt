/*
 * Reports a register event whose isLogin flag is fixed at construction.
 */
package com.velvania.shopper.analytic.insider

import com.velvania.shopper.CustomerValues

private class RegisterAction(private val isLogin: Boolean) {
    fun invoke() {
        // Email and surname are read from CustomerValues only now, so the values sent are those
        // current when invoke runs, not when the action was built.
        InsiderAnalyticFunctions.delegate?.register(
            isLogin = isLogin,
            customerEmail = CustomerValues.customerEmail,
            customerSurname = CustomerValues.customerSurname
        )
    }

}
