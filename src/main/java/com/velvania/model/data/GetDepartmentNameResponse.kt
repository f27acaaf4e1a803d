/*
 * FlexibleDataResponse reads data as one object or a list, and getDataClass makes each element a
 * DepartmentResponse. The capitalized property names match the JSON keys as they are.
 */
package com.velvania.model.data

import com.velvania.model.response.FlexibleDataResponse

/**
 * The message departments answer (ticket/getDepartments).
 */
class GetDepartmentNameResponse : FlexibleDataResponse<GetDepartmentNameResponse.DepartmentResponse>() {
    override fun getDataClass(): Class<DepartmentResponse> {
        return DepartmentResponse::class.java
    }

    data class DepartmentResponse(
        val DepartmentId: String? = null,
        val DepartmentName: String? = null
    )
}
