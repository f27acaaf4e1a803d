/*
 * list is one page only, so its size can be less than summary.totalRecordCount.
 */
package com.velvania.model.response

import com.velvania.model.data.CommentModel

/**
 * A product's comments answer: a page of them and, in summary, how many match in all.
 */
class CommentResponseItem : BaseResponse() {
    val list: List<CommentModel>? = null
    val summary: Summary? = null

    class Summary {
        val totalRecordCount: Int? = null
    }
}
