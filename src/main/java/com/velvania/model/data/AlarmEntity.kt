/*
 * Holds one customer's alarm on a product or sub-product, with current and alarm prices, currency,
 * stock limit, timing and send flags. Gson links PascalCase JSON keys to camelCase properties
 * through @SerializedName.
 */
package com.velvania.model.data

import com.google.gson.annotations.SerializedName

/**
 * Yes/no-like values such as VatIncluded and IsMailSend are Strings rather than Booleans, so
 * callers compare text. ProductData is parsed as a nested ProductDataItem from the same JSON
 * object.
 */
data class AlarmEntity(
    @SerializedName("AlarmId")
    val alarmId: String? = null,
    @SerializedName("ProductId")
    val productId: String? = null,
    @SerializedName("SubProductId")
    val subProductId: String? = null,
    @SerializedName("CustomerId")
    val customerId: String? = null,
    @SerializedName("CurrentPrice")
    val currentPrice: Double? = null,
    @SerializedName("AlarmPrice")
    val alarmPrice: Double? = null,
    @SerializedName("Currency")
    val currency: String? = null,
    @SerializedName("VatIncluded")
    val vatIncluded: String? = null,
    @SerializedName("AlarmDay")
    val alarmDay: Int? = null,
    @SerializedName("RecordTime")
    val recordTime: Long? = null,
    @SerializedName("AlarmType")
    val alarmType: String? = null,
    @SerializedName("StockLimit")
    val stockLimit: Int? = null,
    @SerializedName("IsMailSend")
    val isMailSend: String? = null,
    @SerializedName("IsSmsSend")
    val isSmsSend: String? = null,
    @SerializedName("IsMobilePushSend")
    val isMobilePushSend: String? = null,
    @SerializedName("IsWebPushSend")
    val isWebPushSend: String? = null,
    @SerializedName("RemainingDay")
    val remainingDay: Int? = null,
    @SerializedName("ProductData")
    val productData: ProductDataItem? = null

)
