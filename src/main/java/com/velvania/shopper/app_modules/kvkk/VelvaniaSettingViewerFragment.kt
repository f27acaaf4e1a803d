/*
 * Shows either a site setting or a content page as HTML, sometimes with a checkbox, and reports
 * the checkbox state back when the screen is closed. newInstance packs the arguments into a
 * Bundle, and onCreateView unpacks them, registers observers on the view model's LiveData, then
 * requests the setting if a setting key was given or else the content item by id. Either result
 * fills the title and body, then setCheckBox decides whether the checkbox is shown. The close
 * button publishes the checkbox state on RxBus under the return key when one applies, then pops
 * the back stack.
 */
package com.velvania.shopper.app_modules.kvkk

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.velvania.anlytics.PreviousPage
import com.velvania.model.response.GetSiteSettingByKeyResponse
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.base.LocalizedFragment
import com.velvania.shopper.databinding.FragmentVelvaniaSettingViewerBinding
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.getApiMessage
import es.dmoral.toasty.Toasty

class VelvaniaSettingViewerFragment : LocalizedFragment() {
    private val TAG = VelvaniaSettingViewerFragment::class.java.simpleName
    private lateinit var binding: FragmentVelvaniaSettingViewerBinding
    private lateinit var viewModel: VelvaniaSettingViewModel
    /**
     * An empty settingKey switches the screen to content mode, where contentId is fetched instead.
     */
    private var settingKey = ""
    private var contentId = ""
    private var returnKey = ""
    /**
     * An empty checkBoxText both hides the checkbox and stops the close event from being
     * published.
     */
    private var checkBoxText = ""
    private var isChecked = false
    private var isWebView = false
    private var previousPage = ""

    companion object {
        /**
         * The Bundle keys written here must match those read in onCreateView. A null previousPage
         * is stored as null and read back as an empty string.
         */
        fun newInstance(
            settingKey: String,
            contentId: String,
            returnKey: String,
            checkBoxText: String,
            isChecked: Boolean,
            isWebView: Boolean = false,
            previousPage: String? = null
        ): VelvaniaSettingViewerFragment {
            val fragment = VelvaniaSettingViewerFragment()
            val args = Bundle()
            args.putString("setting_key", settingKey)
            args.putString("content_id", contentId)
            args.putString("return_key", returnKey)
            args.putString("check_box_text", checkBoxText)
            args.putBoolean("is_checked", isChecked)
            args.putBoolean("is_web_view", isWebView)
            args.putString("previous_page", previousPage)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_velvania_setting_viewer, container, false)
        viewModel = ViewModelProvider(this).get(VelvaniaSettingViewModel::class.java)
        AnalyticsFunctions.screen("kvkk_mesaj")

        // With no arguments every field keeps its default, so settingKey is empty and a content
        // request is made with an empty id.
        arguments?.let { args ->
            settingKey = args.getString("setting_key") ?: ""
            contentId = args.getString("content_id") ?: ""
            returnKey = args.getString("return_key") ?: ""
            checkBoxText = args.getString("check_box_text") ?: ""
            isChecked = args.getBoolean("is_checked")
            isWebView = args.getBoolean("is_web_view")
            previousPage = args.getString("previous_page") ?: ""
        }
        Logger.d("settingKey: $settingKey,contentId: $contentId, returnKey: $returnKey, checkBoxText: $checkBoxText, isChecked: $isChecked, previousPage: $previousPage")

        setViews()
        observeOperation()
        // For example, settingKey "KvkkMesaj" calls getSettingByKeyWrapper("KvkkMesaj"), while
        // settingKey "" with contentId "42" calls getContentByIdWrapper("42"). The observers are
        // registered before either request is fired.
        if (settingKey.isEmpty()) {
            Logger.d("content çekilecek, id:$contentId")
            viewModel.getContentByIdWrapper(contentId)
        } else {
            Logger.d("setting çekilecek, id:$settingKey")
            viewModel.getSettingByKeyWrapper(settingKey)
        }
        setListeners()
        return binding.root
    }

