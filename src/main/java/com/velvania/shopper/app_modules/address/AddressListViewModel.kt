/*
 * Fetches addresses through BasketUseCase on viewModelScope, sets the inherited loading flag
 * around the call, keeps a status-filtered copy in addressList and posts either the result or a
 * built failure response to getAddressesResponse.
 */
package com.velvania.shopper.app_modules.address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.velvania.model.data.AddressModel
import com.velvania.model.response.GetAddressesResponse
import com.velvania.shopper.domain.use_case.BasketUseCase
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class AddressListViewModel @Inject constructor(private val basketUseCase: BasketUseCase): BaseViewModel() {
    val addressList = ArrayList<AddressModel>()
    val getAddressesResponse = MutableLiveData<GetAddressesResponse>()

    fun getAddresses() = viewModelScope.launch {

        loading.postValue(true)
        val response = safeApiCall { basketUseCase.getAddress() }

        if(response is ResResult.Success){
            loading.postValue(false)
            // Clearing first stops repeated calls from piling up duplicates; only entries whose
            // status is "1" are kept, while the posted response still holds the unfiltered list.
            addressList.clear()
            response.result.list.forEach {
                if(it.status == "1") addressList.add(it)
            }
            getAddressesResponse.postValue(response.result)
        }

        if(response is ResResult.Error){
            loading.postValue(false)
            // The error is wrapped as a response with success false and the error's message, so
            // observers read both outcomes from one LiveData.
            getAddressesResponse.postValue(GetAddressesResponse().also {
                it.success = false
                it.message = response.messageItem
            })
        }

    }
}
