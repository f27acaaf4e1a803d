/*
 * Receives the result of an add-to-cart request and also inherits the base and API-error
 * callbacks.
 */
package com.velvania.shopper.app_modules.add_to_cart

import com.velvania.model.data.AddCartData
import com.velvania.shopper.api.callback.ApiErrorCallback
import com.velvania.shopper.app_modules.base.BaseCallback

interface AddToCartCallback : BaseCallback, ApiErrorCallback {
    fun addToCartSuccess(data: AddCartData, cartCount: Double, message: String, willShowGoCartDialog: Boolean)
    /**
     * Failure returns the AddCartData along with an error code string.
     */
    fun addToCartFailed(data: AddCartData, message: String, errorCode: String)
}
