/*
 * Holds the coupon list screen's state, its input events (copy a coupon code, retry) and a
 * one-shot copy effect carrying the code back out.
 */
package com.velvania.shopper.app_modules.coupon

import androidx.annotation.StringRes

object CouponContract {

    data class CouponListState(
        val isLoading: Boolean = false,
        @StringRes var errorMessage: Int? = null,
        val couponUIData: List<CouponUIData>? = null
    )

    sealed class CouponListEvent {
        data class CouponCopy(val coupon: String): CouponListEvent()
        data object Retry: CouponListEvent()
    }

    sealed class CouponListEffect {
        /**
         * Mirrors the CouponCopy event so a copy request can come back as a single effect.
         */
        data class CouponCopy(val coupon: String): CouponListEffect()
    }
}
