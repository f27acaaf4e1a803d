package com.velvania.model

import com.velvania.model.response.BaseResponse

/**
 * A free geo-IP service's answer; nothing reads its content yet.
 */
class GeoIpItem : BaseResponse()
