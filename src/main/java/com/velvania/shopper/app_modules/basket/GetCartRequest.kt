/*
 * Builds cart query parameters from the defaults plus UTM values and the personalization flag.
 * When platformControl returns a non-null value it tries the platform cart endpoint. Otherwise it
 * uses the regular cart endpoint for the current customer id.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.util.platformControl

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.Response

class GetCartRequest(
    private val collector: FlowCollector<ResResult<GetCartResponseItem>>,
    private val utmSource: String,
    private val utmMedium: String,
    private val repository: BasketRepositoryImpl,

    ) {
    suspend operator fun invoke(): Response<GetCartResponseItem> {
        val defaultParams = Config.getDefaultParams()
        // These puts overwrite any default entries with the same keys.
        defaultParams["utm_source"] = utmSource
        defaultParams["utm_medium"] = utmMedium
        defaultParams["fetch_personalization"] = true
        // Only whether this result is null is checked; its value is not used further.
        val platformControl = platformControl(defaultParams)

        if (platformControl != null) {
            val platformResponse = repository.apiProvider.platformService.getCartPlatform(defaultParams)
            // Falls back to the regular cart request when the platform gives no response
            if (platformResponse != null) {
                return platformResponse
            }
        }
        // These keys are set only after the platform attempt, so only the regular request is built
        // with them.
        defaultParams["new"] = true
        defaultParams["mobile_app"] = true
        return repository.apiProvider.service.getCart(
            customer_id = CustomerValues.getCustomerId(),
            data = defaultParams
        )
    }
}
