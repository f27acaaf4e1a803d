/*
 * Turns repository coupon results into UI-ready results for a downstream collector. Successes are
 * mapped through the use case's coupon mapper and errors are re-emitted. Any other result kind
 * emits nothing.
 */
package com.velvania.shopper.app_modules.coupon

import com.velvania.model.response.GetCouponListResponse
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.FlowCollector

internal class CouponResultCollector(
    private val downstream: FlowCollector<ResResult<List<CouponUIData>>>,
    private val impl: CouponUseCaseImpl
) : FlowCollector<ResResult<GetCouponListResponse>> {
    override suspend fun emit(value: ResResult<GetCouponListResponse>) {
        if (value is ResResult.Success) {
            // A success whose data is null becomes an error with an empty error code, not an empty
            // list.
            value.result.data?.let { couponList ->
                val data = impl.couponMapper.map(couponList)
                downstream.emit(ResResult.Success(data))
            } ?: downstream.emit(ResResult.Error("No coupons found", ""))
        }

        // The error code passes through unchanged; only a null message is replaced by the default
        // text.
        if (value is ResResult.Error) {
            downstream.emit(
                ResResult.Error(
                    value.message
                        ?: "An error occurred while fetching coupons", value.errorCode
                )
            )
        }
    }
}
