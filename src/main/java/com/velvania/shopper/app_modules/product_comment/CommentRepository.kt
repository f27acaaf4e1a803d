/*
 * Declares the comment data source, which lists a product's comments and submits a comment, each
 * as a Flow of ResResult values.
 */
package com.velvania.shopper.app_modules.product_comment

import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.CommentResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow

interface CommentRepository {
    suspend fun fetchCommentList(productId: String): Flow<ResResult<CommentResponseItem>>
    /**
     * Not suspend, unlike fetchCommentList; the view model hands this call to safeApiCall.
     */
    fun sendComments(
        productId: String,
        commentBody: String,
        commentTitle: String,
        rate: Float,
        isNameDisplayed: Boolean
    ): Flow<ResResult<ClassicResponseItem>>
}
