/*
 * Forwards every emitted ResResult of ResponseItem unchanged to the wrapped collector, adding no
 * filtering or transformation of its own.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.ResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.FlowCollector

internal class AuthLoginCollector(
    private val delegate: FlowCollector<ResResult<ResponseItem>>
) : FlowCollector<ResResult<ResponseItem>> {
    override suspend fun emit(value: ResResult<ResponseItem>) = delegate.emit(value)
}
