/*
 * Signs the user out by calling LoginActivity.googleLogOut and does nothing else.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import com.velvania.shopper.app_modules.login_logout.LoginActivity

internal fun CustomerInformationManagementFragment.deleteAccountAndLogout() {
    LoginActivity.googleLogOut()
}
