/*
 * Wraps another flow collector and passes each order-returns result to it unchanged and in order.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.FlowCollector

internal class OrderGetReturnsCollector(
    private val delegate: FlowCollector<ResResult<ClassicResponseItem>>
) : FlowCollector<ResResult<ClassicResponseItem>> {

    /**
     * Suspends until the delegate has finished handling the value, so backpressure reaches the
     * upstream flow.
     */
    override suspend fun emit(value: ResResult<ClassicResponseItem>) {
        delegate.emit(value)
    }

}
