/*
 * The basket screen implements this. AddBasketDialogFragment calls onClick with its root view once
 * a product is in the cart.
 */
package com.velvania.shopper.app_modules.basket

import android.view.View

/**
 * What the basket's rows and dialogs ask of the basket screen: load the basket again (after a campaign product was
 * added) and open a link in the basket's web view.
 */
interface BasketRecyclerViewListener {
    fun onClick(view: View)
    fun openWebview(url: String)
}
