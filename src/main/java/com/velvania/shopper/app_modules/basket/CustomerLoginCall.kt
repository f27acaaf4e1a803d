/*
 * Builds the customer login request parameters, adding the customer id, the stored utm values and
 * a login redirect URL, then sends them through the repository's API service.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.response.CustomerLoginResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.util.Share
import retrofit2.Response

internal class CustomerLoginCall(private val repository: BasketRepositoryImpl) {
    suspend operator fun invoke(): Response<CustomerLoginResponseItem> {
        val params = Config.defaultParams
        params["customerId"] = CustomerValues.customerId

        val sendheapParams = arrayOf(
            "utm_sourceSendheap",
            "utm_mediumSendheap",
            "utm_campaignSendheap",
            "utm_source",
            "utm_medium"
        )
        // Every key is present in the map, and a missing stored value becomes "", so the !!
        // lookups below cannot fail.
        val sendheapValues = sendheapParams.associateWith { Share.getString(it, "") }

        // The plain utm_source is sent only when the Sendheap source is blank. For example, a
        // stored Sendheap source of "mail" leaves utm_source unchanged in params.
        if (sendheapValues["utm_sourceSendheap"]!!.isBlank()) params["utm_source"] =
            sendheapValues["utm_source"]!!
        if (sendheapValues["utm_mediumSendheap"]!!.isBlank()) params["utm_medium"] =
            sendheapValues["utm_medium"]!!

        // Only the path differs between the branches: "/payment" when the flag equals "0",
        // otherwise an empty path.
        params["loginRedirectUrl"] = if (InitConstants.adressayfasiniwebviewgoster == "0") {
            repository.nativeOrWebViewLoginRedirectUrl(
                "/payment",
                sendheapValues["utm_sourceSendheap"]!!,
                sendheapValues["utm_mediumSendheap"]!!,
                sendheapValues["utm_campaignSendheap"]!!,
                sendheapValues["utm_source"]!!,
                sendheapValues["utm_medium"]!!
            )
        } else {
            repository.nativeOrWebViewLoginRedirectUrl(
                "",
                sendheapValues["utm_sourceSendheap"]!!,
                sendheapValues["utm_mediumSendheap"]!!,
                sendheapValues["utm_campaignSendheap"]!!,
                sendheapValues["utm_source"]!!,
                sendheapValues["utm_medium"]!!
            )
        }
        return repository.apiProvider.service.customerLogin(params)
    }
}
