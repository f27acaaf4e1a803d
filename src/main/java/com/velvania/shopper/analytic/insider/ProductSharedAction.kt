/*
 * Carries an InsiderProductSharedData and hands it to the delegate's productShared call on invoke,
 * skipping the call when no delegate is set.
 */
package com.velvania.shopper.analytic.insider

import com.velvania.insider.model.InsiderProductSharedData

private class ProductSharedAction(private val productShared: InsiderProductSharedData) {
    fun invoke() {
        InsiderAnalyticFunctions.delegate?.productShared(productShared = productShared)
    }
}
