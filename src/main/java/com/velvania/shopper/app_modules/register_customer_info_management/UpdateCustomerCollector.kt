/*
 * Adapts a flow of customer results into a MutableLiveData: it is passed where a FlowCollector is
 * expected, and each emitted value is handed to the LiveData.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import androidx.lifecycle.MutableLiveData

import com.velvania.shopper.model.response.GetCustomerInformationResponse
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.util.Logger

import kotlinx.coroutines.flow.FlowCollector

internal class UpdateCustomerCollector(private val liveData: MutableLiveData<ResResult<GetCustomerInformationResponse>>) :
    FlowCollector<ResResult<GetCustomerInformationResponse>> {
    /**
     * Successes and errors both reach the LiveData, so observers learn whether the update failed.
     */
    override suspend fun emit(value: ResResult<GetCustomerInformationResponse>) {
        when (value) {
            is ResResult.Success -> {
                // postValue lets emission run on a background dispatcher; if several values are
                // posted before the main thread runs, LiveData delivers only the latest.
                liveData.postValue(value)
            }

            is ResResult.Error -> {
                Logger.e("updateCustomer error")
                liveData.postValue(value)
            }

        }
    }
}
