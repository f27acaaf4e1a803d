package com.velvania.model.request

import com.google.gson.annotations.SerializedName

/**
 * One entry of the order-address request: which address (addressId) the customer's order uses for
 * delivery (type "1") or for the invoice (type "2").
 */
data class AddressUpdateInvoiceOrDeliveryModel(
    @SerializedName("customer_id") val customerId: String?,
    @SerializedName("address_type") val type: String,
    @SerializedName("address_id") val addressId: String?
)
