/*
 * Pushes the current CustomerValues name, email, id and login state to AnalyticsManager as a
 * user-register update, with no Firebase event.
 */
package com.velvania.shopper.analytic

import com.velvania.anlytics.AnalyticsManager
import com.velvania.shopper.CustomerValues

internal fun updateUserRegisterEvent() = AnalyticsManager.trackUpdateUserRegister(
    fullName = CustomerValues.customerName,
    customerEmail = CustomerValues.customerEmail,
    customerId = CustomerValues.customerId,
    customerStatus = CustomerValues.isLogin
)
