/*
 * Represents an outcome as either a success value or a coded error.
 */
package com.velvania.shopper.refactoring.core

import com.velvania.model.MessageItem

sealed class ResResult<T> {
    data class Success<T>(
        val result: T,
    ) : ResResult<T>()

    /**
     * Only errorCode is required; the other fields default to null.
     */
    data class Error<T>(
        val message: String? = null,
        val errorCode: String,
        val messageItem: List<MessageItem>? = null,
    ) : ResResult<T>()
}
