/*
 * All four groups reuse the word search's SearchProductModel row, and each group's list may be
 * null independently of the others.
 */
package com.velvania.model.response

/**
 * The grouped search suggestions answer: matching products, categories, brands and combines.
 */
class SearchSuggestionGroupsResponse : BaseResponse() {
    val products: List<SearchWordResponseItem.SearchProductModel>? = null
    val categories: List<SearchWordResponseItem.SearchProductModel>? = null
    val brands: List<SearchWordResponseItem.SearchProductModel>? = null
    val combines: List<SearchWordResponseItem.SearchProductModel>? = null
}
