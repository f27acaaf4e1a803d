/*
 * CouponUseCase offers the same list as CouponUIData rows, so screens need not read this raw
 * response.
 */
package com.velvania.shopper.domain.repository

import com.velvania.model.response.GetCouponListResponse
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow

/** The customer's gift coupons from the shop. */
interface CouponRepository {
    fun getCouponList(): Flow<ResResult<GetCouponListResponse>>
}
