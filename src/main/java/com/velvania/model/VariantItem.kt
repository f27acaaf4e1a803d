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
) : Serializable {
    // An entry of the combined variant list (one per first/second variant pair), as the product page's variant
    // sheets match it: its combined type id, the two variants' names and kinds, and its minimum quantity.
    @SerializedName("variant_type_id") val variant_type_id: String? = null
    @SerializedName("variant1_name") val variant1_name: String? = null
    @SerializedName("variant2_name") val variant2_name: String? = null
    @SerializedName("variant_name1") val variant_name1: VariantName? = null
    @SerializedName("variant_name2") val variant_name2: VariantName? = null
    @SerializedName("min_quantity") val minQuantity: Double? = null

    /** A variant's kind, e.g. "color". */
    class VariantName(@SerializedName("type") val type: String? = null) : Serializable
}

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
