package com.velvania.model.response

/**
 * The platform token refresh answer.
 */
class PlatformRefreshTokenModel : BaseResponse()
