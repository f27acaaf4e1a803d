/*
 * Builds getRepresentative parameters from Config.getDefaultParams and sends them through
 * platformService, returning the raw Retrofit response without checking it.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import com.velvania.model.data.GetRepresentativeResponse
import com.velvania.shopper.Config

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Response

/**
 * Extension for CustomerRepository: builds getRepresentative params and calls platformService.
 */
internal suspend fun CustomerRepository.fetchRepresentative(): Response<GetRepresentativeResponse> {
    val dataArr = JSONObject()
    // The params gain "data" set to a one-element array holding an empty object, [{}];
    // JSONObject.put replaces any existing data key.
    val jsonObject = Config.getDefaultParams().apply { put("data", JSONArray().apply { put(dataArr) }) }
    return platformService.getRepresentative(jsonObject)
}
