/*
 * Wraps applying a coupon code as a suspend function value that yields GetCartResponseItem
 * results, the same type the cart load returns.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow

internal class CouponCodeResponse(
    private val viewModel: BasketViewModel, private val couponCode: String
) : suspend () -> Flow<ResResult<GetCartResponseItem>> {
    override suspend fun invoke(): Flow<ResResult<GetCartResponseItem>> {
        return viewModel.basketUseCase.couponCode(couponCode)
    }
}
