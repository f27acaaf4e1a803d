/*
 * Shows a product description or a page in a WebView and sends each tapped link to the backend to
 * decide where it should open. newInstance stores the arguments, onCreateView reads them and may
 * wrap them in an HTML template, and Run sets up the WebView and loads the result. Each
 * intercepted link goes through service.getMobileLink, retrying after refreshing the token or
 * hash. The answer then opens a product detail screen or a gallery fragment, or falls back to
 * checkAndOpenUrl. That fallback shares latestUrlWithUserLoginSafety across taps, and onPause and
 * onResume forward the fragment lifecycle to the WebView.
 */
package com.velvania.shopper.app_modules.product_detail.slidable.description

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.velvania.anlytics.PreviousPage
import com.velvania.model.response.MobileLinkResponseItem
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.databinding.FragmentProductDescriptionBinding
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.isPdf
import com.velvania.shopper.util.urlWithUserLoginSafety
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Hilt injects the repository and service fields before onCreateView runs, so link handling can
 * use them.
 */
@AndroidEntryPoint
class ProductDescriptionFragment : Hilt_ProductDescriptionFragment() {
    /**
     * Holds the "url" argument, which Run treats as HTML markup, not only as an address; after a
     * template replacement it holds the full wrapped HTML.
     */
    private var url: String = ""
    /**
     * The last link loaded with the login wrapper, kept so that tapping the same app-host link
     * again loads it without wrapping it a second time.
     */
    private var latestUrlWithUserLoginSafety: String = ""

    private var isDescription: Boolean = false
    /**
     * Assigned in onCreateView; Run, onPause and onResume all assume it is already set.
     */
    private lateinit var binding: FragmentProductDescriptionBinding

    @Inject
    lateinit var baseRepository: BaseRepository

    @Inject
    lateinit var service: Service

    companion object {

        /**
         * Builds the fragment with its arguments in a Bundle, so the values are restored when the
         * system recreates it.
         */
        fun newInstance(
            url: String,
            isDescription: Boolean
        ): ProductDescriptionFragment {
            val args = Bundle()
            args.putSerializable("url", url)
            args.putBoolean("is_description", isDescription)

            val fragment = ProductDescriptionFragment()
            fragment.arguments = args
            return fragment
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AnalyticsFunctions.screen("urun_aciklama")
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_product_description, container, false)
        // A missing argument becomes an empty string, which still loads an empty page instead of
        // failing.
        url = arguments?.getString("url") ?: ""
        isDescription = arguments?.getBoolean("is_description") ?: false
        if (isDescription){
            // Wraps the body only when the template contains the placeholder; for example, a
            // header "<div>$htmlBody</div>" and url "<p>A</p>" give "<div><p>A</p></div>".
            if (CustomerValues.productDescriptionHtmlHeader.length > 0 && CustomerValues.productDescriptionHtmlHeader.contains("\$htmlBody")){
                url = CustomerValues.productDescriptionHtmlHeader.replace("\$htmlBody",url)
            }
        }
        // Must run after binding is inflated and url is final, because it reads both.
        Run()
        return binding.root
    }

    private fun Run() {
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden by the later
        // setting.
        binding.webView.getSettings().setBuiltInZoomControls(true)
        binding.webView.getSettings().setDefaultTextEncodingName("utf-8");
        // JavaScript is turned on so scripts in the description, or in the optional header and
        // footer, can run.
        binding.webView.getSettings().setJavaScriptEnabled(true)
        binding.webView.getSettings().setDisplayZoomControls(false)

        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hides the spinner that onPageStarted shows, so it is visible only while a page
                // loads.
                binding.progress.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.progress.visibility = View.VISIBLE
            }

