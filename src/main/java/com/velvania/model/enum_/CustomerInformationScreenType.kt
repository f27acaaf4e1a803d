/*
 * CustomerRegister asks for "register" and DealerRegister for "dealer"; the constant names differ
 * from their keys.
 */
package com.velvania.model.enum_

/**
 * What the customer information screen is opened for; apiKey is the field set asked for it
 * (customer/getFields/{apiKey}/MobileApp).
 */
enum class CustomerInformationScreenType(val apiKey: String) {
    Update("update"),
    CustomerRegister("register"),
    DealerRegister("dealer")
}
