package com.velvania.model

/**
 * One entry of BaseResponse.message: the error code (for example MOB001) and its texts.
 */
data class MessageItem(
    val type: String? = null,
    val code: String? = null,
    val text: List<String>? = null
)
