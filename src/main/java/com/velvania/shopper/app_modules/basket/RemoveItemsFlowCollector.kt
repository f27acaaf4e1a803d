/*
 * Wraps another collector and forwards each basket result to it unchanged.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.AddToCardResponseItem
import com.velvania.shopper.refactoring.core.ResResult

import kotlinx.coroutines.flow.FlowCollector

internal class RemoveItemsFlowCollector(
    val collector: FlowCollector<ResResult<AddToCardResponseItem>>,
) : FlowCollector<ResResult<AddToCardResponseItem>> {

    /**
     * Suspends until the wrapped collector has handled the value.
     */
    override suspend fun emit(value: ResResult<AddToCardResponseItem>) {
        collector.emit(value)
    }
}
