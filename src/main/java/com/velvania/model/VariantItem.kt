package com.velvania.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VariantItem(
    @SerializedName("variant_id") val variantId: String? = null,
    @SerializedName("type_id") val typeId: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("in_stock") val inStock: Boolean = false,
    @SerializedName("stock") var stock: Int = 0,
    @SerializedName("price") val price: Double? = 0.0,
    @SerializedName("price_not_discounted") val priceNotDiscounted: Double? = 0.0,
    @SerializedName("type_image") val typeImage: String? = null,
    @SerializedName("children") val children: List<VariantItem>? = null,
    @SerializedName("selected") val selected: Boolean = false
) : Serializable

// When selling below zero stock is allowed, the variant counts as available and gets a placeholder stock.
fun VariantItem.isReallyInStock(stockBelowZero: Boolean): Boolean {
    if (stockBelowZero) {
        // Overwrites stock on the receiver itself, so after this call stock reads 100 whatever
        // value the server sent.
        stock = 100
    }
    // With stockBelowZero false the result is just inStock; stock is never consulted.
    return inStock || stockBelowZero
}
