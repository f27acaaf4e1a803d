/*
 * Exposes order operations (order lists, cargo companies, cancellation, returns, adding to cart)
 * as Flows of ResResult states. Each public method except cancelOrder wraps a request helper in
 * apiResponse and moves that upstream work to Dispatchers.IO with flowOn. It then re-emits every
 * state into an outer flow built with flow {}. cancelOrder instead suspends and writes each state
 * into a MutableLiveData the caller supplies. The order-list action name is chosen from
 * CustomerValues.isNewOrder() each time a flow is collected.
 */
package com.velvania.shopper.app_modules.order

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.velvania.model.OrderDetailItem
import com.velvania.model.data.OrderReturnModel
import com.velvania.model.response.AddToCardResponseItem
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.GetOrderResponseResponseItem
import com.velvania.model.response.GetOrderReturnResponse
import com.velvania.model.response.OrderResponse
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.app_modules.product_gallery.apiResponse

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Wraps each call in a Flow of ResResult states; the requests are built by the package's request
 * helpers, each carrying the default params (token, the customer's MobileToken).
 */
class OrderRepositoryImpl @Inject constructor(
    val platformService: PlatformService,
    val service: Service,
) : BaseRepository(), OrderRepository {


    override fun getOrders(
        startTime: Long?,
        endTime: Long?
    ): Flow<ResResult<OrderResponse>> = flow {
        // The flag is read inside the flow builder, so it is checked on each collection, not when
        // getOrders is called. If the flag becomes true between two collections of the same flow,
        // the second one requests "getOrders2".
        val action =
            if (CustomerValues.isNewOrder()) "getOrders2" else "getOrders"

        // flowOn changes only the upstream apiResponse flow. The outer emit therefore runs in the
        // collector's own context, which is the context that flow {} requires emit to run in.
        apiResponse<OrderResponse> {
            getOrdersRequest(startTime, endTime, action, this@OrderRepositoryImpl)
        }.flowOn(Dispatchers.IO).collect { emit(it) }
    }

    override fun getOrder(): Flow<ResResult<OrderResponse>> = flow {

        val action =
            if (CustomerValues.isNewOrder()) "getOrders2" else "getOrders"

        apiResponse<OrderResponse> {
            requestOrders(action)
        }.flowOn(Dispatchers.IO).collect { emit(it) }
    }

    /**
     * fetchingArchive and the date range are passed to loadOrdersRequest together with the chosen
     * action.
     */
    override fun loadOrders(
        startDate: Long,
        endDate: Long,
        needFetchArchive: Boolean,
        fetchingArchive: Boolean,
    ): Flow<ResResult<GetOrderResponseResponseItem>> = flow {
        val action =
            if (CustomerValues.isNewOrder()) "getOrders2" else "getOrders"
        apiResponse<GetOrderResponseResponseItem> {
            loadOrdersRequest(startDate, endDate, fetchingArchive, action)
        }.flowOn(Dispatchers.IO).collect { emit(it) }
    }

    override fun getCargoCompanyList(): Flow<ResResult<ClassicResponseItem>> = flow {
        apiResponse<ClassicResponseItem> {
            // The request object is built first, and the trailing () then calls its invoke
            // operator to perform the call.
            OrderRepositoryImplGetCargoCompanyListRequest(this@OrderRepositoryImpl)()
        }.flowOn(Dispatchers.IO).collect { emit(it) }
    }

    /**
     * Builds a one-element array holding a single object with three string keys. For example,
     * ("A1", "C2", "T3") gives [{"OrderCode":"A1","CargoCode":"C2","CargoTrackingCode":"T3"}].
     */
    private fun createJsonData(
        orderCode: String,
        cargoCode: String,
        cargoTrackingCode: String
    ): JsonArray {
        val cancelOrder = JsonObject()
        cancelOrder.addProperty("OrderCode", orderCode)
        cancelOrder.addProperty("CargoCode", cargoCode)
        cancelOrder.addProperty("CargoTrackingCode", cargoTrackingCode)

        val jArr = JsonArray()
        jArr.add(cancelOrder)
        return jArr
    }

    /**
     * Returns only after the upstream flow completes. Callers must run it in a main-thread
     * context, because the collector sets LiveData.value directly.
     */
    override suspend fun cancelOrder(
        orderCode: String,
        cargoCode: String,
        cargoTrackingCode: String,
        liveData: MutableLiveData<ResResult<ClassicResponseItem>>
    ) {
        // The payload is built before the request, so the request helper receives the finished
        // array.
        val jArr = createJsonData(orderCode, cargoCode, cargoTrackingCode)

        apiResponse<ClassicResponseItem> {
            OrderRepositoryImplCancelOrderRequest(jArr, this@OrderRepositoryImpl)()
        }.flowOn(Dispatchers.IO)
            .collect {
                // collect runs in the caller's context (the screen's lifecycle scope, on the main
                // thread), where LiveData.value may be set; every result, error included, is set.
                liveData.value = it
            }
    }


    /**
     * Follows the same pattern: the helper's result states reach the caller unchanged, in order.
     */
    override fun orderGetReturns(orderCode: String): Flow<ResResult<ClassicResponseItem>> = flow {
        apiResponse<ClassicResponseItem> {
            orderGetReturnsCall(orderCode)
        }.flowOn(Dispatchers.IO).collect { emit(it) }
    }

    override fun setOrderReturn(
        data: OrderReturnModel
    ): Flow<ResResult<ClassicResponseItem>> = flow {
        apiResponse<ClassicResponseItem> {
            setOrderReturnResponse(data, this, this@OrderRepositoryImpl)
        }.flowOn(Dispatchers.IO).collect { emit(it) }
    }

    override fun getOrderReturn(
        orderId: String
    ): Flow<ResResult<GetOrderReturnResponse>> = flow {
        apiResponse<GetOrderReturnResponse> {
            OrderRepositoryImplGetOrderReturnRequest(this, this@OrderRepositoryImpl, orderId)()
        }.flowOn(Dispatchers.IO).collect { emit(it) }
    }

    /**
     * Follows the same IO-upstream and re-emit pattern as the other order calls, with the order
     * detail item passed to the cart request.
     */
    override fun addToCart(data: OrderDetailItem): Flow<ResResult<AddToCardResponseItem>> =
        flow {
            apiResponse<AddToCardResponseItem> {
                AddToCartRequest(this@OrderRepositoryImpl, data)()
            }.flowOn(Dispatchers.IO).collect { emit(it) }
        }
}
