package com.velvania.model.data

import com.velvania.model.response.BaseResponse

/**
 * The customer representative answer of the registration form; nothing reads its content yet.
 */
class GetRepresentativeResponse : BaseResponse()
