/*
 * Callback between a country list and the code that handles a pick.
 */
package com.velvania.shopper.app_modules.profile

/**
 * Told which row of a country list was picked: the country's code ("" when the row has none) and
 * the row's position.
 */
interface CountryClickListener {
    fun onCountryClicked(code: String, position: Int)
}
