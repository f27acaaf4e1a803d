/*
 * Passes every address-field-settings result straight to the downstream collector, with no
 * filtering, mapping or buffering; emit suspends as long as the downstream emit does.
 */
package com.velvania.shopper.app_modules.address

import com.velvania.model.response.GetAddressFieldsResponse
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.FlowCollector

class GetAddressFieldSettingsEmitter(
    private val downstream: FlowCollector<ResResult<GetAddressFieldsResponse>>
) : FlowCollector<ResResult<GetAddressFieldsResponse>> {
    override suspend fun emit(value: ResResult<GetAddressFieldsResponse>) {
        downstream.emit(value)
    }
}
