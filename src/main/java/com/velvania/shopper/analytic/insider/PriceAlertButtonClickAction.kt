/*
 * Holds a price alert click for one product, with the validity period and alarm price kept as
 * Doubles, and hands all three to the delegate on invoke.
 */
package com.velvania.shopper.analytic.insider

private class PriceAlertButtonClickAction(
    private val productID: String,
    private val periodValidity: Double,
    private val alarmPrice: Double
) {
    /**
     * Nothing is sent while InsiderAnalyticFunctions.delegate is null.
     */
    fun invoke() {
        InsiderAnalyticFunctions.delegate?.priceAlertButtonClick(
            productID = productID,
            periodValidity = periodValidity,
            alarmPrice = alarmPrice
        )
    }
}
