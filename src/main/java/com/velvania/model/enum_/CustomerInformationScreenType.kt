package com.velvania.model.enum_

/**
 * What the customer information screen is opened for.
 */
enum class CustomerInformationScreenType {
    Update,
    CustomerRegister,
    DealerRegister
}
