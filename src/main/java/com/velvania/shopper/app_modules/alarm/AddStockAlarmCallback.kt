/*
 * Callback through which adding a stock alarm reports success or failure with a message.
 */
package com.velvania.shopper.app_modules.alarm

/**
 * Told how adding a stock alarm ended.
 */
interface AddStockAlarmCallback {
    fun stockAlarmCreatedSuccess(message: String)
    fun stockAlarmCreatedFailed(message: String)
}
