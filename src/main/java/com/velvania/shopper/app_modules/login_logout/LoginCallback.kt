/*
 * Pairs a success and a failure callback for each sign-in path, so an implementer handles both
 * outcomes of every flow.
 */
package com.velvania.shopper.app_modules.login_logout

import com.velvania.model.response.ClassicResponseItem

/**
 * What the login screen is told by LoginPresenter and the registration form: the outcome of a
 * registration, an e-mail/phone login, a Facebook or Google login and a password reset request; each
 * failure carries the server's message ("" when there is none).
 */
interface LoginCallback {
    fun addCustomerFailed(message: String)
    fun addCustomerSuccess()
    fun emailLoginFailed(message: String)
    fun emailLoginSuccess()
    fun facebookLoginFailed(message: String)
    fun facebookLoginSuccess()
    fun forgotPasswordFailed(message: String)
    /**
     * Unlike the other successes, a password reset hands back the server's ClassicResponseItem.
     */
    fun forgotPasswordSuccess(item: ClassicResponseItem)
    fun googleLoginFailed(message: String)
    fun googleLoginSucccess()
}
