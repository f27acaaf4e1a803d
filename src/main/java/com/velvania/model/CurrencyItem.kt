package com.velvania.model

/**
 * One entry of the init answer's currency_list; id is the currency code (TL, USD…), also used as
 * its label.
 */
data class CurrencyItem(
    val id: String = ""
)
