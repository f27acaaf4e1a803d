/*
 * Shows one shop content page as HTML in a WebView. newInstance stores the page id in the
 * arguments. Once the view exists, onViewCreated starts a GetContentRepository call on the view's
 * lifecycle scope, with the fragment itself as the callback. The repository answers through
 * getContentSuccess or getContentFailed. The WebView reference lives only between onCreateView and
 * onDestroyView, so a late answer finds it null and draws nothing.
 */
package com.velvania.shopper.app_modules.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.velvania.model.response.ContentHtmlResponse
import com.velvania.shopper.R
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * One of the shop's content pages inside a screen: the page (argument "content_id") is fetched
 * through GetContentRepository and its HTML shown; a failure is told in a toast.
 */
@AndroidEntryPoint
class ContentViewerFragment : Hilt_ContentViewerFragment(), GetContentCallback {

    companion object {
        /**
         * The id travels in the arguments bundle, so it is still there when the fragment is
         * recreated from saved state.
         */
        fun newInstance(contentId: String) = ContentViewerFragment().apply {
            arguments = Bundle().apply { putString("content_id", contentId) }
        }
    }

    @Inject
    lateinit var baseRepository: BaseRepository

    @Inject
    lateinit var service: Service

    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.simple_webview, container, false)
        // This field is kept only while the view exists; onDestroyView clears it.
        webView = view.findViewById(R.id.webview)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new repository is built for each view, with this fragment as its GetContentCallback.
        val repository = GetContentRepository(this, baseRepository, service)
        // Without the argument, the request is made with an empty id.
        val contentId = arguments?.getString("content_id") ?: ""
        // Being tied to viewLifecycleOwner, the request is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { repository.getContent(contentId) }
    }

    override fun getContentSuccess(item: ContentHtmlResponse, contentId: String) {
        Logger.i("içerik açıldı: $contentId")
        // The app_host string is the base URL, so relative links and assets in the HTML resolve
        // against it; missing content loads an empty page.
        webView?.loadDataWithBaseURL(getString(R.string.app_host), item.data?.content ?: "", "text/html", "UTF-8", null)
    }

    override fun getContentFailed(message: String) {
        // The toast is shown only while the fragment is attached and has a context.
        context?.let { Toasty.error(it, message).show() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a late success would load into a detached WebView.
        webView = null
    }
}
