/*
 * Success carries the products and the answer's params, which may be null; Error carries the
 * server message, which may also be null.
 */
package com.velvania.shopper.app_modules.product_detail

import com.velvania.model.ProductGetResponse
import com.velvania.model.ProductItem

/**
 * The answer of a product-page showcase query: its products and the query's settings, or why it failed.
 */
sealed class ProductResult {
    data class Success(val products: List<ProductItem>, val params: ProductGetResponse.Params?) : ProductResult()
    data class Error(val message: String?) : ProductResult()
}
