/*
 * Lets form code read and write a CustomerModel by field key through a table of property
 * references, so one call serves every field; keys the table lacks are kept in extraFields.
 */
package com.velvania.shopper.model.extension

import com.velvania.shopper.model.data.CustomerModel
import kotlin.reflect.KMutableProperty1

/**
 * The customer properties by form field key (customer/getFields keys such as Name, Mobile or
 * mobile_phone), compared without case and underscores. Keys with no property live in extraFields.
 */
private val customerProperties: Map<String, KMutableProperty1<CustomerModel, String>> = mapOf(
    "name" to CustomerModel::name,
    "surname" to CustomerModel::surname,
    "gender" to CustomerModel::gender,
    "birthdate" to CustomerModel::birthdate,
    "phone" to CustomerModel::phone,
    "mobile" to CustomerModel::mobile,
    "mobilephone" to CustomerModel::mobile,
    "officephone" to CustomerModel::officePhone,
    "address" to CustomerModel::address,
    "postcode" to CustomerModel::postcode,
    "citycode" to CustomerModel::cityCode,
    "city" to CustomerModel::city,
    "towncode" to CustomerModel::townCode,
    "town" to CustomerModel::town,
    "district" to CustomerModel::district,
    "country" to CustomerModel::country,
    "taxoffice" to CustomerModel::taxOffice,
    "taxno" to CustomerModel::taxNo,
    "companyname" to CustomerModel::companyName,
    "identityno" to CustomerModel::identityNo,
    "field1" to CustomerModel::field1,
    "field2" to CustomerModel::field2,
    "field3" to CustomerModel::field3,
    "field4" to CustomerModel::field4,
    "field5" to CustomerModel::field5,
    "field6" to CustomerModel::field6,
    "field7" to CustomerModel::field7,
    "field8" to CustomerModel::field8,
    "field9" to CustomerModel::field9,
    "field10" to CustomerModel::field10,
    "field11" to CustomerModel::field11,
    "field12" to CustomerModel::field12,
    "field13" to CustomerModel::field13,
    "field14" to CustomerModel::field14,
    "field15" to CustomerModel::field15,
    "representative" to CustomerModel::representativeCode,
    "representativecode" to CustomerModel::representativeCode,
    "smscode" to CustomerModel::smsCode,
    "password" to CustomerModel::password,
    "email" to CustomerModel::email
)

/**
 * Drops underscores and lower-cases before the lookup, so "mobile_phone", "Mobile_Phone" and
 * "MobilePhone" all become "mobilephone" and reach mobile; unknown keys give null.
 */
private fun propertyOf(key: String) = customerProperties[key.replace("_", "").lowercase()]

/**
 * Two keys can share a property, as representative and representativecode do, so the later set of
 * either one wins.
 */
fun CustomerModel.setValueByKey(key: String, value: String) {
    val property = propertyOf(key)
    // An unknown key is stored as given, without normalising, so "Extra_A" and "extra_a" are
    // separate extraFields entries.
    if (property != null) property.set(this, value) else extraFields[key] = value
}

/**
 * A known key always reads its property, even when extraFields holds the same key; otherwise it
 * reads the exact extraFields entry, or "" when there is none.
 */
fun CustomerModel.getValueByKey(key: String): String =
    propertyOf(key)?.get(this) ?: extraFields[key] ?: ""
