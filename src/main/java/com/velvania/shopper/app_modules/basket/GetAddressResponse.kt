/*
 * Wraps loading the customer's addresses as a suspend function value that calls
 * basketUseCase.getAddress with no arguments each time it is invoked.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.GetAddressesResponse
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow

internal class GetAddressResponse(private val viewModel: BasketViewModel) :
    suspend () -> Flow<ResResult<GetAddressesResponse>> {
    override suspend fun invoke(): Flow<ResResult<GetAddressesResponse>> {
        return viewModel.basketUseCase.getAddress()
    }
}
