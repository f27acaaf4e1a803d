package com.velvania.model.response

/**
 * The orders answer of the new orders page.
 */
class GetOrderResponseResponseItem : BaseResponse()
