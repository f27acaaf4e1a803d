/*
 * Fetches the customer's addresses using the default request parameters. The platform-specific
 * endpoint is used when platformControl returns a value, and the standard endpoint otherwise. If
 * the platform call itself returns null, the standard getAddresses call supplies the Response
 * instead.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.GetAddressesResponse
import com.velvania.shopper.Config
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.util.platformControl

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.Response

internal class GetAddressRequest(
    private val collector: FlowCollector<ResResult<GetAddressesResponse?>>,
    private val impl: BasketRepositoryImpl
) {

    suspend operator fun invoke(): Response<GetAddressesResponse> {
        val params = Config.getDefaultParams()
        return if (params.platformControl() != null) {
            impl.apiProvider.platformService.getAddressesPlatform(params)
                ?: impl.apiProvider.service.getAddresses(params)
        } else {
            impl.apiProvider.service.getAddresses(params)
        }
    }

}
