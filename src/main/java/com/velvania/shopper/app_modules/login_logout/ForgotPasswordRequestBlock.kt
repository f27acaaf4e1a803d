/*
 * Builds the forgot-password request by adding the email and the phone with country code to
 * Config.defaultParams, then passes it to the presenter's service.
 */
package com.velvania.shopper.app_modules.login_logout

import com.velvania.shopper.Config
import com.velvania.shopper.model.LoginDataItem

class ForgotPasswordRequestBlock(
    private val loginData: LoginDataItem,
    private val presenter: LoginPresenter
) {

    suspend operator fun invoke() =
        presenter.service.forgotPassword(Config.defaultParams.apply {
            put("email", loginData.email)
            put("phone", loginData.phoneWithCountryCode)
        })

}
