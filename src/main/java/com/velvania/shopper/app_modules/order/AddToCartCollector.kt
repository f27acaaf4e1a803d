/*
 * Forwards every emitted add-to-cart result unchanged to the wrapped flow collector, so it can
 * stand in wherever a FlowCollector of that type is expected.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.response.AddToCardResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.FlowCollector

internal class AddToCartCollector(
    private val collector: FlowCollector<ResResult<AddToCardResponseItem>>
) : FlowCollector<ResResult<AddToCardResponseItem>> {

    override suspend fun emit(value: ResResult<AddToCardResponseItem>) {
        collector.emit(value)
    }
}
