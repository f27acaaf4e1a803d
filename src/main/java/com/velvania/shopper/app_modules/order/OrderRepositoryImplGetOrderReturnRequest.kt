/*
 * Builds the order-return request for one order id from the default config params and chooses
 * between the platform endpoint and the standard one.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.response.GetOrderReturnResponse
import com.velvania.shopper.Config
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.util.platformControl
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal class OrderRepositoryImplGetOrderReturnRequest(
    private val collector: FlowCollector<ResResult<GetOrderReturnResponse>>,
    private val orderRepositoryImpl: OrderRepositoryImpl,
    private val orderId : String
) {

    /**
     * Params are read fresh on each call. When platformControl returns a value, the platform
     * endpoint is tried first, and the standard getOrderReturn runs only if that endpoint returns
     * null.
     */
    suspend operator fun invoke(): retrofit2.Response<GetOrderReturnResponse> {
        val params = Config.getDefaultParams()

        return if (params.platformControl() != null) {
            orderRepositoryImpl.platformService.getOrderReturnPlatform(orderId, params) ?: run {
                orderRepositoryImpl.platformService.getOrderReturn(orderId, params)
            }
        } else {
            orderRepositoryImpl.platformService.getOrderReturn(orderId, params)
        }
    }
}
