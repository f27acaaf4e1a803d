/*
 * Forwards each delete-address result unchanged to a wrapped collector, so it can be passed
 * wherever this FlowCollector type is expected.
 */
package com.velvania.shopper.app_modules.address

import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.FlowCollector

class DeleteAddressEmitter(
    private val downstream: FlowCollector<ResResult<ClassicResponseItem>>
) : FlowCollector<ResResult<ClassicResponseItem>> {
    override suspend fun emit(value: ResResult<ClassicResponseItem>) {
        downstream.emit(value)
    }
}
