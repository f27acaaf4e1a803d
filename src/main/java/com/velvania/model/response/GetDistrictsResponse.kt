package com.velvania.model.response

import com.velvania.model.data.DistrictModel

/**
 * The districts answer. status ("loading", "error", "empty") is set locally while the request runs
 * or when it fails.
 */
data class GetDistrictsResponse(
    val data: ArrayList<DistrictModel?>? = null,
    @Transient val status: String? = null,
    @Transient val responseRemark: String? = null
) : BaseResponse()
