package com.velvania.shopper.analytic.insider

internal fun InsiderAnalyticFunctions.visitHomePage() {
    // When no delegate is set, the home page visit is dropped without error.
    delegate?.visitHomePage()
}
