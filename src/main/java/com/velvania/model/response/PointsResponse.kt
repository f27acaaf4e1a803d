/*
 * list defaults to null rather than an empty list, so readers must handle a missing history.
 */
package com.velvania.model.response

import com.velvania.model.data.PointsModel

/**
 * The customer's points history (mobile/getPoints): every entry earned or spent, oldest first.
 */
class PointsResponse : BaseResponse() {
    val list: List<PointsModel>? = null
}
