/*
 * Forwards each emitted add-customer result to a LiveData through postValue, so a flow collected
 * off the main thread can update main-thread observers.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import androidx.lifecycle.MutableLiveData
import com.velvania.model.response.AddCustomerResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.FlowCollector

private class AddCustomerLiveDataCollector<T>(
    private val liveData: MutableLiveData<ResResult<AddCustomerResponseItem>>
) : FlowCollector<ResResult<AddCustomerResponseItem>> {

    override suspend fun emit(value: ResResult<AddCustomerResponseItem>) {
        liveData.postValue(value)
    }
}
