package com.velvania.model.data

/**
 * An Insider smart-recommendation answer: the recommended products.
 */
data class ShowcaseInsiderModel(
    val data: List<Data>? = null
)
