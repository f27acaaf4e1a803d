package com.velvania.model.data

import com.velvania.model.enum_.SlidableFeatureType

/**
 * One page of the product's slidable features screen: its tab title, what it shows and whether
 * it is the page opened first.
 */
data class SlidableFragmentDataModel(
    val title: String,
    val type: SlidableFeatureType,
    var selected: Boolean = false
)
