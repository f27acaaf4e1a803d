/*
 * Holds the payload under data: one nested object that pairs a single currency with the list of
 * coupons it applies to.
 */
package com.velvania.model.response

import com.velvania.model.data.CouponEntity

/**
 * The customer's gift coupons answer: the coupons and the currency their amounts are in.
 */
class GetCouponListResponse : BaseResponse() {
    val data: CouponModelUI? = null

    data class CouponModelUI(
        val currency: String? = null,
        val coupons: List<CouponEntity>? = null
    )
}
