/*
 * Robolectric tests that drive the real app start through StartedApp against one stubs/backend
 * instance shared by the whole class. The backend is started once, before all tests, and its URL
 * without the /rest1/ path becomes the velvania.host property before any Application code runs.
 * Both are torn down after the last test. Every screen is opened through StartedApp.opened so that
 * close can destroy it. A test that changes backend or property state restores it in a finally
 * block, because the next test uses the same backend.
 */
package com.velvania.shopper

import androidx.appcompat.app.AlertDialog
import backend.Backend
import com.velvania.shopper.app_modules.app_opening.SplashActivity
import com.velvania.shopper.main.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start, as Android calls it: VelvaniaApplication (the real Hilt component), then the
 * launcher SplashActivity against stubs/backend; each choice dialog of the start chain (country,
 * language, currency) gets its first entry, until the screen the chain opens. Also README's start
 * command: prints what that screen shows and saves it as target/start/<test>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    companion object {
        private lateinit var backend: Backend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Port 0 lets the backend take any free port, so the URL has to be read back from
            // baseUrl.
            backend = Backend.start(0)
            // read by ApplicationsManager when the Application starts
            System.setProperty("velvania.host", backend.baseUrl().removeSuffix("/rest1/"))
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
            System.clearProperty("velvania.host")
        }
    }

    /**
     * Runs after every test, including a failing one, so no activity outlives its test.
     */
    @After
    fun close() = StartedApp.closeAll()

    @Test
    fun splashRunsTheChainToMainActivityWhichShowsTheEndedServicePeriod() {
        val splash = StartedApp.opened(Robolectric.buildActivity(SplashActivity::class.java)).setup().get()
        // runChain answers each choice dialog with its first entry until startedMain turns the
        // intent SplashActivity started into a built MainActivity. Null means 30 s passed without
        // that.
        val main = StartedApp.runChain(splash, StartedApp.startedMain(splash))
        assertNotNull("SplashActivity opened no MainActivity", main)
        StartedApp.show(main!!, "main-activity")
        // With the backend's default, ended period, MainActivity shows the fragment tagged
        // SubscribeFragment instead of the home tab.
        val shownFragment = (main as MainActivity).supportFragmentManager.findFragmentByTag("SubscribeFragment")
        assertNotNull("the ended service period shows the subscription screen", shownFragment)
    }

    @Test
    fun withARunningServicePeriodMainActivityOpensOnItsHomeTab() {
        // 30 days makes the backend report a running period. The finally block sets -1 again so
        // later tests see the ended period.
        backend.setServicePeriodDays(30)
        try {
            val main = StartedApp.openMain()
            // the home tab's showcase (categories and products) loads after the screen opens
            assertTrue("the home tab shows no showcase", StartedApp.idleUntil(Duration.ofMillis(50)) {
                StartedApp.texts(main.window.decorView, mutableListOf()).containsAll(listOf("Men", "Linen summer dress"))
            })
            StartedApp.show(main, "main-activity-home")
            assertEquals(null, main.supportFragmentManager.findFragmentByTag("SubscribeFragment"))
            // Config keeps the last selected navigation item, so this shows that MainActivity
            // selected R.id.home itself.
            assertEquals(R.id.home, Config.lastSelectedNavigationItemId)
        } finally {
            backend.setServicePeriodDays(-1)
        }
    }

    @Test
    fun refusedCredentialsShowTheRetryPrompt() {
        System.setProperty("velvania.ws_password", "not-the-password")
        try {
            // setAppConfig runs again after the password property changes, so the app config is
            // built with the wrong password.
            ApplicationsManager.setAppConfig(VelvaniaApplication.getContext().packageName)
            val splash = StartedApp.opened(Robolectric.buildActivity(SplashActivity::class.java)).setup().get()
            // Here the chain ends once a showing AlertDialog appears; splash is returned only as a
            // non-null marker. runChain checks this condition before answering dialogs, so the
            // prompt is never clicked.
            val prompt = StartedApp.runChain(splash) {
                (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let { splash }
            }
            assertNotNull("no retry prompt", prompt)
            // Read after runChain returned, so this is the same latest dialog the condition saw.
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val message = StartedApp.texts(dialog.window!!.decorView, mutableListOf())
            assertTrue(message.toString(), message.contains(splash.getString(R.string.something_went_wrong_try_again)))
            assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).text == splash.getString(R.string.try_again))
        } finally {
            System.clearProperty("velvania.ws_password")
        }
    }
}
