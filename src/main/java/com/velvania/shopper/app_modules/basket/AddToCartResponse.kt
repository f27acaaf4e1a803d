/*
 * Captures one add-to-cart request as a suspend function value: product id, cart index, variant id
 * and a Double count are fixed at construction.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.AddToCardResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow

internal class AddToCartResponse(
    private val viewModel: BasketViewModel,
    private val productId: String,
    private val cartIndex: Int,
    private val variantId: Int,
    private val count: Double
) : suspend () -> Flow<ResResult<AddToCardResponseItem>> {
    /**
     * Each call passes the captured arguments by name to basketUseCase.addToCart and returns that
     * flow.
     */
    override suspend operator fun invoke(): Flow<ResResult<AddToCardResponseItem>> {
        return viewModel.basketUseCase.addToCart(
            productId = productId, cartIndex = cartIndex, variantId = variantId, count = count
        )
    }
}
