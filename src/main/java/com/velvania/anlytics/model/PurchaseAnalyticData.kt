/*
 * Purchase event data for trackPurchase: amount, shipping, cargo company, order and transaction
 * ids, item lines.
 */
package com.velvania.anlytics.model

data class PurchaseAnalyticData(
    val price: Double,
    val currency: String,
    val shipping: Double,
    val cargoCompany: String,
    val orderCode: String,
    val transactionId: String,
    val items: ArrayList<ItemData>,
)
