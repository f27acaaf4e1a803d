/*
 * Lets BasketFragment be passed as a function that forwards a personalization item and its integer
 * to personalizationImageUploadClicked.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.PersonalizationItem

private class PersonalizationUploadCallback(private val receiver: BasketFragment) : (PersonalizationItem, Int) -> Unit {

    override fun invoke(p1: PersonalizationItem, p2: Int) {
        receiver.personalizationImageUploadClicked(p1, p2)
    }
}
