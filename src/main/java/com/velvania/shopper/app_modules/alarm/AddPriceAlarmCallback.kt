/*
 * Callback through which the price alarm repository reports success or failure messages.
 */
package com.velvania.shopper.app_modules.alarm

/**
 * Told how adding a price alarm ended.
 */
interface AddPriceAlarmCallback {
    fun priceAlarmCreatedSuccess(message: String)
    fun priceAlarmCreatedFailed(message: String)
}
