/*
 * Suspends until the request flow completes, running it on the IO dispatcher and passing each
 * emission to the fragment's collector.
 */
package com.velvania.shopper.app_modules.order

import com.velvania.shopper.app_modules.product_gallery.apiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun OrderDetailFragment.collectOrderDetails() {
    val repository = baseRepository
    repository.apiResponse { repository.orderDetailRequest() }
        .flowOn(Dispatchers.IO)
        .collect(collector)
}
