/*
 * GetAddressFieldsResponse looks up each field's settings by addressFieldName, so changing a name
 * silently loses that field's visibility. Fields without a constant here, such as neighborhood and
 * map_address, are looked up by their literal names.
 */
package com.velvania.model.enum_

/**
 * The address form fields; addressFieldName is the field_name the address field settings and the
 * address answers use for each.
 */
enum class AddressFieldType(val addressFieldName: String) {
    Title("title"),
    FullName("fullname"),
    IdentityNumber("identity_number"),
    Nationality("nationality"),
    IsCompanyActive("is_company_active"),
    Company("company"),
    TaxOffice("tax_office"),
    TaxNumber("tax_number"),
    HasEInvoice("has_e_invoice"),
    PostCode("post_code"),
    Country("country"),
    Province("province"),
    City("city"),
    Town("town"),
    District("district"),
    Address("address"),
    MobilePhone("mobile_phone"),
    HomePhone("home_phone")
}
