/*
 * Builds the order-return request parameters and sends them through the repository's platform
 * service, using the platform endpoint when platformControl returns a value.
 */
package com.velvania.shopper.app_modules.order

import com.google.gson.Gson
import com.velvania.model.data.OrderReturnModel
import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.util.platformControl
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

suspend fun setOrderReturnResponse(
    data: OrderReturnModel,
    emit: FlowCollector<ResResult<ClassicResponseItem>>,
    repository: OrderRepositoryImpl
): Response<ClassicResponseItem> {

    val params: HashMap<String, Any> = Config.defaultParams

    val objectList = ArrayList<OrderReturnModel>()

    objectList.add(data)

    // The single return item is sent as a JSON array string under the data key.
    params["data"] = Gson().toJson(objectList)

    // If the platform call returns null, the standard setOrderReturn is called instead.
    return if (platformControl(params) != null) repository.platformService.setOrderReturnPlatform(
        params
    ) ?: repository.platformService.setOrderReturn(params) else repository.platformService.setOrderReturn(
        params
    )
}
