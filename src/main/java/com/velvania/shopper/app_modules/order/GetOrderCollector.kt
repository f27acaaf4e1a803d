/*
 * Forwards every ResResult<OrderResponse> passed to emit, unchanged, to the wrapped FlowCollector.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.response.OrderResponse
import com.velvania.shopper.refactoring.core.ResResult

import kotlinx.coroutines.flow.FlowCollector

private class GetOrderCollector(private val collector: FlowCollector<ResResult<OrderResponse>>) :
    FlowCollector<ResResult<OrderResponse>> {
    override suspend fun emit(value: ResResult<OrderResponse>) {
        collector.emit(value)
    }
}
