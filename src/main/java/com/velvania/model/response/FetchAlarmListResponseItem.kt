/*
 * Each AlarmEntity is one alarm; list stays empty when none are sent.
 */
package com.velvania.model.response

import com.velvania.model.data.AlarmEntity

/**
 * The customer's price and stock alarms answer.
 */
class FetchAlarmListResponseItem : BaseResponse() {
    val list: List<AlarmEntity> = ArrayList()
}
