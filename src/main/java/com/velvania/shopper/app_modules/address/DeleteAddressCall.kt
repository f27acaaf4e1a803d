/*
 * Deletes an address by id. It tries the platform delete endpoint when platformControl returns
 * non-null for the default params, and otherwise uses the classic delete endpoint.
 */
package com.velvania.shopper.app_modules.address

import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.util.platformControl
import retrofit2.Response

class DeleteAddressCall(
    private val repository: AddressRepository,
    private val addressId: String
) {
    suspend fun call(): Response<ClassicResponseItem> {
        // The same params map goes to whichever endpoint is chosen.
        var params = Config.defaultParams
        if (platformControl(params) != null) {
            val response = repository.platformService.deleteAddressPlatform(addressId, params)
            // A null platform response is not returned; it triggers the fallback below.
            if (response != null) {
                return response
            }
        }
        // Falls back to the classic endpoint when the platform call gave no response
        return repository.platformService.deleteAddress(addressId, params)
    }
}
