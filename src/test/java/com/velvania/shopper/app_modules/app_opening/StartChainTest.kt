/*
 * Robolectric tests of the start chain's token and init steps, with no activity. Setup starts a
 * fresh backend, points velvania.host at it, builds the app's Service through NetworkModule, hands
 * it to TokenManagment and empties the stored token. AuthLoginRepository is driven directly with
 * an Outcome callback. The backend's mobile init answer is fed to InitSettings.startSettings, and
 * the stored settings are read back from Share and InitConstants.
 */
package com.velvania.shopper.app_modules.app_opening

import backend.Backend
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.di.NetworkModule
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Share
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start chain's rules through AuthLoginRepository and InitSettings against the stubs/backend stand-in: the
 * token step and its retry after a failure, the init settings kept where the code reads them, and
 * the shop's service period (ended unless the test itself starts a running one).
 */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {

    private lateinit var backend: Backend
    private lateinit var service: Service

    /**
     * Counts successes and collects failure messages, so a test can check which of the two each
     * attempt reported.
     */
    private class Outcome : AuthLoginCallback {
        var successes = 0
        val failures = mutableListOf<String>()
        override fun successAuthLogin() { successes++ }
        override fun failedAuthLogin(message: String) { failures.add(message) }
    }

    @Before
    fun start() {
        backend = Backend.start(0)
        System.setProperty("velvania.host", backend.baseUrl().removeSuffix("/rest1/"))
        ApplicationsManager.setAppConfig(VelvaniaApplication.getContext().packageName)
        val client = NetworkModule.provideOkHttpClient(NetworkModule.providesPureOkHttpClientBuilder(VelvaniaApplication.getContext()))
        service = NetworkModule.providesVelvaNiaServices(NetworkModule.providesVelvaNiaRetrofit(NetworkModule.provideConvertFactory(), client))
        // TokenManagment and the repositories share this Service, so both talk to this test's
        // backend.
        TokenManagment.init(service)
        CustomerValues.token = ""
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("velvania.host")
        System.clearProperty("velvania.ws_password")
    }

    @Test
    fun refusedTokenStepIsReportedAndTheRetryGetsTheToken() {
        val outcome = Outcome()
        System.setProperty("velvania.ws_password", "not-the-password")
        // setAppConfig runs after each change of the password property, so the app config uses the
        // current value.
        ApplicationsManager.setAppConfig(VelvaniaApplication.getContext().packageName)
        runBlocking { AuthLoginRepository(outcome, BaseRepository(), service).startAuthLogin() }
        // One refused attempt gives one failure message, no success, and an empty token.
        assertEquals(1, outcome.failures.size)
        assertEquals(0, outcome.successes)
        assertEquals("", CustomerValues.token)

        System.clearProperty("velvania.ws_password")
        ApplicationsManager.setAppConfig(VelvaniaApplication.getContext().packageName)
        // The same Outcome is reused, so after the retry it holds both attempts: still one
        // failure, now one success.
        runBlocking { AuthLoginRepository(outcome, BaseRepository(), service).startAuthLogin() }
        assertEquals(1, outcome.successes)
        assertTrue(CustomerValues.token.isNotEmpty())
        assertTrue(CustomerValues.tokenEndTime > System.currentTimeMillis())
    }

    @Test
    fun initSettingsAreKeptAndAnEndedServicePeriodIsFlagged() {
        // A successful token step comes first, as it does in the start chain.
        runBlocking { AuthLoginRepository(Outcome(), BaseRepository(), service).startAuthLogin() }

        InitSettings().startSettings(runBlocking { service.getMobileInit(Config.getDefaultParams()) }.body()!!)
        // With the backend's default, ended period, startSettings stores subscribeCheck true. The
        // default false passed to getBoolean makes a missing value fail this check.
        assertTrue(Share.getBoolean("subscribeCheck", false))
        assertFalse(InitConstants.forceLogin)
        assertEquals(6, InitConstants.loginMinimumCharacter)
        // logServiceTrackIsActive is nullable; the elvis default true makes a null value fail the
        // assertion.
        assertFalse(InitConstants.logServiceTrackIsActive ?: true)

        backend.setServicePeriodDays(30)
        InitSettings().startSettings(runBlocking { service.getMobileInit(Config.getDefaultParams()) }.body()!!)
        // After the backend switches to a 30-day period, the same steps store false, so each
        // startSettings call overwrites the flag.
        assertFalse(Share.getBoolean("subscribeCheck", false))
    }
}
