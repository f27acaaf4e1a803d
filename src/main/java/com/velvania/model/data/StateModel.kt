package com.velvania.model.data

/**
 * One entry of a country's states list: its code, display title and the code of its country.
 */
data class StateModel(
    var code: String? = null,
    var title: String? = null,
    var countryCode: String? = null
)
