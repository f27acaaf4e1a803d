package com.velvania.model.response

/**
 * The product attributes answer.
 */
class ProductAttributesResponse : BaseResponse()
