/*
 * Geo-IP answer adding one nullable country field to BaseResponse.
 */
package com.velvania.model

import com.velvania.model.response.BaseResponse

/**
 * A free geo-IP service's answer: the country code of the caller's address.
 */
class GeoIpItem : BaseResponse() {
    val country: String? = null
}
