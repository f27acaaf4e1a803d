package com.velvania.shopper

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.velvania.shopper.app_modules.app_opening.SplashActivity
import com.velvania.shopper.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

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

    /** Idles the main looper and answers the chain's dialogs until [done] or the time is up. */
    private fun runChain(splash: Activity, done: () -> Activity?): Activity? {
        var answered: Dialog? = null
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog != null && dialog !== answered && dialog.isShowing && chooseFirst(dialog)) answered = dialog
            Thread.sleep(20)
        }
        return null
    }

    private fun chooseFirst(dialog: Dialog): Boolean {
        if (dialog is AlertDialog && dialog.listView != null && dialog.listView.adapter?.isEmpty == false) {
            dialog.listView.performItemClick(null, 0, 0)
            return true
        }
        val list = find(dialog.window!!.decorView, RecyclerView::class.java) ?: return false
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0) ?: return false
        return first.itemView.performClick()
    }

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    private fun texts(view: View, out: MutableList<String>): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /** What README's start command shows: the screen's visible texts, and a PNG of it. */
    private fun show(activity: Activity, name: String): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val shown = texts(root, mutableListOf())
        println("Screen ${activity.javaClass.simpleName}: " + shown.joinToString(" | "))
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start/$name.png").apply { parentFile?.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved $png")
        return shown
    }

    private fun startedMain(splash: Activity): () -> Activity? = {
        shadowOf(splash).nextStartedActivity?.let { intent ->
            assertEquals(MainActivity::class.java.name, intent.component?.className)
            Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        }
    }

    @Test
    fun splashRunsTheChainToMainActivityWhichShowsTheEndedServicePeriod() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = runChain(splash, startedMain(splash))
        assertNotNull("SplashActivity opened no MainActivity", main)
        show(main!!, "main-activity")
        val shownFragment = (main as MainActivity).supportFragmentManager.findFragmentByTag("SubscribeFragment")
        assertNotNull("the ended service period shows the subscription screen", shownFragment)
    }

    @Test
    fun withARunningServicePeriodMainActivityOpensOnItsHomeTab() {
        backend.setServicePeriodDays(30)
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val main = runChain(splash, startedMain(splash)) as MainActivity?
            assertNotNull(main)
            show(main!!, "main-activity-home")
            assertEquals(null, main.supportFragmentManager.findFragmentByTag("SubscribeFragment"))
            assertEquals(R.id.home, Config.lastSelectedNavigationItemId)
        } finally {
            backend.setServicePeriodDays(-1)
        }
    }

    @Test
    fun refusedCredentialsShowTheRetryPrompt() {
        System.setProperty("velvania.ws_password", "not-the-password")
        try {
            ApplicationsManager.setAppConfig(VelvaniaApplication.getContext().packageName)
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val prompt = runChain(splash) {
                (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let { splash }
            }
            assertNotNull("no retry prompt", prompt)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val message = texts(dialog.window!!.decorView, mutableListOf())
            assertTrue(message.toString(), message.contains(splash.getString(R.string.something_went_wrong_try_again)))
            assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).text == splash.getString(R.string.try_again))
        } finally {
            System.clearProperty("velvania.ws_password")
        }
    }
}
