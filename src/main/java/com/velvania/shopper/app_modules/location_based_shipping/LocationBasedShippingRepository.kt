/*
 * Wraps three shipping-location calls to PlatformService, and each call is returned as a cold Flow
 * of ResResult. Each method builds its request from Config.defaultParams plus its own fields
 * inside an apiResponse block. The flow from that block runs upstream on Dispatchers.IO through
 * flowOn, and emitAll re-emits it unchanged. Nothing inside the flow builder runs until a
 * collector subscribes.
 */
package com.velvania.shopper.app_modules.location_based_shipping

import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.SetLocationResponse
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.app_modules.product_gallery.apiResponse

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import org.json.JSONObject

class LocationBasedShippingRepository @Inject constructor(private val platformService: PlatformService) :
        BaseRepository() {

    /**
     * Sends only the default parameters, and the response uses the same SetLocationResponse type
     * as setLocation.
     */
    fun getAvailableDeliveryTimes(): Flow<ResResult<SetLocationResponse>> {
        return flow {
            val result = apiResponse {
                val params = Config.defaultParams
                platformService.getAvailableDeliveryTimes(params)
            }.flowOn(Dispatchers.IO)
            emitAll(result)
        }
    }
    
    fun setDeliveryTime(id: Int, date: String): Flow<ResResult<ClassicResponseItem>> {
        return flow {
            val result = apiResponse {
                val params = Config.defaultParams
                // Id and Date sit at the top level of params, while setLocation nests its codes
                // under a data object.
                params.put("Id", id)
                params.put("Date", date)
                platformService.setDeliveryTime(params)
            }.flowOn(Dispatchers.IO)
            emitAll(result)
        }
    }

    fun setLocation(
            countryCode: String = CustomerValues.countryGeoCode,
            cityCode: String,
            townCode: String,
            districtCode: String? = null,
    ): Flow<ResResult<SetLocationResponse>> {
        return flow {
            val result = apiResponse {
                val params = Config.defaultParams

                val data = JSONObject()
                data.put("CountryCode", countryCode)
                data.put("CityCode", cityCode)
                data.put("TownCode", townCode)
                // A null districtCode leaves DistrictCode out of data, because org.json put with a
                // null value removes the key.
                data.put("DistrictCode", districtCode)
                params.put("data", data)

                // No city and no town given: ask the service to reset the location
                if (cityCode.isEmpty() &&
                        townCode.isEmpty()) {
                    // Both codes must be empty: cityCode "" with townCode "T1" still sends the
                    // location with no Reset flag.
                    params.put("Reset", true)
                }

                platformService.setLocation(params)
            }.flowOn(Dispatchers.IO)
            emitAll(result)
        }
    }
}
