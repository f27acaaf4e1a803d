/*
 * loginRedirectUrl and mobileRedirectVersion are each null when the answer leaves them out.
 */
package com.velvania.model.response

/**
 * The basket's customer login answer: where the web checkout continues after logging the customer
 * in (mobileRedirectVersion 1 opens the newer flow).
 */
class CustomerLoginResponseItem : BaseResponse() {
    val data: Data? = null

    data class Data(
        val loginRedirectUrl: String? = null,
        val mobileRedirectVersion: Int? = null
    )
}
