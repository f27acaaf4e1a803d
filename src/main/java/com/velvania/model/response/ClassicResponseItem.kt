package com.velvania.model.response

/**
 * An answer that carries only success and message (delete, cancel, forgot password…).
 */
class ClassicResponseItem : BaseResponse()
