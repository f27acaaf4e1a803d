/*
 * Wraps another collector and passes each emitted ResResult to it unchanged, so it behaves exactly
 * like that delegate.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.FlowCollector

private class ResultForwardingCollector(private val delegate: FlowCollector<ResResult<ClassicResponseItem>>) :
    FlowCollector<ResResult<ClassicResponseItem>> {

    override suspend fun emit(value: ResResult<ClassicResponseItem>) {
        delegate.emit(value)
    }
}
