/*
 * Holds a created message's customer, department, admin, status and text fields, all nullable, as
 * a subtype of BaseResponse.
 */
package com.velvania.model.data

import com.velvania.model.response.BaseResponse

data class CreateMessageResponse(
    val CustomerId: String?,
    val DepartmentId: String?,
    val AdminUserId: String?,
    val ResolutionId: String?,
    val Status: String?,
    val Title: String?,
    val Text: String?,
    val Note: String?,
    val RecordLink: String?
):BaseResponse()
