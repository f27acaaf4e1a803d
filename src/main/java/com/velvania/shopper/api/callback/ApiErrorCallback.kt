/*
 * Declares the callback that hands screens shop errors as ErrorCodes values.
 */
package com.velvania.shopper.api.callback

import com.velvania.shopper.api.model.ErrorCodes

/** A screen told of a shop error by its code (an unknown code comes as ErrorCodes.UnknownError). */
interface ApiErrorCallback {
    fun onErrorWithCode(errorCode: ErrorCodes)
}
