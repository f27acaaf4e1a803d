package com.velvania.model.data

/**
 * One entry of a country's states list: its code and display title.
 */
data class StateModel(
    var code: String? = null,
    var title: String? = null
)
