/*
 * Contract of the product page's extra server calls. Each query returns a flow of ResResult,
 * except the view counter, which is fired without a result, and the live count, which is a plain
 * flow of numbers.
 */
package com.velvania.shopper.app_modules.product_detail

import com.velvania.model.ProductGetResponse
import com.velvania.model.response.AvailableResponse
import com.velvania.model.response.CommentResponseItem
import com.velvania.model.response.ProductAttributesResponse
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow

/**
 * What the product page asks of the shop besides the product itself: its best comments, its view
 * count (counted and watched live), attributes, best sellers of its categories and the stores that
 * hold it.
 */
interface ProductDetailRepository {
    fun getComments(productId: String): Flow<ResResult<CommentResponseItem>>
    /**
     * count is the change to apply; the view model passes 1 for a viewer arriving and -1 for one
     * leaving.
     */
    fun viewsCounter(productId: String, count: Int)
    fun getViewCount(productId: String): Flow<Int>
    fun productAttributes(productId: String): Flow<ResResult<ProductAttributesResponse>>
    fun productGet(categoryIds: String): Flow<ResResult<ProductGetResponse>>
    fun whichStoreAvailable(productCode: String): Flow<ResResult<AvailableResponse>>
}
