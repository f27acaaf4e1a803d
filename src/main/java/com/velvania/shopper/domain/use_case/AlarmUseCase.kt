/*
 * The two invoke overloads are chosen by argument type: an AlarmType loads that list as
 * AlarmUIData rows, while an alarm id String deletes that alarm.
 */
package com.velvania.shopper.domain.use_case

import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.app_modules.alarm.AlarmType
import com.velvania.shopper.app_modules.alarm.AlarmUIData
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow

/**
 * The alarm list screens' work: the rows of one alarm type, and deleting an alarm.
 */
interface AlarmUseCase {
    operator fun invoke(alarmType: AlarmType): Flow<ResResult<List<AlarmUIData>>>
    operator fun invoke(alarmId: String): Flow<ResResult<ClassicResponseItem>>
}
