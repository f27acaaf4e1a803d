/*
 * Declares the order operations a data source must provide: listing orders, reading and creating
 * returns, adding an item to the cart, cancelling an order and listing cargo companies. Every call
 * except cancelOrder returns a Flow of ResResult around a response type. cancelOrder is a
 * suspending call that reports its result through the MutableLiveData it is given.
 */
package com.velvania.shopper.app_modules.order

import androidx.lifecycle.MutableLiveData
import com.velvania.model.OrderDetailItem
import com.velvania.model.data.OrderReturnModel
import com.velvania.model.response.AddToCardResponseItem
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.GetOrderResponseResponseItem
import com.velvania.model.response.GetOrderReturnResponse
import com.velvania.model.response.OrderResponse
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow

/**
 * Interface for all order related functions
 */
interface OrderRepository {

    /**
     * Either time bound may be null.
     */
    fun getOrders(
        startTime: Long?,
        endTime: Long?
    ): Flow<ResResult<OrderResponse>>

    @Suppress("unused")
    fun getOrder(): Flow<ResResult<OrderResponse>>

    fun orderGetReturns(orderCode: String): Flow<ResResult<ClassicResponseItem>>

    fun addToCart(item: OrderDetailItem): Flow<ResResult<AddToCardResponseItem>>

    fun getOrderReturn(orderId: String): Flow<ResResult<GetOrderReturnResponse>>

    suspend fun cancelOrder(
        orderCode: String,
        cargoCode: String,
        cargoTrackingCode: String,
        liveData: MutableLiveData<ResResult<ClassicResponseItem>>
    )

    fun setOrderReturn(data: OrderReturnModel): Flow<ResResult<ClassicResponseItem>>

    fun getCargoCompanyList(): Flow<ResResult<ClassicResponseItem>>

    /**
     * Both archive flags default to false, so callers may pass only the date range. Unlike
     * getOrders, the dates here cannot be null.
     */
    fun loadOrders(
        startDate: Long,
        endDate: Long,
        needFetchArchive: Boolean = false,
        fetchingArchive: Boolean = false,
    ): Flow<ResResult<GetOrderResponseResponseItem>>

}
