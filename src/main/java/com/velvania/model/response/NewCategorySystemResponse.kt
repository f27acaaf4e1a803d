package com.velvania.model.response

/**
 * The category tree answer of the new category system.
 */
class NewCategorySystemResponse : BaseResponse()
