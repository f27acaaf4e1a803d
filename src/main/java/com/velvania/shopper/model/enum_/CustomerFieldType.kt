/*
 * Ties each kind of customer form field to the layout resource that draws it; getFieldTypeByKey
 * picks the kind from the field's type and key.
 */
package com.velvania.shopper.model.enum_

import com.velvania.shopper.R

/**
 * What kind of form field a customer field (customer/getFields) is, with the layout that shows it;
 * Empty is a field the form doesn't show.
 */
enum class CustomerFieldType(val resId: Int?) {
    /**
     * Only Empty has a null resId, so code that inflates a layout must skip it.
     */
    Empty(null),
    Password(R.layout.customer_information_password_text_input),
    CheckBoxWithClikableText(R.layout.customer_information_check_box_with_text),
    EditText(R.layout.customer_information_edit_text),
    EditTextArea(R.layout.customer_information_edit_text_area),
    Phone(R.layout.customer_information_phone),
    Gender(R.layout.customer_information_gender),
    Spinner(R.layout.customer_information_spinner),
    RadioGroup(R.layout.customer_information_radio_group),
    Note(R.layout.customer_information_note),
    TextView(R.layout.customer_information_text_view)
}
