/*
 * Fetches and deletes alarms through Service, with each call wrapped in apiResponse and returned
 * as a cold Flow of ResResult. Both methods choose a platform or regular endpoint from
 * platformControl on the request parameters. They run the wrapped call on Dispatchers.IO and
 * re-emit its values downstream.
 */
package com.velvania.shopper.app_modules.alarm

import com.velvania.shopper.app_modules.product_gallery.apiResponse
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.FetchAlarmListResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.domain.repository.AlarmRepository
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.platformControl
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AlarmRepositoryImpl @Inject constructor(
    private val service: Service
) : BaseRepository(), AlarmRepository {
    /**
     * Nothing runs until collected; flowOn moves only the apiResponse work to IO, while emit stays
     * in the collector's context.
     */
    override fun getAlarmList(alarmType: AlarmType): Flow<ResResult<FetchAlarmListResponseItem>> = flow {
        apiResponse {
            // Asks for product data with each alarm, filtered by the enum's type value and sorted
            // newest record first.
            val param = Config.defaultParams.apply {
                put("AlarmType", alarmType.type)
                put("FetchProductData", true)
                put("orderby", "RecordTime DESC")
            }
            // Platform endpoint first when the platform check passes, otherwise the regular endpoint
            param.platformControl()?.let { service.getAlarmListPlatform(param) } ?: run {
                service.getAlarmList(param)
            }
        }.flowOn(Dispatchers.IO).collect(this::emit)
    }

    override fun deleteAlarm(alarmId: String): Flow<ResResult<ClassicResponseItem>> = flow {
        apiResponse {
            // Only the default parameters are sent; the alarm id goes to either endpoint as a
            // separate argument.
            val param = Config.defaultParams
            param.platformControl()?.let { service.deleteAlarmPlatform(alarmId, param) } ?: run {
                service.deleteAlarm(alarmId, param)
            }
        }.flowOn(Dispatchers.IO).collect(this::emit)
    }
}
