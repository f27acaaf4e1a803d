package com.velvania.shopper.app_modules.basket

import com.velvania.shopper.app_modules.login_logout.LoginActivity

/**
 * Has the same body as authLoginObserverLogOut2, a Google sign-out only.
 */
suspend fun BasketFragment.authLoginObserverLogOut5() {
    LoginActivity.googleLogOut()
}
