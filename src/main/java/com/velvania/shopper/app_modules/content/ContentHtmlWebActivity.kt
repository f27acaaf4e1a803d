/*
 * onCreate sets the web view layout and builds a GetContentRepository with this activity as its
 * callback. It then starts getContent in the lifecycle scope. The repository answers through
 * getContentSuccess or getContentFailed.
 */
package com.velvania.shopper.app_modules.content

import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.velvania.model.response.ContentHtmlResponse
import com.velvania.shopper.R
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Shows one of the shop's content pages (the "content_id" extra): its title and its HTML, fetched
 * through GetContentRepository. A page that can't be had is reported and the screen closes.
 */
@AndroidEntryPoint
class ContentHtmlWebActivity : Hilt_ContentHtmlWebActivity(), GetContentCallback {

    @Inject
    lateinit var baseRepository: BaseRepository

    @Inject
    lateinit var service: Service

    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.simple_webview)
        webView = findViewById(R.id.webview)
        // A missing extra gives an empty id, which is still requested.
        val contentId = intent.getStringExtra("content_id") ?: ""
        val repository = GetContentRepository(this, baseRepository, service)
        lifecycleScope.launch { repository.getContent(contentId) }
    }

    override fun getContentSuccess(item: ContentHtmlResponse, contentId: String) {
        Logger.i("içerik açıldı: $contentId")
        title = item.data?.title ?: ""
        // The HTML is loaded with the app_host string as base URL, so relative links and images in
        // the content resolve against it; a null content loads an empty page.
        webView?.loadDataWithBaseURL(getString(R.string.app_host), item.data?.content ?: "", "text/html", "UTF-8", null)
    }

    override fun getContentFailed(message: String) {
        // No dialog is shown once the activity is already finishing.
        if (isFinishing) return
        CustomDialog(this).apply {
            setMyTitle(getString(R.string.warning))
            setContent(message)
            setPositiveButtonClick {
                dismiss()
                finish()
            }
            // The dialog is not cancelable, so the only way out is its button, which also closes
            // the screen.
            setCancelable(false)
            show()
        }
    }
}
