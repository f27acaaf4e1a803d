/*
 * totalRecordCount is a Double, like the other cart counts, and is null when the answer omits it.
 */
package com.velvania.model.response

/**
 * The add-to-cart (or cart change) answer: data.totalRecordCount is the new cart count.
 */
class AddToCardResponseItem : BaseResponse() {
    val data: Data? = null

    data class Data(
        val totalRecordCount: Double? = null
    )
}
