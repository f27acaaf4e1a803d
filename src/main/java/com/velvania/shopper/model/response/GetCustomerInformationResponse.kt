package com.velvania.shopper.model.response

import com.velvania.model.response.BaseResponse
import com.velvania.shopper.model.data.CustomerInformationItem

/**
 * The answer to reading or updating the customer's account (mobile/getCustomer, mobile/updateCustomer):
 * the account, as its one entry of list.
 */
class GetCustomerInformationResponse : BaseResponse() {
    val list: List<CustomerInformationItem> = listOf()
}
