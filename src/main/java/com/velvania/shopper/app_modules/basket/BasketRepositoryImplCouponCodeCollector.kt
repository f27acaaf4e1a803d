/*
 * Wraps a cart-result collector and passes each emitted value unchanged to the delegate. Because
 * the class is private, only this file can use it.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.FlowCollector

private class BasketRepositoryImplCouponCodeCollector(
    private val delegate: FlowCollector<ResResult<GetCartResponseItem>>,
) : FlowCollector<ResResult<GetCartResponseItem>> {
    override suspend fun emit(value: ResResult<GetCartResponseItem>) {
        delegate.emit(value)
    }
}
