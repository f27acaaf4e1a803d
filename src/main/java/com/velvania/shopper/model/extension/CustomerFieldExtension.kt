/*
 * Chooses the form field kind for a customer field by matching its lower-cased type and key
 * against fixed strings.
 */
package com.velvania.shopper.model.extension

import com.velvania.shopper.model.data.CustomerFieldModel
import com.velvania.shopper.model.enum_.CustomerFieldType

/**
 * The form field kind of a customer field, from its type (and, for passwords and gender, its key):
 * password fields, checkboxes (consents whose text carries links), text, long text, phone, gender,
 * lists, single choices, notes and read-only values; Empty for a type the form doesn't know.
 */
fun getFieldTypeByKey(model: CustomerFieldModel): CustomerFieldType {
    // A null type becomes "" and ends in Empty, unless the key contains "password".
    val type = model.type.orEmpty().lowercase()
    val key = model.key.orEmpty().lowercase()
    // The first true branch wins. A key containing password beats any type, and a gender key with
    // select or radio becomes Gender before the Spinner or RadioGroup branches. Type "Select" with
    // key "City" gives Spinner.
    return when {
        type == "password" || key.contains("password") -> CustomerFieldType.Password
        type == "checkbox" || type == "check_box_clickable_text" -> CustomerFieldType.CheckBoxWithClikableText
        key == "gender" && (type == "select" || type == "radio") -> CustomerFieldType.Gender
        type == "text" || type == "email" || type == "number" || type == "date" -> CustomerFieldType.EditText
        type == "textarea" -> CustomerFieldType.EditTextArea
        type == "phone" -> CustomerFieldType.Phone
        type == "select" -> CustomerFieldType.Spinner
        type == "radio" -> CustomerFieldType.RadioGroup
        type == "note" -> CustomerFieldType.Note
        type == "readonly" -> CustomerFieldType.TextView
        else -> CustomerFieldType.Empty
    }
}
