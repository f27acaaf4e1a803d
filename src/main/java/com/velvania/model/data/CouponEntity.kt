/*
 * Holds one coupon read from JSON by Gson, where each SerializedName maps a capitalised key onto a
 * field. Every field is nullable with a null default, so an absent key leaves its field null.
 */
package com.velvania.model.data

import com.google.gson.annotations.SerializedName

/**
 * Usage counts and dates come in as strings, and the IsTimeOver and IsUsed flags as integers, so
 * callers must parse or compare them themselves.
 */
data class CouponEntity(
    @SerializedName("Code") val code:String? = null,
    @SerializedName("Description") val description:String? = null,
    @SerializedName("CategoryId") val categoryId:String? = null,
    @SerializedName("BrandId") val brandId:String? = null,
    @SerializedName("ProductId") val productId:String? = null,
    @SerializedName("PercentType") val percentType:String? = null,
    @SerializedName("PercentValue") val percentValue:Double? = null,
    @SerializedName("PriceMinLimit") val priceMinLimit:Double? = null,
    @SerializedName("UsageCount") val usageCount:String? = null,
    @SerializedName("MaxUsageCount") val maxUsageCount:String? = null,
    @SerializedName("LastUsageDate") val lastUsageDate:String? = null,
    @SerializedName("StartDate") val startDate:String? = null,
    @SerializedName("FinishDate") val finishDate:String? = null,
    @SerializedName("IsTimeOver") val isTimeOver:Int? = null,
    @SerializedName("ApplicationArea") val applicationArea:String? = null,
    @SerializedName("IsUsed") val isUsed:Int? = null
)
