package com.velvania.shopper.model.extension

import com.velvania.shopper.model.data.CustomerFieldModel
import com.velvania.shopper.model.enum_.CustomerFieldType

/**
 * The form field kind of a customer field, from its type (and, for passwords, its key): password
 * fields, checkboxes (consents whose text carries links), and Empty for the rest.
 */
fun getFieldTypeByKey(model: CustomerFieldModel): CustomerFieldType {
    val type = model.type.orEmpty().lowercase()
    val key = model.key.orEmpty().lowercase()
    return when {
        type == "password" || key.contains("password") -> CustomerFieldType.Password
        type == "checkbox" -> CustomerFieldType.CheckBoxWithClikableText
        else -> CustomerFieldType.Empty
    }
}
