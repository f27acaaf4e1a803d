/*
 * Gson fills the nested Index, Location and Country classes. Any missing level leaves that part
 * null, so readers walk location?.country?.iso_code.
 */
package com.velvania.model.data

import com.velvania.model.response.BaseResponse

/**
 * The geo-IP answer: the visitor's country (location.country.iso_code) and whether language and
 * currency may be chosen from it (index.lang, index.currency).
 */
data class GeoIpMaxmindModel(
    val index: Index? = null,
    val location: Location? = null
) : BaseResponse() {
    data class Index(val lang: Boolean? = null, val currency: Boolean? = null)

    data class Location(val country: Country? = null)

    data class Country(val iso_code: String? = null)
}
