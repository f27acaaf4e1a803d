package com.velvania.model.data

/**
 * One entry of the customer's points history: its type (SiparisPuani, YorumPuani…), the points
 * earned (receivable) or spent (debt) and the order it belongs to.
 */
data class PointsModel(
    val type: String? = null,
    val receivable: Int? = null,
    val debt: Int? = null,
    val orderId: String? = null
)
