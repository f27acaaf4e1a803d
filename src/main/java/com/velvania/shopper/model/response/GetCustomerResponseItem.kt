package com.velvania.shopper.model.response

import com.velvania.model.response.BaseResponse

/**
 * The answer to the customer's password change.
 */
class GetCustomerResponseItem : BaseResponse()
