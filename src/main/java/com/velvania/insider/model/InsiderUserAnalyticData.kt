/*
 * Holds one immutable snapshot of a user's identity, contact, consent and location attributes, and
 * every field has a default.
 */
package com.velvania.insider.model

/**
 * Most fields default to null, meaning unknown, but gender defaults to an empty string, push
 * opt-in to true and location opt-in to false.
 */
data class InsiderUserAnalyticData(
    val email: String? = null,
    val customerId: String? = null,
    val customerName: String? = null,
    val customerSurname: String? = null,
    val appLanguage: String? = null,
    val facebookId: String? = null,
    val mailNotify: Boolean? = null,
    val smsNotify: Boolean? = null,
    val phoneNumber: String? = null,
    val gender: String? = "",
    val pushOpIn: Boolean = true,
    val locationOpIn: Boolean = false,
    val isLogin: Boolean? = null,
    val province: String = "",
    val district: String = "",
)
