/*
 * Wraps another collector and hands every login result it receives to it unchanged, so emissions
 * arrive at own in the same order.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.CustomerLoginResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.FlowCollector

internal class CustomerLoginCollector(val own: FlowCollector<ResResult<CustomerLoginResponseItem>>) :
    FlowCollector<ResResult<CustomerLoginResponseItem>> {

    override suspend fun emit(value: ResResult<CustomerLoginResponseItem>) {
        own.emit(value)
    }
}
