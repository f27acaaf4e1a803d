package com.velvania.model

import com.velvania.model.response.BaseResponse
import java.io.Serializable

/**
 * The shop's stores (branch offices) answer. distance is filled locally from the device location.
 */
class OurStoresItem : BaseResponse() {
    val data: MutableList<DataBean>? = null

    class DataBean : Serializable {
        var branchOfficeCode: String? = null
        var branchOfficeName: String? = null
        var address: String? = null
        var neighbourhood: String? = null
        var district: String? = null
        var city: String? = null
        var country: String? = null
        var tel1: String? = null
        var latitude: Double = 0.0
        var longitude: Double = 0.0
        @Transient
        var distance: Double = 0.0
    }
}
