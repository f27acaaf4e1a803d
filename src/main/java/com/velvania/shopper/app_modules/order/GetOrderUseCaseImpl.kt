/*
 * Implements GetOrdersUseCase by passing the range and both archive flags to
 * OrderRepository.loadOrders unchanged. An override cannot redeclare default values, so callers
 * that leave out the flags get false from the interface.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.response.GetOrderResponseResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetOrderUseCaseImpl @Inject constructor(private val repository: OrderRepository) : GetOrdersUseCase {
    override fun invoke(
        startDate: Long,
        endDate: Long,
        needFetchArchive: Boolean,
        fetchingArchive: Boolean,
    ): Flow<ResResult<GetOrderResponseResponseItem>> =
        repository.loadOrders(startDate, endDate, needFetchArchive, fetchingArchive)
}
