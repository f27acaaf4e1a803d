/*
 * Fetches orders in viewModelScope, choosing between a time-filtered order list and a single order
 * by the caller's page, and publishes the ResResult through read-only LiveData while toggling the
 * inherited loading flag around safeApiCall.
 */
package com.velvania.shopper.app_modules.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvania.anlytics.PreviousPage
import com.velvania.model.response.OrderResponse
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class OrderViewModel @Inject constructor(
  private val repository: OrderRepository
) : BaseViewModel() {

  private val getOrderResponse = MutableLiveData<ResResult<OrderResponse>>()
  val _getOrderResponse: LiveData<ResResult<OrderResponse>>
    get() = getOrderResponse

  fun getOrder(
    // The index page loads the order list, any other page the single order
    previousPage: String? = null,
    // For filtering
    startTime: Long? = null,
    endTime: Long? = null): Job = viewModelScope.launch {

    // Only PreviousPage.index picks the filtered list call; null or any other page takes the
    // single-order call, which ignores startTime and endTime.
    val getOrders = if (previousPage == PreviousPage.index) {
      repository.getOrders(startTime, endTime)
    } else {
      repository.getOrder()
    }
    // postValue is used so these updates work from any thread; observers may see only the final
    // value if true and false arrive quickly.
    loading.postValue(true)
    val data = safeApiCall { getOrders }
    loading.postValue(false)
    getOrderResponse.postValue(data)
  }
}
