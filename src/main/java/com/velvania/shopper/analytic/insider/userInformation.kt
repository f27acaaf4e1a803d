/*
 * Passes the user's email, phone number and id to the analytics delegate when present.
 */
package com.velvania.shopper.analytic.insider

suspend fun userInformation(email: String, phoneNumber: String, userId: String) {
    InsiderAnalyticFunctions.delegate?.userInformation(email = email, phoneNumber = phoneNumber, userId = userId)
}
