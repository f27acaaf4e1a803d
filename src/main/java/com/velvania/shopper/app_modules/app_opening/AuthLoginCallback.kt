/*
 * Lets AuthLoginRepository report the token request's result to its caller.
 */
package com.velvania.shopper.app_modules.app_opening

/**
 * The outcome of the start chain's token step (AuthLoginRepository).
 */
interface AuthLoginCallback {
    fun successAuthLogin()
    fun failedAuthLogin(message: String)
}
