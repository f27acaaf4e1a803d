/*
 * Wraps an add-to-cart request that also carries gift packaging and note fields, calling the same
 * basketUseCase.addToCart as AddToCartResponse but with three extra named arguments.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.AddToCardResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow

internal class OrderNoteAddToCartResponse(
    private val viewModel: BasketViewModel,
    private val productId: String,
    private val cartIndex: Int,
    private val variantId: Int,
    private val count: Double,
    private val giftPacageActive: Boolean?,
    private val giftNotes: String?,
    private val orderNotes: String?,
) : suspend () -> Flow<ResResult<AddToCardResponseItem>> {
    /**
     * The three extra values are nullable and passed as received, so a null flag or note reaches
     * addToCart as null rather than being defaulted here.
     */
    override suspend operator fun invoke(): Flow<ResResult<AddToCardResponseItem>> {
        return viewModel.basketUseCase.addToCart(
            productId = productId,
            cartIndex = cartIndex,
            variantId = variantId,
            count = count,
            giftPacageActive = giftPacageActive,
            giftNotes = giftNotes,
            orderNotes = orderNotes
        )
    }

}
