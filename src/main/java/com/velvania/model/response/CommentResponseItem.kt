package com.velvania.model.response

import com.velvania.model.data.CommentModel

/**
 * A product's comments answer.
 */
class CommentResponseItem : BaseResponse() {
    val list: List<CommentModel>? = null
}
