/*
 * Both calls return a Flow of ResResult, so callers branch on Success or Error in what it emits.
 */
package com.velvania.shopper.domain.repository

import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.FetchAlarmListResponseItem
import com.velvania.shopper.app_modules.alarm.AlarmType
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow

/**
 * The customer's alarms on the shop: one list per alarm type, and deleting one.
 */
interface AlarmRepository {
    /**
     * The AlarmType argument picks which list is fetched.
     */
    fun getAlarmList(alarmType: AlarmType): Flow<ResResult<FetchAlarmListResponseItem>>
    fun deleteAlarm(alarmId: String): Flow<ResResult<ClassicResponseItem>>
}
