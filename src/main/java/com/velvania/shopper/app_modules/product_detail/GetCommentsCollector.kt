/*
 * Wraps another collector of comment results and hands each value straight to it, so this wrapper
 * can be passed wherever such a collector is expected.
 */
package com.velvania.shopper.app_modules.product_detail

/**
 * Forwards every emitted comment result to [collector].
 */
internal class GetCommentsCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<com.velvania.shopper.refactoring.core.ResResult<com.velvania.model.response.CommentResponseItem>>,
    ) : kotlinx.coroutines.flow.FlowCollector<com.velvania.shopper.refactoring.core.ResResult<com.velvania.model.response.CommentResponseItem>> {
        /**
         * Suspends until the wrapped collector has handled the value.
         */
        override suspend fun emit(value: com.velvania.shopper.refactoring.core.ResResult<com.velvania.model.response.CommentResponseItem>) {
            collector.emit(value = value)
        }
    }
