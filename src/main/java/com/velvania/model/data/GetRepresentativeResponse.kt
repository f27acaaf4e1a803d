/*
 * Gson fills data from the answer and leaves it null when the key is missing; each Representative
 * holds just its code.
 */
package com.velvania.model.data

import com.velvania.model.response.BaseResponse

/**
 * The customer representatives a registering customer may pick; each entry's code is what the
 * form stores.
 */
class GetRepresentativeResponse(val data: List<Representative>? = null) : BaseResponse() {

    data class Representative(
        val code: String? = null
    )
}
