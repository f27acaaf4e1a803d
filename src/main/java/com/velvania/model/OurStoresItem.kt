/*
 * Gson fills each DataBean from the JSON answer, and sorting data goes through compareTo on
 * distance. Every entry's distance must be set before sorting, or entries still at 0.0 come first.
 */
package com.velvania.model

import com.velvania.model.response.BaseResponse
import java.io.Serializable

/**
 * The shop's stores (branch offices) answer. distance is filled locally from the device location; the names the
 * list filters on read as empty when the answer leaves them out.
 */
class OurStoresItem : BaseResponse() {
    val data: MutableList<DataBean>? = null

    class DataBean : Serializable, Comparable<DataBean> {
        var branchOfficeCode: String? = null
        var branchOfficeName: String = ""
        var address: String = ""
        var neighbourhood: String = ""
        var district: String = ""
        var city: String = ""
        var country: String = ""
        var tel1: String? = null
        var latitude: Double = 0.0
        var longitude: Double = 0.0
        /**
         * Transient keeps Gson and Java serialization from reading or writing distance, so it
         * stays 0.0 until set locally.
         */
        @Transient
        var distance: Double = 0.0

        /** Stores sort nearest first. */
        override fun compareTo(other: DataBean): Int = distance.compareTo(other.distance)
    }
}
