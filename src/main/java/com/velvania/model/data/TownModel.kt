package com.velvania.model.data

/**
 * One entry of a city's towns list: its code and display title.
 */
data class TownModel(
    var code: String? = "",
    var title: String? = null
)
