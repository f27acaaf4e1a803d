/*
 * Robolectric tests of TokenManagment and CustomerValues, each against a fresh stubs/backend.
 * Setup sets the host property first so ApplicationsManager.setAppConfig picks up the backend. It
 * then builds the app's Service the way NetworkModule provides it, hands it to TokenManagment.init
 * and empties the stored token, so every test starts without one. CustomerValues and InitConstants
 * are app-wide objects, so values stored in one test remain visible to code run later in the same
 * JVM.
 */
package com.velvania.shopper

import backend.Backend
import com.velvania.shopper.di.NetworkModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app token through TokenManagment and the app's own Service (NetworkModule, host from the
 * app_host setting overridden to the stubs/backend stand-in on loopback), and the init settings and
 * customer state kept by the code that reads them. Waits in pending/ with TokenManagment (it needs
 * LoginActivity) and VelvaniaApplication; it passed against stand-in scaffolding for those two.
 */
@RunWith(RobolectricTestRunner::class)
class TokenManagmentTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start(0)
        System.setProperty("velvania.host", backend.baseUrl().removeSuffix("/rest1/"))
        ApplicationsManager.setAppConfig(VelvaniaApplication.getContext().packageName)
        val client = NetworkModule.provideOkHttpClient(NetworkModule.providesPureOkHttpClientBuilder(VelvaniaApplication.getContext()))
        TokenManagment.init(
            NetworkModule.providesVelvaNiaServices(NetworkModule.providesVelvaNiaRetrofit(NetworkModule.provideConvertFactory(), client))
        )
        // An empty token makes the first tokenControl call fetch a new one.
        CustomerValues.token = ""
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("velvania.host")
        // Cleared even after tests that never set it, so a wrong password cannot carry into the
        // next test's config.
        System.clearProperty("velvania.ws_password")
    }

    @Test
    fun tokenIsFetchedKeptWhileFreshRefreshedNearExpiryAndOpensInit() {
        TokenManagment.tokenControl()
        val first = CustomerValues.token
        assertTrue(first.isNotEmpty())
        // A fresh token must expire more than an hour (3,600,000 ms) from now.
        assertTrue(CustomerValues.tokenEndTime > System.currentTimeMillis() + 3_600_000)

        TokenManagment.tokenControl()
        // A second call while the token is far from expiry keeps the same token.
        assertEquals(first, CustomerValues.token)

        // An end time one minute away counts as near expiry, so the next tokenControl replaces the
        // token. The init call afterwards shows the new token is accepted.
        CustomerValues.tokenEndTime = System.currentTimeMillis() + 60_000
        TokenManagment.tokenControl()
        assertNotEquals(first, CustomerValues.token)
        assertTrue(runBlocking { TokenManagment.service.getMobileInit(Config.getDefaultParams()) }.body()!!.success)
    }

    @Test
    fun wrongPasswordLeavesNoToken() {
        System.setProperty("velvania.ws_password", "not-the-password")
        // setAppConfig runs again so the app config is built with the wrong password.
        ApplicationsManager.setAppConfig(VelvaniaApplication.getContext().packageName)

        TokenManagment.newToken()

        // A refused token request leaves in place the empty token that setup stored.
        assertEquals("", CustomerValues.token)
    }

    @Test
    fun initSettingsAndCustomerStateAreStoredAndLogoutKeepsTheLanguage() {
        CustomerValues.appLanguage = "ar"
        CustomerValues.isLogin = true
        CustomerValues.customerId = "42"
        InitConstants.minCartPrice = 99.5

        // Arabic as the app language makes isCurrentLanguageRTL true.
        assertTrue(CustomerValues.isCurrentLanguageRTL)
        assertEquals("42", CustomerValues.getCustomerId())
        assertEquals(99.5, InitConstants.minCartPrice, 0.0)

        // clearCustomerInformations resets login state and customer id but keeps appLanguage, so a
        // logged-out user keeps the chosen language.
        CustomerValues.clearCustomerInformations()
        assertFalse(CustomerValues.isLogin)
        assertEquals("", CustomerValues.customerId)
        assertEquals("ar", CustomerValues.appLanguage)
    }
}
