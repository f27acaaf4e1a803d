package com.velvania.shopper.analytic.insider

internal fun InsiderAnalyticFunctions.visitListingPage(taxonomy: String) {
    // The taxonomy is passed on unchanged, and the call is skipped when delegate is null.
    delegate?.visitListingPage(taxonomy)
}
