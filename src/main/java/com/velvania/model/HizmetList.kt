package com.velvania.model

/**
 * settings.hizmetsayaci of the init answer: the shop's service period (dates as dd/MM/yyyy) and
 * the text shown when it has ended.
 */
data class HizmetList(
    val startDate: String? = null,
    val endDate: String? = null,
    val text: String? = null
)