    private fun observeOperation() {
        viewModel.apply {
            // Body and progress bar are mutually exclusive: true hides the body and shows the
            // spinner, false does the reverse.
            loading.observe(viewLifecycleOwner) { isLoad ->
                if (isLoad) {
                    binding.body.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                } else {
                    binding.body.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
            }
            // On a request error the title, divider line and checkbox are hidden and a generic
            // error toast is shown; nothing retries the request.
            requestErrorManager.observe(viewLifecycleOwner) { error ->
                context?.let {
                    binding.title.visibility = View.GONE
                    binding.line.visibility = View.GONE
                    binding.checkBox.visibility = View.GONE
                    Toasty.error(it, getString(R.string.something_went_wrong_try_again)).show()
                }
            }
            settingResponse.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is ResResult.Success -> {
                        // The payload is cast to a nullable response, so a null or unsuccessful
                        // response falls through to the API-message toast. ResResult variants
                        // other than Success are ignored.
                        val resp = result.result as GetSiteSettingByKeyResponse?
                        if (resp != null && resp.success == true) {
                            val content = resp.data?.value ?: ""
                            // The loaded setting value is also written to a shared field on
                            // InitConstants, so any code reading it sees the last setting shown
                            // here.
                            InitConstants.newCategorySystemSecondControl = content
                            // The two-argument Html.fromHtml exists only from API 24 (N), so older
                            // devices use the single-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                binding.body.text =
                                    Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
                            } else {
                                binding.body.text = Html.fromHtml(content)
                            }
                            setCheckBox()
                        } else {
                            context?.let {
                                Toasty.error(it, resp?.message.getApiMessage()).show()
                            }
                        }
                    }
                    else -> {}
                }
            }
            contentResponse.observe(viewLifecycleOwner) { response ->
                if (response.success) {
                    val title = response.data?.title ?: ""
                    val body = response.data?.content ?: ""
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The web view is hidden in both branches and is only made visible below
                        // when isWebView is set.
                        binding.webView.visibility = View.GONE
                        binding.title.text = Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT)
                        binding.body.text = Html.fromHtml(body, Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        binding.webView.visibility = View.GONE
                        binding.title.text = Html.fromHtml(title)
                        binding.body.text = Html.fromHtml(body)
                    }

                    // In web view mode the raw body HTML is rendered in the WebView with no base
                    // URL, and the text body is hidden.
                    if(isWebView){
                        binding.body.visibility = View.GONE
                        binding.webView.visibility = View.VISIBLE
                        binding.webView.loadDataWithBaseURL(
                            null,
                            body,
                            "text/html",
                            "UTF-8",
                            null
                        )
                    }
                    setCheckBox()
                } else {
                    context?.let {
                        Toasty.error(it, response.message.getApiMessage()).show()
                    }
                }
            }
        }
    }

    private fun setCheckBox() {
        // The checkbox is hidden when there is no label or when the screen was opened from the
        // Google or Facebook login page. Otherwise it gets an HTML label and the initial state
        // passed in the arguments.
        if (checkBoxText.isEmpty() || previousPage == PreviousPage.googleOrFacebookLogin) {
            binding.checkBox.visibility = View.GONE
        } else {
            binding.checkBox.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.checkBox.text = Html.fromHtml(checkBoxText, Html.FROM_HTML_MODE_COMPACT)
            } else {
                binding.checkBox.text = Html.fromHtml(checkBoxText)
            }
            binding.checkBox.isChecked = isChecked
        }
    }

    private fun setListeners() {
        binding.closeButton.setOnClickListener {
            // The change event is published only when both a checkbox label and a return key
            // exist. Otherwise closing only pops the screen.
            if (checkBoxText.isNotEmpty() && returnKey.isNotEmpty()) {
                RxBus.publish(Events.LoginCustomizeCheckBoxChanged(returnKey, binding.checkBox.isChecked))
            }
            // popBackStackImmediate pops synchronously, so the fragment is gone when the listener
            // returns.
            activity?.supportFragmentManager?.popBackStackImmediate()
        }
    }

    private fun setViews() {
        // The initial check state is set before any data arrives, and setCheckBox applies it again
        // once content loads.
        binding.checkBox.isChecked = isChecked
        if (settingKey.isNotEmpty()) {
            // Only the "KvkkMesaj" setting gets a fixed title string. Other setting keys hide the
            // title and divider line, and in content mode the title comes from the response.
            if (settingKey == "KvkkMesaj") {
                binding.title.setText(R.string.kvkk_title)
            } else {
                binding.title.visibility = View.GONE
                binding.line.visibility = View.GONE
            }
        }
    }
}
