/*
 * Search event data: the query text and a searchType label, for trackSearch.
 */
package com.velvania.anlytics.model

data class SearchAnalyticData(
    val queryWord: String,
    val searchType: String,
)
