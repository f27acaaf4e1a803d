/*
 * Adds a list of AddressModel entries to BaseResponse's fields for the addresses answer.
 */
package com.velvania.model.response

import com.google.gson.annotations.SerializedName
import com.velvania.model.data.AddressModel

/**
 * The customer's addresses answer.
 */
class GetAddressesResponse : BaseResponse() {
    /**
     * Gson reads the JSON key data into list, which starts as an empty list.
     */
    @SerializedName("data")
    var list: List<AddressModel> = ArrayList()
}
