/*
 * Wraps another collector and passes each emitted order-return result to it unchanged. It can be
 * used wherever a FlowCollector of that result type is expected.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.response.GetOrderReturnResponse
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.FlowCollector

private class OrderRepositoryImplGetOrderReturnCollector(
    private val collector: FlowCollector<ResResult<GetOrderReturnResponse>>
): FlowCollector<ResResult<GetOrderReturnResponse>> {

    override suspend fun emit(value: ResResult<GetOrderReturnResponse>) {
        collector.emit(value)
    }
}
