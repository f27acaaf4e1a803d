/*
 * invoke takes a single order line and returns the repository's flow of ResResult answers for
 * putting that line into the basket.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.OrderDetailItem
import com.velvania.model.response.AddToCardResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow

/** Puts a product of an earlier order into the basket again (reorder). */
interface AddToCartUseCase {
    operator fun invoke(item: OrderDetailItem): Flow<ResResult<AddToCardResponseItem>>
}
