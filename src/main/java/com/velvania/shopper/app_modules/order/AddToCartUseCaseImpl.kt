/*
 * Passes the order line straight to OrderRepository.addToCart and returns its flow unchanged, so
 * all request and error handling stays in the repository.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.OrderDetailItem
import com.velvania.model.response.AddToCardResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class AddToCartUseCaseImpl @Inject constructor(private val repository: OrderRepository) : AddToCartUseCase {
    override fun invoke(item: OrderDetailItem): Flow<ResResult<AddToCardResponseItem>> = repository.addToCart(item)
}
