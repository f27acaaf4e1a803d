/*
 * The area's delivery days arrive in list, which defaults to null rather than an empty list.
 */
package com.velvania.model.response

import com.velvania.model.data.LocationBasedDayModel

/**
 * The location-based shipping answer: the delivery days (with their time slots) of the area.
 */
class SetLocationResponse : BaseResponse() {
    val list: List<LocationBasedDayModel>? = null
}
