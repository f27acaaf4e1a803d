package com.velvania.model.response

/**
 * The customer registration answer.
 */
class AddCustomerResponseItem : BaseResponse()
