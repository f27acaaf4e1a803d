package com.velvania.anlytics.model

/**
 * totalPrice is the formatted total with its currency, e.g. "1.234,50 TRY".
 */
data class OrderAnalyticData(
    val paymentType: String,
    val cargo: String,
    val totalPrice: String,
    val deliveryCountry: String,
    val deliveryCity: String,
    val deliveryTown: String,
    val itemCount: Int,
)
