package com.velvania.shopper.app_modules.basket

import com.velvania.shopper.util.toFixedWithFormat

/**
 * Prices as the customer pays them.
 */
object CurrencyConverter {

    /** The price rounded to cents, e.g. 149.994 gives 149.99. */
    fun actualPrice(price: Double): Double = price.toFixedWithFormat(2)
}
