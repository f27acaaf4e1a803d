package com.velvania.shopper.app_modules.address

import com.velvania.shopper.CustomerValues

/**
 * The current session's settings the address form reads.
 */
object SessionManager {
    /** The country the app runs for in this session (the customer's geo country code). */
    fun getCurrentCountryCode(): String = CustomerValues.countryGeoCode
}
