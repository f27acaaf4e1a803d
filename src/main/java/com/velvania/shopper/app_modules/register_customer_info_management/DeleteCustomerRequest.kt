/*
 * Sends a delete-customer request with default parameters. It uses the platform endpoint when
 * platformControl returns non-null, and the standard endpoint otherwise.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.util.platformControl
import retrofit2.Response

private suspend fun CustomerRepository.deleteCustomerRequest(): Response<ClassicResponseItem> {

    val params= Config.getDefaultParams()

    val dataParams = params.platformControl()?.let {
        platformService.deleteCustomerPlatform(params)
    }

    return dataParams ?: platformService.deleteCustomer(params)
}
