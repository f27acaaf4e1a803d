/*
 * Holds one product line of an order, with its product, pricing, gift and post details plus
 * mutable return-flow selection state, and can be passed through Java serialization. Every order
 * field defaults to null, so an instance can be built from any subset of values.
 */
package com.velvania.model

import java.io.Serializable

/**
 * The transient return fields are skipped by Java serialization, so a deserialized copy holds JVM
 * defaults (false, null, 0) instead of the constructor defaults. Because they sit in the primary
 * constructor, they still count in equals, hashCode and copy.
 */
data class OrderDetailItem(
    val ProductId: String? = null,
    val OrderProductId: String? = null,
    val ProductCode: String? = null,
    val ProductName: String? = null,
    var Quantity: String? = null,
    val StockUnit: String? = null,
    val BuyingPrice: String? = null,
    val Vat: String? = null,
    val SellingCurrency: String? = null,
    val SellingCurrencyExchangeRate: Double? = null,
    val SellingPrice: Double? = null,
    val SellingPriceWithoutVat: Double? = null,
    val Barcode: String? = null,
    val Brand: String? = null,
    val SubProductId: String? = null,
    val SubProductCode: String? = null,
    val Property1: String? = null,
    val Property2: String? = null,
    val Personalization: String? = null,
    val OrderNote: String? = null,
    val ImageUrl: String? = null,
    val GiftPackage: String? = null,
    val GiftNote: String? = null,
    val PostStatus: String? = null,
    val PostNote: String? = null,
    val OwnerId: String? = null,
    val IsPackage: String? = null,
    val Category: String? = null,
    // Return-flow state, kept out of serialization
    @Transient var checked: Boolean = false,
    @Transient var returnOrderNote: String = "",
    @Transient var returnOrderCount: Int = 1,
    @Transient var reasonId: String? = null,
    @Transient var isReturnable: Boolean? = null,
    @Transient var returnedProductCount: Int? = null,
    @Transient var returnStatusMessage: String? = null
) : Serializable
