/*
 * Wraps another collector and passes each result to it unchanged.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.refactoring.core.ResResult

import kotlinx.coroutines.flow.FlowCollector

// Forwards every emitted result to the wrapped collector
class OrderRepositoryImplGetCargoCompanyListCollector(
    private val collector: FlowCollector<ResResult<ClassicResponseItem>>
) : FlowCollector<ResResult<ClassicResponseItem>> {

    override suspend fun emit(value: ResResult<ClassicResponseItem>) {
        collector.emit(value)
    }
}
