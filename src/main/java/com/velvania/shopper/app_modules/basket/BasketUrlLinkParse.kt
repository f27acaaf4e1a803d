/*
 * Sends a URL to the link parser as an in-app link; does nothing when the parser is null.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.anlytics.PreviousPage

suspend fun BasketFragment.basketUrlLinkParse(url: String) {
    mobileLinkParser?.startLinkParse(url, PreviousPage.inApp)
}
