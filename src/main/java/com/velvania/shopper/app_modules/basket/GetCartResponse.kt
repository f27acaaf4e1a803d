/*
 * Wraps loading the cart as a suspend function value around the use case's own invoke operator.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow

internal class GetCartResponse(private val viewModel: BasketViewModel) :
    suspend () -> Flow<ResResult<GetCartResponseItem>> {
    override suspend fun invoke(): Flow<ResResult<GetCartResponseItem>> {
        // utmSource and utmMedium are read from the view model at call time, not when this object
        // is built.
        return viewModel.basketUseCase(viewModel.utmSource, viewModel.utmMedium)
    }
}
