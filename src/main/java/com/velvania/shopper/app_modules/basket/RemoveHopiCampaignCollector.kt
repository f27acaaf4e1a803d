/*
 * Wraps another flow collector and forwards every emitted ClassicResponseItem result to it
 * unchanged, with no filtering or mapping.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.FlowCollector

class RemoveHopiCampaignCollector(private val collector: FlowCollector<ResResult<ClassicResponseItem>>) :
    FlowCollector<ResResult<ClassicResponseItem>> {
    override suspend fun emit(value: ResResult<ClassicResponseItem>) {
        // Suspends until the wrapped collector has handled the value.
        collector.emit(value)
    }
}