            // Returning true stops the WebView from navigating by itself; the target is chosen
            // later, asynchronously, from the backend answer.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                // PDF links bypass the backend lookup and open through Toolkt.openPdf.
                if (url.isPdf()) {
                    Toolkt.openPdf(url, view.context)
                    return true

                } else {

                    // The lookup runs in the fragment's lifecycleScope, so it is cancelled
                    // together with the fragment.
                    lifecycleScope.launch {
                        flow<ResResult<MobileLinkResponseItem>> {
                            // Özel hatalarda token veya hash yenilenip istek tekrar denenir
                            val logServiceTrackIsActive = InitConstants.logServiceTrackIsActive ?: true
                            // With attempt running from 0 to maxRetries, there are at most three
                            // requests; at attempt 2 every branch sets requestResult, so the flow
                            // always emits exactly one result.
                            val maxRetries = 2
                            var attempt = 0
                            while (attempt <= maxRetries) {
                                var requestResult: ResResult<MobileLinkResponseItem>? = null
                                try {
                                    val params = Config.getDefaultParams()
                                    params["link"] = url
                                    val response = service.getMobileLink(params)

                                    // Captured from the raw OkHttp request so the error log holds
                                    // the final URL that was actually called.
                                    val requestUrl = response.raw().request.url.toString()
                                    val body = response.body()
                                    if (body != null && body.success) {
                                        requestResult = ResResult.Success(body)
                                    } else {
                                        val callerInfo = baseRepository.getCallerInfoFromBaseRepository()
                                        val simpleName = MobileLinkResponseItem::class.java.simpleName
                                        val requestBody = baseRepository.extractRequestBody(response.raw().request)
                                        val errorBody = response.errorBody()?.string() ?: "Unknown error"
                                        val domain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
                                        // Remote error logging is on unless InitConstants
                                        // explicitly sets it to false; a null value counts as on.
                                        if (logServiceTrackIsActive) {
                                            baseRepository.logErrorToPosgrest(
                                                requestUrl,
                                                callerInfo.className,
                                                errorBody,
                                                requestBody,
                                                simpleName,
                                                response.toString(),
                                                domain ?: "Unknown",
                                                callerInfo.functionName
                                            )
                                        }
                                        Logger.e("Refresh ${body?.message} ")
                                        val apiErrorCode = body?.message?.getApiErrorCode()
                                        Logger.e("Error code: $apiErrorCode")
                                        Logger.d("Detailed error message: ${body?.message}")
                                        // Example: an AUI error at attempt 0 refreshes the token
                                        // and tries again; if the same error comes back at attempt
                                        // 2, the check attempt < maxRetries fails and the error is
                                        // emitted instead.
                                        if (baseRepository.isSpecialAUIError(body?.message) && attempt < maxRetries) {
                                            Logger.i("Token refreshed, retrying request with new token...")
                                            TokenManagment.newToken()
                                        } else if (baseRepository.isSpecialPlatformError(body?.message) && attempt < maxRetries) {
                                            Logger.i("Platform error detected, refreshing hash and retrying...")
                                            TokenManagment.newHash()
                                        } else {
                                            // A null apiErrorCode becomes "UNKNOWN_ERROR", so the
                                            // collector always receives a non-null code.
                                            requestResult = ResResult.Error(
                                                body?.message?.getApiMessage(),
                                                apiErrorCode ?: "UNKNOWN_ERROR",
                                                body?.message
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Cancellation is rethrown so that leaving the screen stops
                                    // the loop and is not reported as a network error.
                                    if (e is CancellationException) throw e
                                    val callerInfo = baseRepository.getCallerInfoFromBaseRepository()
                                    val simpleName = MobileLinkResponseItem::class.java.simpleName
                                    val domain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
                                    if (logServiceTrackIsActive) {
                                        baseRepository.logErrorToPosgrest(
                                            "Unknown",
                                            callerInfo.className,
                                            e.message.toString(),
                                            "Unknown",
                                            simpleName,
                                            "Unknown",
                                            domain ?: "Unknown",
                                            callerInfo.functionName
                                        )
                                    }
                                    // Exceptions end the loop at once with an empty error code;
                                    // they are not retried.
                                    requestResult = ResResult.Error(e.message, "", null)
                                }
                                // A null result means a token or hash was refreshed and the
                                // request should be repeated.
                                if (requestResult != null) {
                                    emit(requestResult)
                                    return@flow
                                }
                                attempt++
                            }
                        }.flowOn(Dispatchers.IO).collect { result ->
                            when (result) {
                                is ResResult.Success -> {
                                    if (result.result.success) {
                                        val objects: HashMap<String, Any> = HashMap()
                                        // Builds a map from type to type_id; a null type becomes
                                        // the key "", and when a type repeats, the last entry
                                        // wins.
                                        for (i in result.result.list.indices) {
                                            // Example: [{type "product", type_id "42"}] gives
                                            // {"product": "42"}, which opens product 42.
                                            objects[result.result.list[i].type ?: ""] = result.result.list[i].type_id ?: ""

                                        }
                                        if (objects.containsKey("product")) {

                                            // intentData may return null; in that case nothing is
                                            // opened.
                                            val intent = ProductDetailActivity.intentData(requireContext(), objects["product"].toString(), PreviousPage.inApp)
                                            if (intent != null) {
                                                startActivity(intent)
                                                activity?.overridePendingTransition(R.anim.slide_in_right_medium, R.anim.nothing)
                                            }

                                        } else {
                                            // Any other result opens the gallery with the whole
                                            // map, which acts as its filter input.
                                            activity?.supportFragmentManager?.addFragment(
                                                ProductGalleryFragment.newInstance(
                                                    null, null, null, "", PreviousPage.inApp, objects
                                                ),
                                                "ProductGalleryFragment"
                                            )
                                        }

                                    } else {
                                        // Unresolved links and failures both fall back to opening
                                        // the original URL directly.
                                        checkAndOpenUrl(url, view)
                                    }
                                }
                                is ResResult.Error -> {
                                    checkAndOpenUrl(url, view)
                                }
                            }
                        }
                    }


                }

                // Reached after launching the lookup, so the WebView never loads the tapped link
                // on its own.
                return true
            }
        }

        val st = url.replace("src=\"//","src=\"https://")

        var htmlData  = "<html dir=\"rtl\"><body> $st </body></html>"
        // Only RTL languages get the html wrapper with dir="rtl"; other languages load the markup
        // as it is.
        if (!CustomerValues.isCurrentLanguageRTL){
            htmlData  = st
        }
        // Compared with true because the flag is nullable; a null value skips the shared header
        // and footer.
        if (InitConstants.productDetailCssAndJs == true){
            htmlData = Config.headerData + htmlData + Config.footerData
        }
        // Using the app host as the base URL makes relative links and resources resolve against
        // that host.
        binding.webView.loadDataWithBaseURL(ApplicationsManager.appConfig().host, htmlData, "text/html", "utf-8", null)
    }

