/*
 * Wraps another FlowCollector of address results and forwards each emitted value to it unchanged,
 * with no filtering, mapping or buffering of its own.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.GetAddressesResponse
import com.velvania.shopper.refactoring.core.ResResult

import kotlinx.coroutines.flow.FlowCollector

internal class GetAddressCollector(
    private val delegate: FlowCollector<ResResult<GetAddressesResponse?>>
) : FlowCollector<ResResult<GetAddressesResponse?>> {

    override suspend fun emit(value: ResResult<GetAddressesResponse?>) {
        delegate.emit(value)
    }

}
