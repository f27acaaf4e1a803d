/*
 * Holds an InsiderProductObjectData and, on invoke, passes that same object to the delegate's
 * productObject call, doing nothing without a delegate.
 */
package com.velvania.shopper.analytic.insider

import com.velvania.insider.model.InsiderProductObjectData

private class ProductObjectAction(private val productObjectData: InsiderProductObjectData) {
    fun invoke() {
        InsiderAnalyticFunctions.delegate?.productObject(productObjectData = productObjectData)
    }
}
