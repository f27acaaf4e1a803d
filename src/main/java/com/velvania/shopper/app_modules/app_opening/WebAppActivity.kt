/*
 * Hosts a WebView with JavaScript and DOM storage enabled. It loads either a URL passed in the
 * intent or the app's host with its REST path removed. Messaging, social, phone and mail links are
 * handed to outside apps by myWebViewClient, and page downloads are queued with DownloadManager.
 * Back walks the WebView history before the screen closes. On the first onCreate, Play Core
 * reports the store's version code, and when that is newer than the installed one, forceUpdate
 * shows a dialog whose dismissability depends on InitConstants.forceUpdate.
 */
package com.velvania.shopper.app_modules.app_opening

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.Config
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.util.edgeToEdge
import com.velvania.shopper.util.urlWithUserLoginSafety
import com.velvania.shopper.util.Logger
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

@AndroidEntryPoint
class WebAppActivity : Hilt_WebAppActivity() {

    private var mUrl: String? = null
    private var webView: WebView? = null

    /**
     * With "0" the update dialog is optional; any other value leaves only the Yes button and
     * blocks cancelling.
     */
    private var forceUpdate = InitConstants.forceUpdate
    private var isFirstCheck = true

    @SuppressLint("StringFormatInvalid")
    private fun forceUpdate() {

        // Marks a version prompt as pending; the check in onCreate resets it to false when no
        // update is needed.
        Config.willControlVersion = true

        val applicationName: String = getString(R.string.app_name)
        val playUrl: String = getString(R.string.googlePlay)

        // Built inside runOnUiThread so the dialog is always created and shown on the main thread,
        // whichever thread calls this.
        runOnUiThread {
            val alertDialogBuilder = AlertDialog.Builder(this)
            // set title
            alertDialogBuilder.setTitle(getString(R.string.newUpdateAvailable))

            // set dialog message
           alertDialogBuilder.setMessage(getString(R.string.downloadFor, applicationName, playUrl))
            alertDialogBuilder.setPositiveButton(R.string.yes) { dialogInterface, i ->
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=com.example.shopapp".toUri()
                    )
                )
                dialogInterface.dismiss()
            }
            // Only the optional mode gets a No button and, below, a cancelable dialog.
            if (forceUpdate == "0") {
                alertDialogBuilder.setNegativeButton(R.string.no) { dialogInterface, i -> dialogInterface.dismiss() }
            }
            val dialog: Dialog = alertDialogBuilder.create()
            dialog.setCancelable(forceUpdate == "0")
            dialog.show()
        }


    }

    override fun onBackPressed() {
        // Back first steps through pages visited inside the WebView; only with no history left
        // does the activity handle it.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.simple_webview)

        edgeToEdge(this, findViewById(R.id.contentHtmlWebActivityContainer))

        val currentHost = ApplicationsManager.appConfig().HOST
        // An explicit "url" extra wins. Otherwise the site root is everything in HOST before the
        // first "/rest1", or the whole host if that segment is absent. HOST must be non-null on
        // this path.
        mUrl = if (intent != null && intent.extras?.containsKey("url") == true) {
            intent.extras?.getString("url")
        } else {
            currentHost!!.substringBefore("/rest1")
        }
        // Applied to either source before loading; a null URL skips it and reaches loadUrl as an
        // empty string.
        mUrl = mUrl?.let { it.urlWithUserLoginSafety() }

        webView = findViewById<View>(R.id.webview) as WebView?

        webView?.webViewClient = myWebViewClient()
        webView?.setFocusableInTouchMode(true)
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        webView?.webChromeClient = WebChromeClient()
        webView?.settings?.useWideViewPort = true
        webView?.loadUrl(mUrl ?: "")

        val activity = this

        // Hands files the page offers to the system DownloadManager, which saves them to public
        // Downloads under a name guessed from the URL, Content-Disposition and MIME type, sending
        // the same User-Agent as the WebView.
        webView?.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->

            val request = DownloadManager.Request(url.toUri())
            request.setMimeType(mimetype)

            request.addRequestHeader("User-Agent", userAgent)

            request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype))
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(url, contentDisposition, mimetype)
            )

            val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            val downloadIdRef = dm.enqueue(request)

            // Status is read once, right after enqueue, so it reflects only that moment; later
            // progress appears solely in the system notification.
            val q = DownloadManager.Query()
            q.setFilterById(downloadIdRef)
            val c = dm.query(q)
            if (c.moveToFirst()) {
                val status = c.getColumnIndex(DownloadManager.COLUMN_STATUS)

                // getColumnIndex gives -1 for a missing column, so status and reason are both
                // guarded, and a failed download shows reason -1 when the reason is unavailable.
                if (status != -1) {
                    val status1 = c.getInt(status)
                    val indexReason = c.getColumnIndex(DownloadManager.COLUMN_REASON)
                    var reason = -1
                    if (indexReason != -1) {
                        reason = c.getInt(indexReason)
                    }
                    when (status1) {
                        DownloadManager.STATUS_FAILED -> {
                            Toasty.error(activity, reason.toString()).show()
                        }
                        DownloadManager.STATUS_PAUSED -> {
                        }
                        DownloadManager.STATUS_PENDING -> {
                        }
                        DownloadManager.STATUS_RUNNING -> {
                            Toasty.info(activity, getString(R.string.download_start)).show()
                        }
                        DownloadManager.STATUS_SUCCESSFUL -> {
                        }
                    }
                } else {
                    Toasty.error(activity, getString(R.string.error)).show()
                }
            }
            c.close()
        }

        if (isFirstCheck) {
            try {
                isFirstCheck = false
                var available = 0
                var installed = 0
                var control = false

                // The store lookup is asynchronous, and the rest runs in the success listener, so
                // the try covers only creating the request; a failed lookup shows nothing.
                val appUpdateManager = AppUpdateManagerFactory.create(this)
                val appUpdateInfoTask = appUpdateManager.appUpdateInfo


                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    available = appUpdateInfo.availableVersionCode()

                    // Example: store code 42 against installed 41 sets control and opens the
                    // update dialog; equal codes take the else branch below.
                    installed = packageManager.getPackageInfo(packageName, 0).versionCode

                    if (installed < available) control = true

                    if ((forceUpdate == "1") && control) {
                        forceUpdate()
                    }


                    when {
                        control -> forceUpdate()
                        else -> {
                            Config.willControlVersion = false
                            Logger.i("Güncelleme gerekmiyor.")
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.e("marketteki sürüm bulunamadı hata = " + e.message)
            }

        }
    }

    inner class myWebViewClient : WebViewClient() {
        /**
         * Returning true keeps the WebView from loading the URL and opens it with ACTION_VIEW
         * instead; false lets the WebView load it.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()

            return if (url.contains("api.whatsapp.com") || url.contains("wa.me") || url.contains("whatsapp") || url.contains(
                    "https://instagram.com"
                ) || url.contains("m.me") || url.contains("tel:") || url.contains("mailto:")
            ) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, request.url))
                } catch (e: ActivityNotFoundException) {
                    Logger.e("No app to open link: " + e.message)
                }
                true
            } else {
                false
            }
        }
    }
}
