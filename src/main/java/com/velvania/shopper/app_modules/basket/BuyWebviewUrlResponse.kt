/*
 * Wraps a request for a purchase web view URL as a suspend function value; the URL fixed at
 * construction goes straight to basketUseCase.buyWebviewUrl.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.SimpleUrlItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow

internal class BuyWebviewUrlResponse(
    private val viewModel: BasketViewModel, private val url: String
) : suspend () -> Flow<ResResult<SimpleUrlItem>> {
    override suspend fun invoke(): Flow<ResResult<SimpleUrlItem>> {
        return viewModel.basketUseCase.buyWebviewUrl(url)
    }
}
