package com.velvania.model.response

import com.velvania.model.data.AddressFieldModel

/**
 * The address form settings answer: which fields the form shows and how each is checked.
 */
class GetAddressFieldsResponse : BaseResponse() {
    val data: List<AddressFieldModel>? = null
}
