/*
 * Forwards every ResResult it receives unchanged to the wrapped delegate collector, with no
 * filtering or transformation.
 */
package com.velvania.shopper.app_modules.address

import com.velvania.model.response.InvoiceOrDeliveryItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Yalnızca bir [FlowCollector] sarmalayıcısıdır.
 */
internal class AddressSetCreateOrdersCollector(
    private val delegate: FlowCollector<ResResult<InvoiceOrDeliveryItem>>,
) : FlowCollector<ResResult<InvoiceOrDeliveryItem>> {
    /**
     * Suspends for as long as the delegate's emit does.
     */
    override suspend fun emit(value: ResResult<InvoiceOrDeliveryItem>) {
        delegate.emit(value)
    }
}
