/*
 * Builds the campaign-selection request data and sends it to the platform service when
 * platformControl() allows it. Otherwise, or when the platform call returns null, it sends it to
 * the regular service with the customer id added.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.util.platformControl

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Response

internal suspend fun BasketRepositoryImpl.selectCampaignRequest(
    group: String,
    selected: Boolean,
    id: String
): Response<GetCartResponseItem> {
    val hashMap = Config.getDefaultParams()
    val jsonObject = JSONObject()
    jsonObject.put("campaign_group_id", group)
    // When selected is true, "0" is sent instead of id.
    jsonObject.put("campaign_id", if (selected) "0" else id)
    val jsonArray = JSONArray()

    // The platform payload carries only the group and campaign ids, with no customer_id.
    hashMap.platformControl()?.let {
        jsonArray.put(jsonObject)
        hashMap["data"] = jsonArray
        // Falls back to the regular service when the platform call gives no response
        apiProvider.platformService.selectCampaignPlatform(hashMap)?.let { return it }
    }

    jsonObject.put("customer_id", CustomerValues.getCustomerId())
    // put(0) replaces index 0 rather than appending, so the array still holds one object even
    // after the platform branch has added it.
    jsonArray.put(0, jsonObject)
    hashMap["data"] = jsonArray
    return apiProvider.service.selectCampaign(hashMap)
}
