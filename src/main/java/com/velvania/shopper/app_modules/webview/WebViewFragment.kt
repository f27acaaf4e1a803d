/*
 * Builds a WebView from the arguments that newInstance sets, loads url and ties page events to
 * BaseFragment's loading indicator. The client intercepts navigations: one that starts with
 * handle_url closes the screen through onBackPressed instead of loading. The binding lives only as
 * long as the view, and the WebView is destroyed along with it.
 */
package com.velvania.shopper.app_modules.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velvania.shopper.app_modules.base.BaseFragment
import com.velvania.shopper.databinding.FragmentWebviewBinding

/**
 * A page of the shop's site inside the app, in BaseFragment's frame (title bar, loading). With a
 * handleUrl, reaching a page whose address starts with it ends the screen (e.g. the web sign-up
 * sending the customer back to the app).
 */
class WebViewFragment : BaseFragment() {

    companion object {
        /**
         * Everything goes into the arguments, so a fragment the system recreates opens the same
         * page. handleUrl defaults to empty, which turns the prefix check off.
         */
        fun newInstance(url: String, title: String? = null, handleUrl: String = "") =
            WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putString("title", title)
                    putString("handle_url", handleUrl)
                }
            }
    }

    private var binding: FragmentWebviewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val childBinding = FragmentWebviewBinding.inflate(inflater, container, false)
        binding = childBinding
        arguments?.getString("title")?.let { setTitle(it) }
        // Read once per view. When it is empty, the startsWith test below never runs.
        val handleUrl = arguments?.getString("handle_url").orEmpty()
        childBinding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // Only the prefix is compared, so a redirect to the handle address with a
                    // query string added also matches. Returning true stops the WebView from
                    // loading that page.
                    if (handleUrl.isNotEmpty() && request.url.toString().startsWith(handleUrl)) {
                        onBackPressed()
                        return true
                    }
                    // Returning false lets the WebView load every other address itself.
                    return false
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    // Every page start, redirects included, shows the loading state again until
                    // onPageFinished hides it.
                    showLoadingWithVisibleContent()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    hideLoading()
                }
            }
            loadUrl(arguments?.getString("url").orEmpty())
        }
        return setChildFragmentView(childBinding.root)
    }

    override fun onDestroyView() {
        // Destroyed before the binding is dropped, so the WebView's resources are released
        // together with the view.
        binding?.webView?.destroy()
        binding = null
        super.onDestroyView()
    }
}
