/*
 * Event data for a currency change: the currency plus inWhere and typeOfChange texts.
 */
package com.velvania.anlytics.model

data class CurrencyAnalyticData(
    val currency: String,
    val inWhere: String,
    val typeOfChange: String,
)
