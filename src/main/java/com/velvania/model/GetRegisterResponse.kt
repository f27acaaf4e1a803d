package com.velvania.model

import com.velvania.model.response.BaseResponse

/**
 * The device registration answer; data is what the platform sends back, status its state text.
 */
data class GetRegisterResponse(
    val data: List<Any>? = null,
    val status: String? = null
) : BaseResponse()
