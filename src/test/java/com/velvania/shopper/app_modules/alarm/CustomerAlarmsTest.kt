package com.velvania.shopper.app_modules.alarm

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.FetchAlarmListResponseItem
import com.velvania.shopper.domain.ContextDependency
import com.velvania.shopper.domain.repository.AlarmRepository
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The customer's price and stock alarms from the shop (stubs/backend) through the app's Service,
 * the alarm use case and its mapper: each list holds only the customer's alarms of that type with
 * the days left, a price alarm must wait for a lower price, and a customer deletes only their own.
 * The repository here sends what AlarmRepositoryImpl sends on the mobile path (it waits in pending/
 * for Config).
 */
@RunWith(RobolectricTestRunner::class)
class CustomerAlarmsTest {

    private lateinit var backend: Backend
    private lateinit var service: Service
    private lateinit var base: HashMap<String, Any>
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val mapper = AlarmMapper(object : ContextDependency {
        override fun getString(resId: Int): String = context.getString(resId)
        override fun getAppControl(intent: Intent): Boolean = false
    })

    private val repository = object : AlarmRepository {
        override fun getAlarmList(alarmType: AlarmType): Flow<ResResult<FetchAlarmListResponseItem>> = flow {
            emit(result(service.getAlarmList(HashMap(base).apply {
                put("AlarmType", alarmType.type); put("FetchProductData", true); put("orderby", "RecordTime DESC")
            })))
        }

        override fun deleteAlarm(alarmId: String): Flow<ResResult<ClassicResponseItem>> = flow {
            emit(result(service.deleteAlarm(alarmId, HashMap(base))))
        }
    }

    private fun <T : com.velvania.model.response.BaseResponse> result(response: Response<T>): ResResult<T> {
        val body = response.body()!!
        return if (body.success) ResResult.Success(body)
        else ResResult.Error(body.message?.firstOrNull()?.text?.firstOrNull(), body.message?.firstOrNull()?.code ?: "")
    }

    @Before
    fun setUp() = runBlocking {
        backend = Backend.start(0)
        service = Retrofit.Builder().baseUrl(backend.baseUrl()).addConverterFactory(GsonConverterFactory.create())
            .build().create(Service::class.java)
        val token = service.authLogin("velvania-mobile", hashMapOf("pass" to "ws-local-secret")).body()!!.data!!.token!!
        val session = backend.openCustomerSession("7")
        base = hashMapOf("token" to token, "MobileToken" to session[0])
    }

    @After
    fun tearDown() = backend.stop()

    private fun rows(type: AlarmType) = runBlocking {
        (AlarmUseCaseImpl(repository, mapper)(type).single() as ResResult.Success).result
    }

    @Test
    fun eachListHoldsTheCustomersAlarmsOfItsType() {
        val price = rows(AlarmType.PRICE).single()
        assertEquals("Oxford shirt" to "20 days left", price.productTitle to price.remainingDay)
        assertEquals(View.VISIBLE, price.alarmPriceIsVisible)

        val stock = rows(AlarmType.STOCK).single()
        assertEquals("102" to View.GONE, stock.productId to stock.alarmPriceIsVisible)
    }

    @Test
    fun aPriceAlarmWaitsForALowerPriceAndTheNewestComesFirst() = runBlocking {
        val add = { price: Double ->
            runBlocking {
                service.addAlarm(HashMap(base).apply {
                    put("ProductId", "101"); put("AlarmType", "Price"); put("AlarmDay", 30); put("AlarmPrice", price)
                    put("VatIncluded", "1"); put("Currency", "TL")
                }).body()!!.success
            }
        }
        assertFalse(add(950.0))
        assertEquals(true, add(800.0))
        assertEquals(listOf("101", "201"), rows(AlarmType.PRICE).map { it.productId })
    }

    @Test
    fun aCustomerDeletesOnlyTheirOwnAlarms() = runBlocking {
        val others = AlarmUseCaseImpl(repository, mapper)("3").single()
        assertEquals("ALM001", (others as ResResult.Error).errorCode)

        val own = AlarmUseCaseImpl(repository, mapper)("1").single()
        assertEquals(true, own is ResResult.Success)
        assertEquals(emptyList<String>(), rows(AlarmType.PRICE).map { it.productId })
    }

    @Test
    fun withoutALoggedInCustomerTheListIsRefused() = runBlocking {
        base.remove("MobileToken")
        val refused = AlarmUseCaseImpl(repository, mapper)(AlarmType.STOCK).single()
        assertEquals("CUS001", (refused as ResResult.Error).errorCode)
    }
}
