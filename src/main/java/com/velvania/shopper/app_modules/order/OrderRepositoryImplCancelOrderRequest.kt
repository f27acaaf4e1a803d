/*
 * Builds and sends the cancel-order request. Its invoke signature matches the suspend
 * Response-returning call that the retry wrapper expects.
 */
package com.velvania.shopper.app_modules.order

import com.google.gson.JsonArray
import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.util.Logger

import retrofit2.Response

class OrderRepositoryImplCancelOrderRequest(private val data: JsonArray,private val repository: OrderRepositoryImpl) {

     suspend operator fun invoke(): Response<ClassicResponseItem> {
        val params = Config.defaultParams
        // The order data goes into the default parameter map under the "data" key before the
        // service call.
        params["data"] = data
                Logger.d("reguest data : $data")
        return repository.service.cancelOrder(params)
    }
}
