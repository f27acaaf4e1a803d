/*
 * Holds one customer address as it travels between the app and a JSON API, with each property
 * bound by Gson to the snake_case key in its annotation. Codes sit beside their display names for
 * country, province, city, town and district, and most flags arrive as strings rather than
 * booleans. Being Serializable, the whole record can also be passed through Java serialization.
 */
package com.velvania.model.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor that Gson
 * uses, and a key absent from the JSON keeps its default, such as "0" for nationality and
 * hasEInvoice. The field behind alsoInvoice is transient, so both Gson and Java serialization skip
 * it. As a constructor property, though, it still counts in equals, hashCode and copy.
 */
data class AddressModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("customer_id")
    var customerId: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("fullname")
    var fullName: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("post_code")
    var postCode: String? = null,
    @SerializedName("country_code")
    var countryCode: String? = null,
    @SerializedName("province_code")
    var provinceCode: String? = null,
    @SerializedName("city_code")
    var cityCode: String? = null,
    @SerializedName("town_code")
    var townCode: String? = null,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("province")
    var province: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("town")
    var town: String? = null,
    @SerializedName("district_code")
    var districtCode: String? = null,
    @SerializedName("district")
    var district: String? = null,
    @SerializedName("neighborhood")
    var neighborhood: String? = null,
    @SerializedName("mobile_phone")
    var mobilePhone: String? = null,
    @SerializedName("home_phone")
    var homePhone: String? = null,
    @SerializedName("company")
    var company: String? = null,
    @SerializedName("tax_office")
    var taxOffice: String? = null,
    @SerializedName("tax_number")
    var taxNumber: String? = null,
    @SerializedName("nationality")
    var nationality: String? = "0",
    @SerializedName("identity_number")
    var identityNumber: String? = null,
    @SerializedName("is_company_active")
    var isCompanyActive: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("partner")
    var partner: String? = null,
    @SerializedName("partnerparams")
    var partnerParams: String? = null,
    @SerializedName("has_e_invoice")
    var hasEInvoice: String? = "0",
    @SerializedName("address_type")
    var addressType: String? = null,
    @SerializedName("is_delivery_address")
    var isDeliveryAddress: Boolean? = false,
    @SerializedName("is_invoice_address")
    var isInvoiceAddress: Boolean? = false,
    @Transient
    var alsoInvoice: Int = 0
) : Serializable
