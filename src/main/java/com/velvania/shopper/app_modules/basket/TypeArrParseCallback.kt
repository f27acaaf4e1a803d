/*
 * Lets BasketFragment be passed as a function that forwards a TypeItem list and two strings, in
 * order, to startTypeArrParse.
 */
package com.velvania.shopper.app_modules.basket

import com.velvania.model.TypeItem

private class TypeArrParseCallback(private val receiver: BasketFragment) : (List<TypeItem>, String, String) -> Unit {

    override fun invoke(p1: List<TypeItem>, p2: String, p3: String) {
        receiver.startTypeArrParse(p1, p2, p3)
    }
}
