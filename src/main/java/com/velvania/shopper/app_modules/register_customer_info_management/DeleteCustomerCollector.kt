/*
 * Passes every delete-customer result unchanged to the wrapped collector, one emit per value.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.FlowCollector

private class DeleteCustomerCollector(
    private val delegate: FlowCollector<ResResult<ClassicResponseItem>>
) : FlowCollector<ResResult<ClassicResponseItem>> {

    override suspend fun emit(value: ResResult<ClassicResponseItem>) {
        delegate.emit(value)
    }
}
