/*
 * Holds one product variant as parsed from JSON by Gson, with each property bound to its
 * snake_case key through SerializedName. Every property is nullable and defaults to null, so a key
 * absent from the payload stays null.
 */
package com.velvania.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because all twenty constructor parameters have defaults, Kotlin also emits a no-argument
 * constructor. Equality and copy cover every field. Java serialization of an instance also needs
 * the nested ProductImageItem to be Serializable.
 */
data class VariantFeature2List(

    @SerializedName("id")
    var id: String? = null,
    @SerializedName("list_number")
    var listNumber: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("type_id")
    var typeId: String? = null,
    @SerializedName("type_color_code")
    var typeColorCode: String? = null,
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("ws_code")
    var wsCode: String? = null,
    @SerializedName("price")
    var price: Double? = null,
    @SerializedName("in_stock")
    var inStock: Int? = null,
    @SerializedName("stock")
    var stock: String? = null,
    @SerializedName("barcode")
    var barcode: String? = null,
    @SerializedName("image")
    var image: ProductImageItem? = null,
    @SerializedName("money_order_percent")
    var moneyOrderPercent: Int? = null,
    @SerializedName("vat")
    var vat: Int? = null,
    @SerializedName("price_not_discounted")
    var priceNotDiscounted: Double? = null,
    @SerializedName("discount_percent")
    var discountPercent: Int? = null,
    @SerializedName("parent_price")
    var parentPrice: Double? = null,
    @SerializedName("parent_price_active")
    var parentPriceActive: Boolean? = null,
    @SerializedName("additional_info")
    var additionalInfo: String? = null,
    @SerializedName("price_with_vat")
    var priceWithVat: Double? = null

) : Serializable
