/*
 * Serves alarm lists and alarm deletion from the repository as flows of ResResult. The list path
 * collects the repository flow, maps each Success's entity list through the injected ListMapper,
 * and re-emits each Error with its fields copied.
 */
package com.velvania.shopper.app_modules.alarm

import com.velvania.model.data.AlarmEntity
import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.domain.repository.AlarmRepository
import com.velvania.shopper.domain.use_case.AlarmUseCase
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.mapper.ListMapper

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AlarmUseCaseImpl @Inject constructor(
    private val alarmRepository: AlarmRepository,
    private val alarmMapper: ListMapper<AlarmEntity, AlarmUIData>
) : AlarmUseCase {
    override fun invoke(alarmType: AlarmType): Flow<ResResult<List<AlarmUIData>>> {
        // The flow is cold, so the repository is only queried once a collector starts, and again
        // for each new collector.
        return flow {
            alarmRepository.getAlarmList(alarmType)
                .collect { result ->
                    if (result is ResResult.Success){
                        emit(
                            ResResult.Success(
                                result = alarmMapper.map(result.result.list)
                            )
                        )
                    }
                    // A new Error typed for the UI list is built; results that are neither Success
                    // nor Error emit nothing.
                    if (result is ResResult.Error){
                        emit(
                            ResResult.Error(
                                message = result.message,
                                errorCode = result.errorCode,
                                messageItem = result.messageItem
                            )
                        )
                    }
                }
        }
    }

    /**
     * Deletion returns the repository flow unchanged, with no mapping.
     */
    override fun invoke(alarmId: String): Flow<ResResult<ClassicResponseItem>> {
        return alarmRepository.deleteAlarm(alarmId = alarmId)
    }
}
