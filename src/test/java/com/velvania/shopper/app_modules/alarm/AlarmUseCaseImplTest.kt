/*
 * Plain JUnit tests of AlarmUseCaseImpl with a hand-written AlarmRepository and ListMapper, run
 * under runBlocking. The use case is invoked as a function: with an AlarmType it lists alarms, and
 * with a String alarm id it deletes. Each call's flow is collected to a list so single() can show
 * it emits exactly one result.
 */
package com.velvania.shopper.app_modules.alarm

import com.velvania.model.data.AlarmEntity
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.FetchAlarmListResponseItem
import com.velvania.shopper.domain.repository.AlarmRepository
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.mapper.ListMapper
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The alarm list job's use case: the repository's alarms become rows through the mapper, its
 * errors reach the screen unchanged, and deleting asks the repository for that alarm.
 */
class AlarmUseCaseImplTest {

    private val answer = Gson().fromJson(
        """{"success":true,"list":[{"AlarmId":"1","ProductId":"201"},{"AlarmId":"2","ProductId":"102"}]}""",
        FetchAlarmListResponseItem::class.java
    )

    /**
     * Returns its fixed result for every list request and an ALM001 error for every delete. It
     * records each request in asked so tests can see what the use case called.
     */
    private class Repo(val list: ResResult<FetchAlarmListResponseItem>) : AlarmRepository {
        val asked = mutableListOf<String>()
        override fun getAlarmList(alarmType: AlarmType): Flow<ResResult<FetchAlarmListResponseItem>> {
            asked += alarmType.type
            return flowOf(list)
        }
        override fun deleteAlarm(alarmId: String): Flow<ResResult<ClassicResponseItem>> {
            asked += "delete $alarmId"
            return flowOf(ResResult.Error(errorCode = "ALM001"))
        }
    }

    /**
     * Keeps only alarmId and productId and fills every other field with empty or zero values, so
     * the tests check that entities are passed through, not the real mapping. The !! fails on an
     * entry that lacks either id.
     */
    private val mapper = object : ListMapper<AlarmEntity, AlarmUIData> {
        override fun map(input: List<AlarmEntity>) = input.map {
            AlarmUIData("", "", false, "", "", 0, 0, "", it.alarmId!!, "", it.productId!!, null, "")
        }
    }

    @Test
    fun alarmsOfTheTypeBecomeRowsAndErrorsPassThrough() = runBlocking {
        val repo = Repo(ResResult.Success(answer))
        // The cast fails the test if the single result is not Success.
        val rows = AlarmUseCaseImpl(repo, mapper)(AlarmType.PRICE).toList().single() as ResResult.Success
        assertEquals(listOf("1" to "201", "2" to "102"), rows.result.map { it.alarmId to it.productId })
        // AlarmType.PRICE reaches the repository as its type string Price.
        assertEquals(listOf("Price"), repo.asked)

        val failing = Repo(ResResult.Error("Please log in", "CUS001"))
        val error = AlarmUseCaseImpl(failing, mapper)(AlarmType.STOCK).toList().single() as ResResult.Error
        // The Error arrives with its message and code unchanged.
        assertEquals("Please log in" to "CUS001", error.message to error.errorCode)
    }

    @Test
    fun deletingAsksTheRepositoryForThatAlarm() = runBlocking {
        val repo = Repo(ResResult.Success(answer))
        // A String argument takes the delete path, and the repository's ALM001 error is returned
        // as is.
        val result = AlarmUseCaseImpl(repo, mapper)("7").toList().single()
        assertEquals(listOf("delete 7"), repo.asked)
        assertEquals("ALM001", (result as ResResult.Error).errorCode)
    }
}
