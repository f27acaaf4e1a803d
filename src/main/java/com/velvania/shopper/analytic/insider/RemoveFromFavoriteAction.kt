/*
 * Captures a product's ID, name and size, plus its category ID and name, as non-null strings at
 * construction, and invoke forwards all five unchanged to the delegate's removeFromFavorite call
 * by parameter name.
 */
package com.velvania.shopper.analytic.insider

private class RemoveFromFavoriteAction(
    private val productID: String,
    private val productName: String,
    private val productSize: String,
    private val categoryId: String,
    private val categoryName: String
) {
    fun invoke() {
        // With no delegate set, nothing is sent.
        InsiderAnalyticFunctions.delegate?.removeFromFavorite(
            productID =productID,
            productName = productName,
            productSize = productSize,
            categoryId = categoryId,
            categoryName = categoryName
        )
    }
}
