package com.velvania.model.data

/**
 * One entry of a town's districts list: its code and display title.
 */
data class DistrictModel(
    var code: String? = "",
    var title: String? = null
)
