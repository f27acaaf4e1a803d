/*
 * Wraps another collector of product attributes results and hands each value straight to it, so
 * the wrapper can stand in wherever such a collector is expected.
 */
package com.velvania.shopper.app_modules.product_detail

/**
 * Forwards every emitted product attributes result to [collector].
 */
internal class ProductAttributesCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<com.velvania.shopper.refactoring.core.ResResult<com.velvania.model.response.ProductAttributesResponse>>,
    ) : kotlinx.coroutines.flow.FlowCollector<com.velvania.shopper.refactoring.core.ResResult<com.velvania.model.response.ProductAttributesResponse>> {
        /**
         * Suspends until the wrapped collector finishes, so its exceptions reach the emitter.
         */
        override suspend fun emit(value: com.velvania.shopper.refactoring.core.ResResult<com.velvania.model.response.ProductAttributesResponse>) {
            collector.emit(value = value)
        }
    }
