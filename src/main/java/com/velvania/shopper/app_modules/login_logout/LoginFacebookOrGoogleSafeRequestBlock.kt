/*
 * Holds an already-obtained customer-check response and returns it unchanged when invoked.
 */
package com.velvania.shopper.app_modules.login_logout

import com.velvania.model.response.CustomerCheckResponseItem
import retrofit2.Response

class LoginFacebookOrGoogleSafeRequestBlock(private val safeRequest: Response<CustomerCheckResponseItem>) {

    suspend operator fun invoke() = safeRequest
}
