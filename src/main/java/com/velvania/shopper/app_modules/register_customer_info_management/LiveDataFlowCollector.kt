/*
 * Connects the customer-information flow to LiveData. Only successful results are passed on,
 * rewrapped as Result.Success, and errors produce no update at all.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import androidx.lifecycle.MutableLiveData

import com.velvania.model.Result
import com.velvania.shopper.model.response.GetCustomerInformationResponse
import com.velvania.shopper.refactoring.core.ResResult

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that posts values to LiveData for customer repository
 */
internal class LiveDataFlowCollector(
    private val liveData: MutableLiveData<Result<GetCustomerInformationResponse>>
) : FlowCollector<ResResult<GetCustomerInformationResponse>> {
    
    /**
     * postValue allows emission from a background coroutine, and error values are silently
     * dropped.
     */
    override suspend fun emit(value: ResResult<GetCustomerInformationResponse>) {
        if (value is ResResult.Success) {
            liveData.postValue(Result.Success(value.result))
        }
    }
}
