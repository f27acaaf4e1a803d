package com.velvania.shopper.model.response

import com.velvania.model.response.BaseResponse

/**
 * The home showcase answer (mobile/index).
 */
class IndexResponseItem : BaseResponse()
