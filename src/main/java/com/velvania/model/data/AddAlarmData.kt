package com.velvania.model.data

import java.io.Serializable

class AddAlarmData : Serializable {

    var ProductId          : String = ""
    var CurrentPrice       : Double = 0.0
    var Currency           : String = ""
    var VatIncluded        : String = ""
    var AlarmPrice         : Double = 0.0
    var AlarmDay           : Int = 0
    var SubProductId       : String? = ""

    /**
     * Lists all seven fields; SubProductId alone is nullable and prints as "null" when unset.
     */
    override fun toString(): String {
        return "Product Id -> "+ProductId+" CurrentPrice -> "+CurrentPrice+" Currency -> "+Currency+" VatIncluded -> "+VatIncluded+" AlarmPrice -> "+AlarmPrice+" AlarmDay -> "+AlarmDay+" SubProductId -> "+SubProductId
    }

}
