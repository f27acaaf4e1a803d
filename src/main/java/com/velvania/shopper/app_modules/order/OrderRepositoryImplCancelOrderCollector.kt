/*
 * Sends cancel-order results to a LiveData: a Success replaces its value, while an Error is only
 * logged, so observers are never notified of failures.
 */
package com.velvania.shopper.app_modules.order

import androidx.lifecycle.MutableLiveData

import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.util.Logger

import kotlinx.coroutines.flow.FlowCollector

class OrderRepositoryImplCancelOrderCollector(
    private val liveData: MutableLiveData<ResResult<ClassicResponseItem>>
) : FlowCollector<ResResult<ClassicResponseItem>> {

    override suspend fun emit(value: ResResult<ClassicResponseItem>) {
        when (value) {
            is ResResult.Success -> {
                // Assigning value is a LiveData setValue, which has to run on the main thread.
                liveData.value = value
            }
            is ResResult.Error -> {
                Logger.d("cancelOrder is error"
                )
            }
        }
    }
}
