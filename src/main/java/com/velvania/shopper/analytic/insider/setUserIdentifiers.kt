/*
 * Sends user identifiers to the analytics delegate, with eight profile fields taken from
 * CustomerValues in place of the caller's values.
 */
package com.velvania.shopper.analytic.insider

import com.velvania.insider.model.InsiderUserAnalyticData
import com.velvania.shopper.CustomerValues

// Overlays the stored customer profile onto the given data before passing it on.
suspend fun setUserIdentifiers(data: InsiderUserAnalyticData) {
    // The safe call skips the argument too, so the copy is built only when a delegate exists;
    // fields not listed keep the caller's values.
    InsiderAnalyticFunctions.delegate?.setUserIdentifiers(
        data = data.copy(
            email = CustomerValues.customerEmail,
            customerId = CustomerValues.customerId,
            customerName = CustomerValues.customerName,
            customerSurname = CustomerValues.customerSurname,
            appLanguage = CustomerValues.appLanguage,
            facebookId = CustomerValues.customerFacebookId,
            mailNotify = CustomerValues.customerMailNotify,
            smsNotify = CustomerValues.customerSmsNotify
        )
    )
}
