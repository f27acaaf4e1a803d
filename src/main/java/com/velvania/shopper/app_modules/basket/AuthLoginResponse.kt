/*
 * Wraps the basket use case's authLogin call as a no-argument suspend function value whose only
 * state is the view model.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.ResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow

internal class AuthLoginResponse(private val viewModel: BasketViewModel) :
    suspend () -> Flow<ResResult<ResponseItem>> {
    override suspend fun invoke(): Flow<ResResult<ResponseItem>> {
        return viewModel.basketUseCase.authLogin()
    }
}
