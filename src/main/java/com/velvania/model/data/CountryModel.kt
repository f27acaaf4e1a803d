package com.velvania.model.data

/**
 * One entry of the countries list: its code (for example TR), display title, and hasState "1" when
 * the country is divided into states (its cities are then listed per state).
 */
data class CountryModel(
    var code: String? = null,
    var title: String? = null,
    var hasState: String? = null
)
