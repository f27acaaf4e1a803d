/*
 * An extension on BasketFragment whose body uses nothing of the fragment and only calls
 * LoginActivity.googleLogOut.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.shopper.app_modules.login_logout.LoginActivity

/**
 * Only the Google session is signed out in this step.
 */
suspend fun BasketFragment.authLoginObserverLogOut() {
    LoginActivity.googleLogOut()
}
