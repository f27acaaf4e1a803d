/*
 * Declares the two outcomes of a logout request, each carrying a message string.
 */
package com.velvania.shopper.app_modules.login_logout

/**
 * Told by UserLogoutRepository how a logout ended, with the server's message.
 */
interface UserLogoutCallback {
    fun userLogoutSuccess(message: String)
    fun userLogoutFailed(message: String)
}
