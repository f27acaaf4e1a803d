package com.velvania.model.data

/**
 * One product comment. isNameDisplayed is a "1"/"0" text flag; date is epoch milliseconds; rate
 * is the given star count (1-5).
 */
data class CommentModel(
    val id: String? = null,
    val title: String? = null,
    val comment: String? = null,
    val customerName: String? = null,
    val isNameDisplayed: String? = null,
    val date: Long? = null,
    val rate: Float = 0f
)
