/*
 * Wraps another FlowCollector of order results and forwards each emitted value to it unchanged,
 * with no filtering or transformation.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.response.OrderResponse
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.FlowCollector

internal class GetOrdersCollector(
    private val delegate: FlowCollector<ResResult<OrderResponse>>
) : FlowCollector<ResResult<OrderResponse>> {
    override suspend fun emit(value: ResResult<OrderResponse>) {
        delegate.emit(value)
    }
}
