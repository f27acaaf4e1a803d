package com.velvania.model.data

/**
 * One entry of the country's provinces/cities list: its code and display title.
 */
data class CityModel(
    var code: String? = "",
    var title: String? = null
)
