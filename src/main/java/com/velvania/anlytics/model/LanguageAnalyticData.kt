/*
 * Event data for a language change, shaped like CurrencyAnalyticData with language in place of
 * currency.
 */
package com.velvania.anlytics.model

data class LanguageAnalyticData(
    val language: String,
    val inWhere: String,
    val typeOfChange: String,
)
