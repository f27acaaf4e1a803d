/*
 * Requests the address field settings with the default Config parameters and returns the raw
 * Retrofit response for the caller to check.
 */
package com.velvania.shopper.app_modules.address

import com.velvania.model.response.GetAddressFieldsResponse
import com.velvania.shopper.Config
import retrofit2.Response

class GetAddressFieldSettingsCall(
    private val repository: AddressRepository
) {
    suspend fun call(): Response<GetAddressFieldsResponse> {
        var params = Config.defaultParams
        return repository.platformService.getAddressFields(params)
    }
}
