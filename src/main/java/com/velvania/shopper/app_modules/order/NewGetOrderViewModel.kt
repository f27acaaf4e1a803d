/*
 * Holds the order-history screen state. It loads orders for a date range and publishes the wrapped
 * result. It also adds a past order line to the cart. Each request runs in viewModelScope through
 * safeApiCall, which gives back a ResResult. A successful load that asks for the archive starts
 * one more load with fetchingArchive set. Both results are written to the same orders flow.
 */
package com.velvania.shopper.app_modules.order

import androidx.lifecycle.viewModelScope

import com.velvania.model.OrderDetailItem
import com.velvania.model.response.AddToCardResponseItem
import com.velvania.model.response.GetOrderResponseResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseViewModel
import com.velvania.shopper.util.Logger

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NewGetOrderViewModel @Inject constructor(
    private val addToCartUC: AddToCartUseCase,
    timeFilterMgmt: TimeFilterManager,
    private val getOrderUC: GetOrdersUseCase,
) : BaseViewModel() {

    /**
     * Stays null until the first successful add. Failures are only logged, so collectors see only
     * successful responses.
     */
    private val _addTocart = MutableStateFlow<AddToCardResponseItem?>(null)
    val addTocart = _addTocart.asStateFlow()

    fun addToCart(data: OrderDetailItem) = viewModelScope.launch {
        val result = safeApiCall {
            addToCartUC(data)
        }
        if (result is ResResult.Success) {
            _addTocart.emit(result.result)
        }
        if (result is ResResult.Error) {
            Logger.e(result.message ?: "Add Cart Interactor failed.")
        }
    }

    private val _orders = MutableStateFlow<ResResult<GetOrderResponseResponseItem>?>(null)
    val orders: StateFlow<ResResult<GetOrderResponseResponseItem>?> = _orders.asStateFlow()

    /**
     * Computed once, when the view model is created.
     */
    val timeFilters = timeFilterMgmt.generateTimeFilters()

    /**
     * These flags copy the arguments of the last successful load. A failed load leaves them
     * unchanged.
     */
    var needFetchArchive = false
    var fetchingArchive = false

    /**
     * The returned Job covers only this request. The archive follow-up is launched as a separate
     * coroutine.
     */
    fun loadOrders(startDate: Long, endDate: Long, needFetchArchive: Boolean = false, fetchingArchive: Boolean = false): Job =
        viewModelScope.launch {
            val result = safeApiCall {
                getOrderUC(startDate, endDate, needFetchArchive = needFetchArchive, fetchingArchive = fetchingArchive)
            }
            if (result is ResResult.Success) {
                this@NewGetOrderViewModel.needFetchArchive = needFetchArchive
                this@NewGetOrderViewModel.fetchingArchive = fetchingArchive
                if(needFetchArchive) {
                    // The follow-up passes false for needFetchArchive, so the chain stops after
                    // one archive fetch.
                    loadOrders(startDate, endDate, false, true)
                    Logger.i(
                        "Arşiv siparişleri çekilecek."
                    )
                }
            }
            if (result is ResResult.Error) {
                Logger.e(result.message ?: "Get Orders Interactor failed.")
            }
            // Both success and error are stored, so the screen learns of failures through orders.
            // Null means no load has finished yet.
            _orders.value = result
        }

}
