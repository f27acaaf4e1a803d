/*
 * Binds the account answer to CustomerInformationItem through the shared FlexibleDataResponse
 * base.
 */
package com.velvania.shopper.model.response

import com.velvania.model.response.FlexibleDataResponse
import com.velvania.shopper.model.data.CustomerInformationItem

/**
 * The answer to reading or updating the customer's account (mobile/getCustomer, mobile/updateCustomer):
 * the account, as the one entry of list (data given as the account or as a list holding it).
 */
class GetCustomerInformationResponse : FlexibleDataResponse<CustomerInformationItem>() {
    /**
     * The base needs the class at run time, because its type argument is erased.
     */
    override fun getDataClass(): Class<CustomerInformationItem> = CustomerInformationItem::class.java
}
