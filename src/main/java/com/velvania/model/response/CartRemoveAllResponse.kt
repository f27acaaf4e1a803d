package com.velvania.model.response

/**
 * The empty-the-cart answer.
 */
class CartRemoveAllResponse : BaseResponse()
