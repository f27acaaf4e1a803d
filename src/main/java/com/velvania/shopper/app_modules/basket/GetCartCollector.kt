/*
 * Wraps another cart collector and passes each emitted ResResult to it unchanged, so it can stand
 * wherever a cart FlowCollector is expected.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.refactoring.core.ResResult

import kotlinx.coroutines.flow.FlowCollector

class GetCartCollector(private val collector: FlowCollector<ResResult<GetCartResponseItem>>) :
    FlowCollector<ResResult<GetCartResponseItem>> {

    override suspend fun emit(value: ResResult<GetCartResponseItem>) {
        collector.emit(value)
    }
}
