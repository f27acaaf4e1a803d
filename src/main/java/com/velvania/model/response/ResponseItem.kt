package com.velvania.model.response

/**
 * The basket's platform authentication answer.
 */
class ResponseItem : BaseResponse()
