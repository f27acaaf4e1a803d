/*
 * Loads the available delivery time slots and submits a chosen slot through the repository,
 * publishing each outcome as LiveData. The public wrappers launch the private suspend calls in
 * viewModelScope, and each call raises the shared loading flag and clears it after safeApiCall
 * returns. On error, the result LiveData still receives an empty Success, so observers see a
 * Success even when the request failed. requestErrorManager also gets a model whose lambda
 * relaunches the same call with the same arguments in whatever scope the caller passes.
 */
package com.velvania.shopper.app_modules.location_based_shipping

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.SetLocationResponse
import com.velvania.shopper.api.model.RequestErrorModel
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@HiltViewModel
class SelectDeliveryTimeViewModel @Inject constructor(
    private val repository: LocationBasedShippingRepository
) : BaseViewModel() {
    val availableDeliveryTimesResponse = MutableLiveData<ResResult<SetLocationResponse>>()
    val setDeliveryTimeResponse = MutableLiveData<ResResult<ClassicResponseItem>>()

    private suspend fun getAvailableDeliveryTimes() {
        loading.postValue(true)
        when (val response = safeApiCall {
            repository.getAvailableDeliveryTimes()
        }) {
            is ResResult.Success -> {
                loading.postValue(false)
                // Here the result is set with value, while setDeliveryTime uses postValue. Setting
                // value directly needs the code after safeApiCall to run on the main thread, which
                // viewModelScope's dispatcher gives unless safeApiCall switches context without
                // restoring it.
                availableDeliveryTimesResponse.value = response
            }
            is ResResult.Error -> {
                loading.postValue(false)
                availableDeliveryTimesResponse.value = ResResult.Success(SetLocationResponse())
                requestErrorManager.value = RequestErrorModel(response.message ?: "", "getAvailableDeliveryTimes") { scope: CoroutineScope ->
                    scope.launch { getAvailableDeliveryTimes() }
                }
            }
        }
    }

    /**
     * The repository receives these arguments as id, then date, the reverse of this signature's
     * order.
     */
    private suspend fun setDeliveryTime(date: String, id: Int) {
        loading.postValue(true)
        when (val response = safeApiCall {
            repository.setDeliveryTime(id, date)
        }) {
            is ResResult.Success -> {
                loading.postValue(false)
                setDeliveryTimeResponse.postValue(response)
            }
            is ResResult.Error -> {
                loading.postValue(false)
                setDeliveryTimeResponse.postValue(ResResult.Success(ClassicResponseItem()))
                requestErrorManager.value = RequestErrorModel(response.message ?: "", "setDeliveryTime") { scope: CoroutineScope ->
                    scope.launch { setDeliveryTime(date, id) }
                }
            }
        }
    }

    fun getAvailableDeliveryTimesWrapper() {
        viewModelScope.launch {
            getAvailableDeliveryTimes()
        }
    }

    fun setDeliveryTimeWrapper(date: String, id: Int) {
        viewModelScope.launch {
            setDeliveryTime(date, id)
        }
    }
}
