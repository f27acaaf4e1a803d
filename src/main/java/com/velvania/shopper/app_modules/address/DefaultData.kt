/*
 * Holds constants that the address form compares server values against. TAX_OFFICE_CODE follows
 * AddressFieldType.TaxOffice's field name, so the two stay in step.
 */
package com.velvania.shopper.app_modules.address

import com.velvania.model.enum_.AddressFieldType

/**
 * Fixed values the address form compares against: the country whose districts come as a list
 * (elsewhere the district is typed by hand) and the code that marks tax-office entries in the
 * customer tax answer.
 */
object DefaultData {
    const val COUNTRY_TURKEY = "TR"
    val TAX_OFFICE_CODE: String = AddressFieldType.TaxOffice.addressFieldName
}
