package com.velvania.shopper.refactoring

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.velvania.shopper.R
import com.velvania.shopper.di.DynamicRetrofitProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app token through Service against the shop's server (stubs/backend on loopback): the
 * web-service account of the app's settings gets a token that opens init, a new login (the
 * refresh) gives another working token, and a wrong password gets none.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceTokenTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var backend: Backend
    private lateinit var service: Service

    @Before
    fun startBackend() {
        backend = Backend.start(0)
        service = DynamicRetrofitProvider(GsonConverterFactory.create(), OkHttpClient())
            .createService(backend.baseUrl(), Service::class.java)
    }

    @After
    fun stopBackend() = backend.stop()

    private fun login(password: String = context.getString(R.string.ws_password)) = runBlocking {
        service.authLogin(context.getString(R.string.ws_user), hashMapOf("pass" to password)).body()!!
    }

    private fun initWith(token: String) = runBlocking {
        service.getMobileInit(
            hashMapOf("token" to token, "language" to "tr", "currency" to "TL", "country_code" to "TR", "MobileToken" to "")
        ).body()!!.success
    }

    @Test
    fun settingsAccountGetsATokenAndARefreshGivesAnotherWorkingOne() {
        val token = login().data?.token.orEmpty()
        assertTrue(initWith(token))

        val refreshed = login().data?.token.orEmpty()
        assertNotEquals(token, refreshed)
        assertTrue(initWith(refreshed))
    }

    @Test
    fun wrongPasswordGetsNoToken() {
        val answer = login(password = "not-the-password")

        assertFalse(answer.success)
        assertTrue(answer.data?.token.isNullOrEmpty())
    }
}
