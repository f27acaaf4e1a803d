/*
 * Filter event data passed to AnalyticsManager.trackFilter: the filter's id and type.
 */
package com.velvania.anlytics.model

data class FilterAnalyticData(
    val id: String,
    val type: String,
)
