package com.velvania.model.response

/**
 * The Hopi sign-in answer.
 */
class HopiSigninResponse : BaseResponse()
