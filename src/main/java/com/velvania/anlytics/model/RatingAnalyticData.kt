package com.velvania.anlytics.model

/**
 * rate is the number of stars given; nameShow tells whether the reviewer's name is shown.
 */
data class RatingAnalyticData(
    val rate: Int,
    val id: String,
    val name: String,
    val category: String,
    val nameShow: Boolean,
)
