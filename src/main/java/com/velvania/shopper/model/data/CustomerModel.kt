package com.velvania.shopper.model.data

/**
 * The customer as the registration and account form fill it (customer/addCustomers and
 * mobile/updateCustomer send it as their data). Fields the form has no property for go to
 * extraFields, under the form field's key.
 */
data class CustomerModel(
    var name: String = "",
    var surname: String = "",
    var gender: String = "",
    var birthdate: String = "",
    var phone: String = "",
    var mobile: String = "",
    var officePhone: String = "",
    var address: String = "",
    var postcode: String = "",
    var cityCode: String = "",
    var city: String = "",
    var townCode: String = "",
    var town: String = "",
    var district: String = "",
    var country: String = "",
    var taxOffice: String = "",
    var taxNo: String = "",
    var companyName: String = "",
    var identityNo: String = "",
    var field1: String = "",
    var field2: String = "",
    var field3: String = "",
    var field4: String = "",
    var field5: String = "",
    var field6: String = "",
    var field7: String = "",
    var field8: String = "",
    var field9: String = "",
    var field10: String = "",
    var field11: String = "",
    var field12: String = "",
    var field13: String = "",
    var field14: String = "",
    var field15: String = "",
    var representativeCode: String = "",
    var smsCode: String = "",
    var password: String = "",
    var email: String = "",
    val extraFields: HashMap<String, String> = hashMapOf()
)
