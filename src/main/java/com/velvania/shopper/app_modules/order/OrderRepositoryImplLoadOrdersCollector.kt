package com.velvania.shopper.app_modules.order

import com.velvania.model.response.GetOrderResponseResponseItem
import com.velvania.shopper.refactoring.core.ResResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Forwards every result of the orders flow to this collector.
internal suspend fun FlowCollector<ResResult<GetOrderResponseResponseItem>>.emitOrders(
    orders: Flow<ResResult<GetOrderResponseResponseItem>>,
) {
    // Suspends until the source flow completes, keeping items in their original order.
    orders.collect(this::emit)
}
