/*
 * Wraps a collector of product-get results and forwards each emitted value unchanged to the
 * wrapped collector.
 */
package com.velvania.shopper.app_modules.product_detail

import com.velvania.model.ProductGetResponse
import com.velvania.shopper.refactoring.core.ResResult

import kotlinx.coroutines.flow.FlowCollector

class ProductGetFlowCollector(private val collector: FlowCollector<ResResult<ProductGetResponse>>): FlowCollector<ResResult<ProductGetResponse>> {
    override suspend fun emit(value: ResResult<ProductGetResponse>) {
        collector.emit(value)
    }
}
