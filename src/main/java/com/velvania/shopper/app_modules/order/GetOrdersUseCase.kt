/*
 * startDate and endDate bound the range, as taken from the activity's time filters; both flags
 * default to false, so a plain call asks for the range without any archive handling.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.model.response.GetOrderResponseResponseItem
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow

/**
 * The orders list of one time range: the regular orders, or with fetchingArchive the archived ones.
 */
interface GetOrdersUseCase {
    operator fun invoke(
        startDate: Long,
        endDate: Long,
        needFetchArchive: Boolean = false,
        fetchingArchive: Boolean = false,
    ): Flow<ResResult<GetOrderResponseResponseItem>>
}
