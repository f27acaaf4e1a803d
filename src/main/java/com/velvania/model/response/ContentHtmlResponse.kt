/*
 * data, title and content are each null when the answer leaves them out.
 */
package com.velvania.model.response

/**
 * A content page answer: its title and HTML content.
 */
class ContentHtmlResponse : BaseResponse() {
    val data: Data? = null

    data class Data(
        val title: String? = null,
        val content: String? = null
    )
}
