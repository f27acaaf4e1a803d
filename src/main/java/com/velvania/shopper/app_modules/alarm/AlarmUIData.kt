/*
 * Holds one alarm's display values as ready-made strings, Int visibility fields and ids; only
 * variantName may be null, and it defaults to null.
 */
package com.velvania.shopper.app_modules.alarm

data class AlarmUIData(
    val remainingDay: String,
    val recordDateText: String,
    val displayVat: Boolean,
    val currentPriceText: String,
    val alarmPriceText: String,
    val currentPriceIsVisible: Int,
    val alarmPriceIsVisible: Int,
    val imageUrl: String,
    val alarmId: String,
    val productTitle: String,
    val productId: String,
    val variantName: String? = null,
    val priceSellText: String,
)
