/*
 * Adapts a collector of ResResult<AddToCardResponseItem> so it accepts ResResult<out
 * AddToCardResponseItem>, forwarding each value through an unchecked cast. Equality and hashing
 * delegate to the wrapped collector, so two wrappers around the same collector compare equal.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.AddToCardResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.FlowCollector

internal class AddToCartCollector(val collector: FlowCollector<ResResult<AddToCardResponseItem>>) :
    FlowCollector<ResResult<out AddToCardResponseItem>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: ResResult<out AddToCardResponseItem>) {
        collector.emit(value as ResResult<AddToCardResponseItem>)
    }

    override fun equals(other: Any?): Boolean =
        other is AddToCartCollector && collector == other.collector

    override fun hashCode(): Int = collector.hashCode()
}
