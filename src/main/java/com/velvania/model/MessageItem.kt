package com.velvania.model

/**
 * One entry of BaseResponse.message: the error code (for example MOB001), its texts and the form
 * fields the error is about (errorField, e.g. "fullname").
 */
data class MessageItem(
    val code: String? = null,
    val text: List<String>? = null,
    val errorField: List<String>? = null
)
