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

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Wraps each Service call in a Flow of ResResult states, and every request carries the session id
 * from platformService.
 */
class OrderRepositoryImpl @Inject constructor(
    val platformService: PlatformService,
    private val service: Service,
) : BaseRepository(), OrderRepository {


    override fun getOrders(
        startTime: Long?,
        endTime: Long?
    ): Flow<ResResult<OrderResponse>> = flow {
        // This check runs inside the flow builder, so isNewOrder is read on each collection, not
        // when getOrders is called. A flag change applies from the next collect.
        val action =
            if (CustomerValues.isNewOrder()) "getOrders2" else "getOrders"

        // flowOn moves only the upstream apiResponse flow onto IO. The emits below stay in the
        // collector's context, as the flow builder requires, so emitting from inside a withContext
        // block here would fail at runtime.
        apiResponse<OrderResponse> {
            service.getOrders(
                request = FilterRequest(
                    filter = Filter(
                        orderStartDate = startTime,
                        orderEndDate = endTime
                    )
                ),
                action = action,
                sessionId = platformService.getSessionId(),
            )
        }.flowOn(Dispatchers.IO).collect {
            // Loading, Error and Result are forwarded one for one, so collectors see the same
            // sequence of states that apiResponse produces.
            when (it) {
                is ResResult.Error -> {
                    emit(ResResult.Error(error = it.error))
                }

                ResResult.Loading -> {
                    emit(ResResult.Loading)
                }

                is ResResult.Result -> {
                    emit(ResResult.Result(data = it.data))
                }
            }
        }
    }

    override fun getOrder(): Flow<ResResult<OrderResponse>> = flow {

        val action =
            if (CustomerValues.isNewOrder()) "getOrders2" else "getOrders"

        apiResponse<OrderResponse> {
            service.getOrder(
                action = action,
                sessionId = platformService.getSessionId()
            )
        }.flowOn(Dispatchers.IO).collect {
            when (it) {
                is ResResult.Error -> {
                    emit(ResResult.Error(error = it.error))
                }

                ResResult.Loading -> {
                    emit(ResResult.Loading)
                }

                is ResResult.Result -> {
                    emit(ResResult.Result(data = it.data))
                }
            }
        }
    }

    override fun loadOrders(
        startDate: Long,
        endDate: Long,
        needFetchArchive: Boolean,
        fetchingArchive: Boolean,
    ): Flow<ResResult<GetOrderResponseResponseItem>> = flow {
        val action =
            if (CustomerValues.isNewOrder()) "getOrders2" else "getOrders"
        apiResponse<GetOrderResponseResponseItem> {
            service.loadOrders(
                action = action,
                sessionId = platformService.getSessionId(),
                maxOrderDate = startDate,
                minOrderDate = endDate,
                filter = OrderFilter(archive = fetchingArchive)
            )
        }.flowOn(Dispatchers.IO).collect {
            when (it) {
                is ResResult.Error -> {
                    emit(ResResult.Error(error = it.error))
                }

                ResResult.Loading -> {
                    emit(ResResult.Loading)
                }

                is ResResult.Result -> {
                    emit(ResResult.Result(data = it.data))
                }
            }
        }
    }

    override fun getCargoCompanyList(): Flow<ResResult<ClassicResponseItem>> = flow {
        apiResponse<ClassicResponseItem> {
            // The action name is fixed here and is not chosen by isNewOrder.
            service.getCargoCompanyList(
                action = "getCargoCompanyList",
                sessionId = platformService.getSessionId()
            )
        }.flowOn(Dispatchers.IO).collect {
            when (it) {
                is ResResult.Error -> {
                    emit(ResResult.Error(error = it.error))
                }

                ResResult.Loading -> {
                    emit(ResResult.Loading)
                }

                is ResResult.Result -> {
                    emit(ResResult.Result(data = it.data))
                }
            }
        }
    }

    /**
     * Builds the cancel body as a one-element array. For example, ("A1", "C2", "T3") gives
     * [{"OrderCode":"A1","CargoCode":"C2","CargoTrackingCode":"T3"}]. The key names are sent
     * exactly as written, so renaming them changes the request.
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
     * Unlike the other calls, this reports through the given LiveData instead of returning a Flow.
     * It suspends until the apiResponse flow completes.
     */
    override suspend fun cancelOrder(
        orderCode: String,
        cargoCode: String,
        cargoTrackingCode: String,
        liveData: MutableLiveData<ResResult<ClassicResponseItem>>
    ) {
        val jArr = createJsonData(orderCode, cargoCode, cargoTrackingCode)

        apiResponse<ClassicResponseItem> {
            service.cancelOrder(
                sessionId = platformService.getSessionId(),
                cancelOrder = jArr
            )
        }.flowOn(Dispatchers.IO)
            .collect {
                // LiveData.value may only be set on the main thread, but this collect runs in the
                // caller's context, so each assignment is wrapped in runOnUiThread.
                when (it) {
                    is ResResult.Error -> {
                        runOnUiThread { liveData.value = ResResult.Error(it.error) }
                    }

                    ResResult.Loading -> {
                        runOnUiThread { liveData.value = ResResult.Loading }
                    }

                    is ResResult.Result -> {
                        runOnUiThread { liveData.value = ResResult.Result(it.data) }
                    }
                }
            }
    }


    override fun orderGetReturns(orderCode: String): Flow<ResResult<ClassicResponseItem>> = flow {
        apiResponse<ClassicResponseItem> {
            service.orderGetReturns(
                orderCode = orderCode,
                sessionId = platformService.getSessionId()
            )
        }.flowOn(Dispatchers.IO).collect {
            when (it) {
                is ResResult.Error -> {
                    emit(ResResult.Error(error = it.error))
                }

                ResResult.Loading -> {
                    emit(ResResult.Loading)
                }

                is ResResult.Result -> {
                    emit(ResResult.Result(data = it.data))
                }
            }
        }
    }

    override fun setOrderReturn(
        data: OrderReturnModel
    ): Flow<ResResult<ClassicResponseItem>> = flow {
        apiResponse<ClassicResponseItem> {
            // The session id travels inside the request object rather than as a separate argument.
            service.setOrderReturn(
                SetReturnOrderRequestData(
                    orderCode = data.orderCode,
                    returnType = data.returnType,
                    sessionId = platformService.getSessionId(),
                )
            )
        }.flowOn(Dispatchers.IO).collect {
            when (it) {
                is ResResult.Error -> {
                    emit(ResResult.Error(error = it.error))
                }

                ResResult.Loading -> {
                    emit(ResResult.Loading)
                }

                is ResResult.Result -> {
                    emit(ResResult.Result(data = it.data))
                }
            }
        }
    }

    override fun getOrderReturn(
        orderId: String
    ): Flow<ResResult<GetOrderReturnResponse>> = flow {
        apiResponse<GetOrderReturnResponse> {
            service.getOrderReturn(
                GetReturnOrderRequestData(
                    returnType = orderId,
                    sessionId = platformService.getSessionId(),
                )
            )
        }.flowOn(Dispatchers.IO).collect {
            when (it) {
                is ResResult.Error -> {
                    emit(ResResult.Error(error = it.error))
                }

                ResResult.Loading -> {
                    emit(ResResult.Loading)
                }

                is ResResult.Result -> {
                    emit(ResResult.Result(data = it.data))
                }
            }
        }
    }

    override fun addToCart(data: OrderDetailItem): Flow<ResResult<AddToCardResponseItem>> =
        flow {
            apiResponse<AddToCardResponseItem> {
                // newOrder is always sent as 0 here, whatever CustomerValues.isNewOrder() returns.
                service.addToCart(
                    productCode = data.productCode,
                    newOrder = 0,
                    sessionId = platformService.getSessionId(),
                )
            }.flowOn(Dispatchers.IO).collect {
                when (it) {
                    is ResResult.Error -> {
                        emit(ResResult.Error(error = it.error))
                    }

                    ResResult.Loading -> {
                        emit(ResResult.Loading)
                    }

                    is ResResult.Result -> {
                        emit(ResResult.Result(data = it.data))
                    }
                }
            }
        }
}
