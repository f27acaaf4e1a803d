package com.velvania.shopper.app_modules.order

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.velvania.model.data.OrderReturnModel
import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.di.DynamicRetrofitProvider
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The orders list, cancel and return through OrderRepositoryImpl and GetOrderUseCaseImpl against
 * stubs/backend, as the logged-in customer 5001 (orders placed 1, 5, 200 and 900 days ago).
 * Waits in pending/ with the core's Service and BaseRepository; it passed against stand-in scaffolding.
 */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {

    private lateinit var backend: Backend
    private lateinit var repository: OrderRepositoryImpl
    private val now = System.currentTimeMillis() / 1000
    private val day = 86_400L

    @Before
    fun logIn() = runBlocking {
        backend = Backend.start(0)
        val provider = DynamicRetrofitProvider(GsonConverterFactory.create(), OkHttpClient())
        val service = provider.createService(backend.baseUrl(), Service::class.java)
        val context = ApplicationProvider.getApplicationContext<Context>()
        CustomerValues.token = service.authLogin(
            context.getString(R.string.ws_user), hashMapOf("pass" to context.getString(R.string.ws_password))
        ).body()!!.data?.token.orEmpty()
        CustomerValues.mobileToken = "mt-5001-local"
        CustomerValues.customerId = "5001"
        repository = OrderRepositoryImpl(provider.createService(backend.baseUrl(), PlatformService::class.java), service)
    }

    @After
    fun stopBackend() = backend.stop()

    private fun codes(start: Long, end: Long, archive: Boolean = false) = runBlocking {
        (GetOrderUseCaseImpl(repository)(start, end, fetchingArchive = archive).first() as ResResult.Success)
            .result.list.map { it.orderCode }
    }

    @Test
    fun ordersOfATimeRangeNewestFirstAndOlderOnesInTheArchive() {
        assertEquals(listOf("VLV-70002", "VLV-70001"), codes(now - 30 * day, now))
        assertEquals(listOf("VLV-70002", "VLV-70001", "VLV-70003"), codes(now - 365 * day, now))
        assertEquals(listOf("VLV-70004"), codes(now - 3 * 365 * day, now, archive = true))
    }

    @Test
    fun approvedOrderIsCancelledButADeliveredOneIsNot() = runBlocking {
        val result = MutableLiveData<ResResult<ClassicResponseItem>>()
        repository.cancelOrder("VLV-70002", "YK", "", result)
        assertTrue(result.value is ResResult.Success)
        assertEquals(listOf("VLV-70001"), codes(now - 30 * day, now))

        repository.cancelOrder("VLV-70001", "PTT", "PT000700011", result)
        assertEquals("ORD002", (result.value as ResResult.Error).errorCode)
    }

    @Test
    fun returnIsTakenOnlyForWhatIsLeftToReturn() = runBlocking {
        val twoDresses = OrderReturnModel(
            OrderId = "70001", ReturnDescription = "Too small",
            Products = listOf(OrderReturnModel.OrderReturnProductModel(ProductId = "101", Count = 2))
        )
        assertTrue(repository.setOrderReturn(twoDresses).first() is ResResult.Success)
        assertEquals("RET002", (repository.setOrderReturn(twoDresses).first() as ResResult.Error).errorCode)

        val notDelivered = twoDresses.copy(OrderId = "70002")
        assertEquals("RET001", (repository.setOrderReturn(notDelivered).first() as ResResult.Error).errorCode)
    }
}
