/*
 * Holds the form fields the server sends for one form.
 */
package com.velvania.shopper.model.response

import com.velvania.model.response.BaseResponse
import com.velvania.shopper.model.data.CustomerFieldModel

/**
 * The fields of the registration or account form (customer/getFields/{type}/MobileApp).
 */
class CustomerFieldsResponse : BaseResponse() {
    /**
     * Stays null when the answer carries no data.
     */
    var data: List<CustomerFieldModel>? = null
}
