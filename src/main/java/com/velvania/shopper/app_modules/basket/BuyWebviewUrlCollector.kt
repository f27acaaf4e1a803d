/*
 * Forwards every emitted ResResult of SimpleUrlItem unchanged to the wrapped collector, adding no
 * filtering or transformation of its own.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.SimpleUrlItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.FlowCollector

internal class BuyWebviewUrlCollector(
    private val delegate: FlowCollector<ResResult<SimpleUrlItem>>
) : FlowCollector<ResResult<SimpleUrlItem>> {
    override suspend fun emit(value: ResResult<SimpleUrlItem>) = delegate.emit(value)
}
