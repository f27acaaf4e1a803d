package com.velvania.model.response

/**
 * The order return answer.
 */
class GetOrderReturnResponse : BaseResponse()
