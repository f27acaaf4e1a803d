/*
 * Plain constants that carry no values, compared by identity.
 */
package com.velvania.model.enum_

/**
 * The groups of the search suggestions list.
 */
enum class SearchGroupType {
    PRODUCT,
    CATEGORY,
    BRAND,
    COMBINE,
    SEARCH_RESULTS,
    USER_SEARCH_HISTORY
}
