package com.velvania.shopper.app_modules.location_based_shipping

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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Delivery area and time through LocationBasedShippingRepository against stubs/backend.
 * Waits in pending/ with the core's Service and BaseRepository; it passed against stand-in scaffolding.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryAreaAndTimeTest {

    private lateinit var backend: Backend
    private lateinit var repository: LocationBasedShippingRepository

    @Before
    fun logIn() = runBlocking {
        backend = Backend.start(0)
        val provider = DynamicRetrofitProvider(GsonConverterFactory.create(), OkHttpClient())
        val context = ApplicationProvider.getApplicationContext<Context>()
        CustomerValues.token = provider.createService(backend.baseUrl(), Service::class.java).authLogin(
            context.getString(R.string.ws_user), hashMapOf("pass" to context.getString(R.string.ws_password))
        ).body()!!.data?.token.orEmpty()
        CustomerValues.mobileToken = "mt-5001-local"
        repository = LocationBasedShippingRepository(provider.createService(backend.baseUrl(), PlatformService::class.java))
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun servedAreaOffersDaysAndAnOpenTimeCanBeChosen() = runBlocking {
        val days = (repository.setLocation("TR", "TR-34", "TR-34-KDK").first() as ResResult.Success).result.list!!
        val day = days.first { it.Status == true }
        val slot = day.Items!!.first { it.Status == true }

        assertTrue(repository.setDeliveryTime(slot.Id!!, day.Date!!).first() is ResResult.Success)
        val again = (repository.getAvailableDeliveryTimes().first() as ResResult.Success).result.list!!
        assertEquals(listOf(slot.Id), again.flatMap { it.Items!! }.filter { it.IsSelected == true }.map { it.Id })
    }

    @Test
    fun areaWithoutDeliveryIsRefusedAndTimesNeedAnArea() = runBlocking {
        assertEquals("LOC001", (repository.setLocation("TR", "TR-06", "TR-06-CNK").first() as ResResult.Error).errorCode)
        assertEquals("LOC002", (repository.getAvailableDeliveryTimes().first() as ResResult.Error).errorCode)
    }
}
