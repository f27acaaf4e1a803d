package com.velvania.shopper.app_modules.address

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.velvania.model.data.AddressModel
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.di.DynamicRetrofitProvider
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The address jobs through AddressRepository against stubs/backend, as the logged-in customer 5001.
 * Waits in pending/ with the core's Service and BaseRepository; it passed against stand-in scaffolding.
 */
@RunWith(RobolectricTestRunner::class)
class AddressJobsTest {

    private lateinit var backend: Backend
    private lateinit var repository: AddressRepository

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
        repository = AddressRepository(BaseRepository(), provider.createService(backend.baseUrl(), PlatformService::class.java), service)
    }

    @After
    fun stopBackend() = backend.stop()

    private fun addresses() = runBlocking { (repository.getAddresses().first() as ResResult.Success).result.list }

    private fun newAddress(fullName: String?) = AddressModel(
        customerId = "5001", title = "Summer house", fullName = fullName, address = "Bağdat Caddesi 200",
        countryCode = "TR", cityCode = "TR-34", townCode = "TR-34-KDK", mobilePhone = "5320000009"
    )

    @Test
    fun savedAddressIsListedAndDeletedAgain() = runBlocking {
        assertTrue(repository.setAddress(newAddress("Ayla Demir")).first() is ResResult.Success)
        val saved = addresses().single { it.title == "Summer house" }

        assertTrue(repository.deleteAddress(saved.id!!).first() is ResResult.Success)
        assertFalse(addresses().any { it.id == saved.id })
    }

    @Test
    fun addressWithoutARequiredFieldIsRefusedNamingTheField() = runBlocking {
        val refused = repository.setAddress(newAddress(null)).first() as ResResult.Error
        assertEquals("Full name is required.", refused.message)
        assertFalse(addresses().any { it.title == "Summer house" })
    }

    @Test
    fun chosenDeliveryAndInvoiceAddressesAreMarkedInTheList() = runBlocking {
        // invoice id first, delivery id second, as the callers pass them
        assertTrue(repository.setCreateOrders("9002", "9001").first() is ResResult.Success)
        val list = addresses()
        assertEquals(listOf("9001"), list.filter { it.isDeliveryAddress == true }.map { it.id })
        assertEquals(listOf("9002"), list.filter { it.isInvoiceAddress == true }.map { it.id })
    }

    @Test
    fun anotherCustomersAddressCannotBeDeleted() = runBlocking {
        val refused = repository.deleteAddress("9003").first() as ResResult.Error
        assertEquals("ADR404", refused.errorCode)
    }
}