    /**
     * Opens a link in the WebView or in an outside app, depending on its scheme and host.
     */
    fun checkAndOpenUrl(url: String, view: WebView) {
        // Eğer URL 'http:' veya 'https:' ile başlamıyorsa
        if (!(url.startsWith("http:") || url.startsWith("https:"))) {
            Logger.d("https ve ya http ile başlamıyor, farklı bir link olabilir. Dış bağlantı açılacak. ")
            try {
                // Başka bir activity açmak için Intent.ACTION_VIEW ile link açılır
                val uri = Uri.parse(url)
                // Handles schemes such as "tel:123" or "mailto:" by letting another app handle
                // ACTION_VIEW.
                val intent = Intent(Intent.ACTION_VIEW, uri)
                view.context.startActivity(intent)
            } catch (e: Exception) {
                // Covers a malformed URI or the case where no installed app can handle the intent.
                Logger.d("url parse edilemiyor veya başka bir sorundan startActivity çalışmıyor.")
            }
            return
        }

        // Uygulama alan adı dışındaki bağlantılar kullanıcı girişi eklenmeden açılır
        if (!isAppHostUrl(url)) {
            // Links to other domains load as they are, without adding login data.
            view.loadUrl(url)
            return
        }

        // Eğer URL 'http:' veya 'https:' ile başlıyorsa
        val urlWithUserLoginSafety = url.urlWithUserLoginSafety()
        // Example: the first tap on an app-host link loads the wrapped form and stores it; tapping
        // the same link again matches the stored value and loads the plain url.
        if (latestUrlWithUserLoginSafety != urlWithUserLoginSafety) {
            latestUrlWithUserLoginSafety = urlWithUserLoginSafety
            view.loadUrl(latestUrlWithUserLoginSafety)
        } else {
            Logger.d("bu url'e zaten kullanıcı girişi yapılmış.")
            view.loadUrl(url)
        }
    }

    /**
     * Returns false when the configured host or the link has no parseable host, so such links are
     * treated as external.
     */
    private fun isAppHostUrl(url: String): Boolean {
        val appHostValue = ApplicationsManager.appConfig().host ?: return false
        val appHost = Uri.parse(appHostValue).host ?: return false
        val linkHost = Uri.parse(url).host ?: return false
        // Matches the exact host or a subdomain; with host "example.com", "m.example.com" matches
        // but "badexample.com" does not, because of the leading dot.
        return linkHost.equals(appHost, ignoreCase = true) ||
            linkHost.endsWith(".$appHost", ignoreCase = true)
    }

    override fun onPause() {
        super.onPause()
        // Pauses WebView work such as JavaScript timers and media while the fragment is not in the
        // foreground.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the WebView work that onPause suspended.
        binding.webView.onResume()
    }

}
