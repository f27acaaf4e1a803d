package com.velvania.model.response

/**
 * The customer's price and stock alarms answer.
 */
class FetchAlarmListResponseItem : BaseResponse()
