/*
 * Checks how BaseRepository classifies the backend's refusals from their messages alone. Before
 * each test a Backend is started and the app's Retrofit Service is built on its base URL; after
 * each test the backend is stopped. An unknown app token on getMobileInit must count as a token
 * refusal only. Then, after a login with the app's own credentials gives a real token, an unknown
 * CustomerHash on the platform token refresh must count as a session refusal only.
 */
package com.velvania.shopper.refactoring.core.base

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.velvania.shopper.R
import com.velvania.shopper.di.DynamicRetrofitProvider
import com.velvania.shopper.refactoring.Service
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The repositories' retry loops ask for a new token on the server's token refusal and for a new
 * customer hash on its session refusal, and for nothing else. Against stubs/backend on loopback.
 */
@RunWith(RobolectricTestRunner::class)
class BaseRepositoryRefusalTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Only its isSpecialAUIError and isSpecialPlatformError checks are used; no repository call
     * reaches the backend.
     */
    private val repository = BaseRepository()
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

    @Test
    fun unknownTokenAsksForANewTokenAndEndedSessionForANewHash() = runBlocking {
        val refusedInit = service.getMobileInit(
            hashMapOf("token" to "expired-token", "language" to "tr", "currency" to "TL", "country_code" to "TR", "MobileToken" to "")
        ).body()!!
        assertFalse(refusedInit.success)
        assertTrue(repository.isSpecialAUIError(refusedInit.message))
        assertFalse(repository.isSpecialPlatformError(refusedInit.message))

        // orEmpty turns a missing token into an empty string instead of failing here.
        val token = service.authLogin(
            context.getString(R.string.ws_user), hashMapOf("pass" to context.getString(R.string.ws_password))
        ).body()!!.data?.token.orEmpty()
        // The token is real, so this refusal concerns the hash rather than the token.
        val refusedHash = service.platformRefreshTokenSuspend(hashMapOf("token" to token, "CustomerHash" to "ended-session")).body()!!
        assertFalse(refusedHash.success)
        assertTrue(repository.isSpecialPlatformError(refusedHash.message))
        assertFalse(repository.isSpecialAUIError(refusedHash.message))
    }
}
