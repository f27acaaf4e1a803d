/*
 * Drives GetOrderUseCaseImpl over OrderRepositoryImpl against a local stub backend. Before each
 * test, logIn starts the stub, logs the web-service user in through the app's Service to get a
 * token, sets the customer values, and builds the repository from Retrofit services pointed at the
 * stub; stopBackend shuts the stub down afterwards. codes turns a time range in epoch seconds into
 * the order codes of the use case's first emission.
 */
package com.velvania.shopper.app_modules.order

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.Backend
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The orders list's time ranges and archive through OrderRepositoryImpl and GetOrderUseCaseImpl against
 * stubs/backend, as the logged-in customer 5001 (orders placed 1, 5, 200 and 900 days ago); cancel and return run
 * from the app's start in OrdersJobsTest.
 */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {

    private lateinit var backend: Backend
    private lateinit var repository: OrderRepositoryImpl
    /**
     * Seconds since the epoch, the unit of the ranges passed to the use case.
     */
    private val now = System.currentTimeMillis() / 1000
    private val day = 86_400L

    @Before
    fun logIn() = runBlocking {
        // Port 0 lets the stub pick a free port, and baseUrl gives the address it got.
        backend = Backend.start(0)
        val provider = DynamicRetrofitProvider(GsonConverterFactory.create(), OkHttpClient())
        val service = provider.createService(backend.baseUrl(), Service::class.java)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // orEmpty stores an empty token when the login answer carries no data.
        CustomerValues.token = service.authLogin(
            context.getString(R.string.ws_user), hashMapOf("pass" to context.getString(R.string.ws_password))
        ).body()!!.data?.token.orEmpty()
        CustomerValues.mobileToken = "mt-5001-local"
        CustomerValues.customerId = "5001"
        repository = OrderRepositoryImpl(provider.createService(backend.baseUrl(), PlatformService::class.java), service)
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * first() takes only the first emission, and the cast fails the test if that emission is not a
     * Success.
     */
    private fun codes(start: Long, end: Long, archive: Boolean = false) = runBlocking {
        (GetOrderUseCaseImpl(repository)(start, end, fetchingArchive = archive).first() as ResResult.Success)
            .result.list.map { it.orderCode }
    }

    @Test
    fun ordersOfATimeRangeNewestFirstAndOlderOnesInTheArchive() {
        // Thirty days back holds the orders from 1 and 5 days ago, newest first; a year back adds
        // the one from 200 days; the 900-day one comes only with the archive flag.
        assertEquals(listOf("VLV-70002", "VLV-70001"), codes(now - 30 * day, now))
        assertEquals(listOf("VLV-70002", "VLV-70001", "VLV-70003"), codes(now - 365 * day, now))
        assertEquals(listOf("VLV-70004"), codes(now - 3 * 365 * day, now, archive = true))
    }
}
