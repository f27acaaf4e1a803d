/*
 * Wraps either a section title or one suggestion, so the sectioned adapter can tell header rows
 * from item rows.
 */
package com.velvania.shopper.app_modules.product_search

import com.chad.library.adapter.base.entity.SectionEntity
import com.velvania.model.response.SearchWordResponseItem

/**
 * One row of the search lists: a section header (its text) or a suggestion (t).
 */
class SearchProductAdapterEntity : SectionEntity<SearchWordResponseItem.SearchProductModel> {
    /**
     * Use isHeader true with the group's title for a header row.
     */
    constructor(isHeader: Boolean, header: String?) : super(isHeader, header)
    constructor(t: SearchWordResponseItem.SearchProductModel) : super(t)
}
