package com.velvania.model.data

/**
 * One entry of the countries list: its code (for example TR) and display title.
 */
data class CountryModel(
    var code: String? = null,
    var title: String? = null
)
