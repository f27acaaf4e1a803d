package com.velvania.shopper.analytic.insider

suspend fun uuid(userId: String) {
    // The call is skipped when delegate is null.
    InsiderAnalyticFunctions.delegate?.uuid(userId)
}
