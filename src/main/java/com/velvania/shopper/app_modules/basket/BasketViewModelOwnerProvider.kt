/*
 * Returns the same Fragment on every call, as a no-argument provider.
 */
package com.velvania.shopper.app_modules.basket

import androidx.fragment.app.Fragment

class BasketViewModelOwnerProvider(private val thisViewModels: Fragment) : () -> Fragment {

	override fun invoke() = thisViewModels
}
