package com.velvania.model.data

/**
 * A visited node of the category tree: its name and its parent's id ("0" for the root).
 */
data class CategoryMarkerModel(
    val title: String,
    val parentID: String
)
