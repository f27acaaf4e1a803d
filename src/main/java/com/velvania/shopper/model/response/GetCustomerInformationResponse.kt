package com.velvania.shopper.model.response

import com.velvania.model.response.BaseResponse

/**
 * The answer to reading or updating the customer's account (mobile/getCustomer, mobile/updateCustomer).
 */
class GetCustomerInformationResponse : BaseResponse()
