package com.velvania.model.response

import com.google.gson.annotations.SerializedName
import com.velvania.model.data.CountryModel

/**
 * The countries answer. status ("loading", "error", "empty") and responseRemark (the error text) are
 * set locally while the request runs or when it fails; they are not part of the answer.
 */
data class GetCountriesResponse(
    @SerializedName("data")
    val countries: ArrayList<CountryModel?>? = null,
    @Transient val status: String? = null,
    @Transient val responseRemark: String? = null
) : BaseResponse()
