/*
 * Matching rows arrive in list, which defaults to null, as SearchProductModel: a Serializable data
 * class that CustomerValues also writes as Gson JSON for the search history. Its title defaults to
 * an empty string, while both prices stay nullable.
 */
package com.velvania.model.response

import com.velvania.model.enum_.SearchGroupType
import java.io.Serializable

/**
 * The word search answer: the products (or words) matching the typed text.
 */
class SearchWordResponseItem : BaseResponse() {
    val list: List<SearchProductModel>? = null

    /**
     * One search suggestion; type is the group it is listed under (set locally when shown).
     */
    data class SearchProductModel(
        val id: String? = null,
        val image: String? = null,
        val title: String = "",
        val price_sell: Double? = null,
        val price_not_discounted: Double? = null,
        var type: SearchGroupType? = null
    ) : Serializable
}
