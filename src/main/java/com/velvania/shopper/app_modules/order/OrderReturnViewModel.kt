/*
 * Runs four order-return network calls and exposes each result as observable data. Each public
 * call launches a coroutine in viewModelScope, raises the inherited loading flag, runs the
 * repository call inside safeApiCall, lowers the flag and posts the ResResult into its own
 * LiveData holder, which the matching getter returns. The calls are independent and can run in any
 * order.
 */
package com.velvania.shopper.app_modules.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvania.model.data.OrderReturnModel
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.GetOrderReturnResponse
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class OrderReturnViewModel @Inject constructor(internal val repository: OrderRepository) : BaseViewModel() {
    /**
     * Each holder keeps only the latest posted result, so an observer that subscribes later still
     * receives the last call's outcome.
     */
    private val setOrderReturnResponse = MutableLiveData<ResResult<ClassicResponseItem>>()
    private val orderGetReturnsResponse = MutableLiveData<ResResult<ClassicResponseItem>>()
    private val getCargoCompanyList = MutableLiveData<ResResult<ClassicResponseItem>>()
    private val getOrderReturnResponse = MutableLiveData<ResResult<GetOrderReturnResponse>>()

    /**
     * Returns the launched Job, so a caller can cancel or join it. Loading is lowered before the
     * result is posted.
     */
    fun setOrderReturn(data: OrderReturnModel) = viewModelScope.launch {
        loading.postValue(true)
        val call = safeApiCall { repository.setOrderReturn(data) }
        loading.postValue(false)
        setOrderReturnResponse.postValue(call)
    }

    /**
     * Inside this class, getCargoCompanyList without parentheses is the LiveData property, and
     * with parentheses it is this function.
     */
    fun getCargoCompanyList() = viewModelScope.launch {
        loading.postValue(true)
        val call = safeApiCall { repository.getCargoCompanyList() }
        loading.postValue(false)
        getCargoCompanyList.postValue(call)
    }

    fun getOrderReturn(orderId: String) = viewModelScope.launch {
        loading.postValue(true)
        val call = safeApiCall { repository.getOrderReturn(orderId) }
        loading.postValue(false)
        getOrderReturnResponse.postValue(call)
    }


    fun orderGetReturns(orderCode: String) = viewModelScope.launch {
        loading.postValue(true)
        val call = safeApiCall { repository.orderGetReturns(orderCode) }
        loading.postValue(false)
        orderGetReturnsResponse.postValue(call)
    }

    /**
     * Each getter returns the same mutable instance on every call, so repeated observers share one
     * stream.
     */
    fun getGetCargoCompanyList(): MutableLiveData<ResResult<ClassicResponseItem>> {
        return getCargoCompanyList
    }

    fun getGetOrderReturnResponse(): MutableLiveData<ResResult<GetOrderReturnResponse>> {
        return getOrderReturnResponse
    }

    fun getOrderGetReturnsResponse(): MutableLiveData<ResResult<ClassicResponseItem>> {
        return orderGetReturnsResponse
    }

    fun getSetOrderReturnResponse(): MutableLiveData<ResResult<ClassicResponseItem>> {
        return setOrderReturnResponse
    }
}
