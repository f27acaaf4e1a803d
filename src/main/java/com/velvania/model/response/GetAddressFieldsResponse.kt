/*
 * Each visibility property is a getter that searches data anew through visibilityOf. It matches a
 * field's fieldName against an AddressFieldType name or a literal, so nothing is cached and data
 * may list the fields in any order.
 */
package com.velvania.model.response

import com.velvania.model.data.AddressFieldModel
import com.velvania.model.enum_.AddressFieldType

/**
 * The address form settings answer: which fields the form shows and how each is checked.
 */
class GetAddressFieldsResponse : BaseResponse() {
    /**
     * Null when the answer has no data key; every visibility then reads null.
     */
    val data: List<AddressFieldModel>? = null

    /** A field's show_mobile setting ("1": shown), null when the shop sent no settings for it. */
    private fun visibilityOf(fieldName: String): String? = data?.firstOrNull { it.fieldName == fieldName }?.showMobile

    /**
     * Example: when data holds an entry with fieldName "title" and showMobile "1",
     * addressNameVisibility gives "1", and without such an entry it gives null. With duplicate
     * entries, the first one wins.
     */
    val addressNameVisibility: String? get() = visibilityOf(AddressFieldType.Title.addressFieldName)
    val addressFullNameVisibility: String? get() = visibilityOf(AddressFieldType.FullName.addressFieldName)
    val countryVisibility: String? get() = visibilityOf(AddressFieldType.Country.addressFieldName)
    /**
     * stateVisibility reads the province field.
     */
    val stateVisibility: String? get() = visibilityOf(AddressFieldType.Province.addressFieldName)
    val cityVisibility: String? get() = visibilityOf(AddressFieldType.City.addressFieldName)
    val townVisibility: String? get() = visibilityOf(AddressFieldType.Town.addressFieldName)
    val districtVisibility: String? get() = visibilityOf(AddressFieldType.District.addressFieldName)
    /**
     * neighborhood and map_address have no AddressFieldType constant, so their names are written
     * out here.
     */
    val neighborhoodVisibility: String? get() = visibilityOf("neighborhood")
    val addressLineVisibility: String? get() = visibilityOf(AddressFieldType.Address.addressFieldName)
    val identityNumberVisibility: String? get() = visibilityOf(AddressFieldType.IdentityNumber.addressFieldName)
    val zipCodeVisibility: String? get() = visibilityOf(AddressFieldType.PostCode.addressFieldName)
    val homePhoneVisibility: String? get() = visibilityOf(AddressFieldType.HomePhone.addressFieldName)
    val cellPhoneVisibility: String? get() = visibilityOf(AddressFieldType.MobilePhone.addressFieldName)
    val companyVisibility: String? get() = visibilityOf(AddressFieldType.Company.addressFieldName)
    val taxOfficeVisibility: String? get() = visibilityOf(AddressFieldType.TaxOffice.addressFieldName)
    val taxNumberVisibility: String? get() = visibilityOf(AddressFieldType.TaxNumber.addressFieldName)
    val mapAddressVisibility: String? get() = visibilityOf("map_address")

    /** The individual/corporate choice is offered when the shop shows its is_company_active field. */
    val isAddressTypeSelectVisible: String? get() = visibilityOf(AddressFieldType.IsCompanyActive.addressFieldName)
}
