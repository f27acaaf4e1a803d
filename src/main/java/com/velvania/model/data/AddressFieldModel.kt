/*
 * Holds one address form field's settings as parsed by Gson from JSON. Every value is a nullable
 * String, even the lengths and row number, so callers must convert them themselves.
 */
package com.velvania.model.data

import com.google.gson.annotations.SerializedName

/**
 * requiredMobile is the only var, so it can be changed after parsing while the other fields stay
 * fixed.
 */
data class AddressFieldModel(
    @SerializedName("title")
    val currentTitle: String? = null,
    @SerializedName("field_name")
    val fieldName: String? = null,
    @SerializedName("show_mobile")
    val showMobile: String? = null,
    @SerializedName("required_mobile")
    var requiredMobile: String? = null,
    @SerializedName("exclude_char")
    val excludeChar: String? = null,
    @SerializedName("min_char_len")
    val minCharLen: String? = null,
    @SerializedName("max_char_len")
    val maxCharLen: String? = null,
    @SerializedName("row_number")
    val rowNumber: String? = null
)
