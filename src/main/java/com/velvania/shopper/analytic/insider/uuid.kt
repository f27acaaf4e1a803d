package com.velvania.shopper.analytic.insider

suspend fun uuid() {
    // Takes no input, and the call is skipped when delegate is null.
    InsiderAnalyticFunctions.delegate?.uuid()
}
