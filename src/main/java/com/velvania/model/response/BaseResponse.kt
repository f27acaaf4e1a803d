/*
 * Open so that each answer type subclasses it. Gson fills success and message along with the
 * subclass fields, and success stays false when absent.
 */
package com.velvania.model.response

import com.velvania.model.MessageItem

/**
 * Common envelope of the platform's answers: success and the messages list (code and texts) sit
 * beside the answer's own fields in the same JSON object.
 */
open class BaseResponse {
    var success: Boolean = false
    var message: List<MessageItem>? = null
}
