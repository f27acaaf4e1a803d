/*
 * Collects the details of a price alarm for a product in mutable, serializable properties that
 * start out empty or zero.
 */
package com.velvania.model.data

import java.io.Serializable

class AddAlarmData : Serializable {

    var productId          : String = ""
    var currentPrice       : Double = 0.0
    var currency           : String = ""
    var vatIncluded        : String = ""
    var alarmPrice         : Double = 0.0
    var alarmDay           : Int = 0
    var subProductId       : String? = ""

    /**
     * Builds a one-line labelled summary of every field; a null subProductId appears as "null".
     */
    override fun toString(): String {
        return "Product Id -> "+productId+" CurrentPrice -> "+currentPrice+" Currency -> "+currency+" VatIncluded -> "+vatIncluded+" AlarmPrice -> "+alarmPrice+" AlarmDay -> "+alarmDay+" SubProductId -> "+subProductId
    }

}
