/*
 * Hands a finished AvailableResponse result to a flow's collector unchanged.
 */
package com.velvania.shopper.app_modules.product_detail

import com.velvania.model.response.AvailableResponse
import com.velvania.shopper.refactoring.core.ResResult

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun forwardResult (collector: FlowCollector<ResResult<AvailableResponse>>, result: ResResult<AvailableResponse>) {
    // Suspends until the downstream collector has processed the value.
    collector.emit(result)
}
