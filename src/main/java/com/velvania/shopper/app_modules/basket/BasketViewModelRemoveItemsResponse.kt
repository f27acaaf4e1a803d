/*
 * Forwards removal of one cart line, given by cart index, product id and variant id, from
 * BasketViewModel to the basket use case.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.AddToCardResponseItem
import com.velvania.shopper.refactoring.core.ResResult

import kotlinx.coroutines.flow.Flow

suspend fun BasketViewModel.removeItemsResponse(
    cartIndex: Int,
    productId: String,
    variantId: Int
): Flow<ResResult<AddToCardResponseItem>> {
    return basketUseCase.removeItems(cartIndex, productId, variantId)
}
