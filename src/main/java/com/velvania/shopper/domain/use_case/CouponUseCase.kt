/*
 * invoke lets a caller write couponUseCase() for the Flow of mapped coupon rows.
 */
package com.velvania.shopper.domain.use_case

import com.velvania.shopper.app_modules.coupon.CouponUIData
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow

/** The customer's coupons as the coupon list shows them. */
interface CouponUseCase {
    operator fun invoke(): Flow<ResResult<List<CouponUIData>>>
}
