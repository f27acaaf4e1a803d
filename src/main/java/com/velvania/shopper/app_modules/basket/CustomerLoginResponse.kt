/*
 * Wraps the use case's customerLogin call as a no-argument suspend function value; the view model
 * is its only state and is read on each invocation.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.CustomerLoginResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow

internal class CustomerLoginResponse(private val viewModel: BasketViewModel) :
    suspend () -> Flow<ResResult<CustomerLoginResponseItem>> {
    override suspend fun invoke(): Flow<ResResult<CustomerLoginResponseItem>> {
        return viewModel.basketUseCase.customerLogin()
    }
}
