package com.velvania.shopper

import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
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
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Runs the app from its start as Android does (SplashActivity through the start chain to the screen it opens),
 * for AppStartTest and the jobs' tests that begin there.
 */
object StartedApp {

    /**
     * The shop's stand-in (stubs/backend) on a free loopback port, the app's host setting pointed at it, and a running
     * service period set by the test's own call: what the jobs' tests start the app against.
     */
    fun startShop(): Backend = Backend.start(0).also {
        System.setProperty("velvania.host", it.baseUrl().removeSuffix("/rest1/"))
        it.setServicePeriodDays(30)
    }

    fun stopShop(backend: Backend) {
        backend.stop()
        System.clearProperty("velvania.host")
    }

    /** Idles the main looper and answers the chain's dialogs until [done] or the time is up. */
    fun runChain(splash: Activity, done: () -> Activity?): Activity? {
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

    fun chooseFirst(dialog: Dialog): Boolean {
        if (dialog is AlertDialog && dialog.listView != null && dialog.listView.adapter?.isEmpty == false) {
            dialog.listView.performItemClick(null, 0, 0)
            return true
        }
        val list = find(dialog.window!!.decorView, RecyclerView::class.java) ?: return false
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0) ?: return false
        return first.itemView.performClick()
    }

    fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    fun texts(view: View, out: MutableList<String>): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /** What README's start command shows: the screen's visible texts, and a PNG of it. */
    fun show(activity: Activity, name: String): List<String> {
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

    fun startedMain(splash: Activity): () -> Activity? = {
        // a permission request, which the system answers, aside
        generateSequence { shadowOf(splash).nextStartedActivity }.firstOrNull { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }?.let { intent ->
            assertEquals(MainActivity::class.java.name, intent.component?.className)
            opened(Robolectric.buildActivity(MainActivity::class.java, intent)).setup().get()
        }
    }

    private val controllers = mutableListOf<ActivityController<*>>()

    /** Keeps [controller] to be destroyed by [closeAll]. */
    fun <T : Activity> opened(controller: ActivityController<T>): ActivityController<T> = controller.also { controllers.add(it) }

    /** Recreates [activity], opened here, as Android does on a rotation: its state saved, a new instance restored from it. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> recreated(activity: T): T =
        (controllers.single { it.get() === activity } as ActivityController<T>).recreate().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Destroys the screens opened here, as Android does when the task ends: an earlier test's MainActivity would
     * otherwise stay subscribed to the app-wide RxBus and take the next test's navigation events.
     */
    fun closeAll() {
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
    }

    /**
     * Idles the main looper (network answers arrive on other threads) until [done] holds or 20 s pass; with a [step],
     * the looper's clock moves on by it each round, so delayed posts (loaders, short animations) run too.
     */
    fun idleUntil(step: Duration? = null, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            if (step == null) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(step)
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** SplashActivity through the start chain (first entry of each choice) to the MainActivity it opens. */
    fun openMain(): MainActivity {
        closeAll()
        val splash = opened(Robolectric.buildActivity(SplashActivity::class.java)).setup().get()
        return runChain(splash, startedMain(splash)) as MainActivity? ?: throw AssertionError("SplashActivity opened no MainActivity")
    }
}
