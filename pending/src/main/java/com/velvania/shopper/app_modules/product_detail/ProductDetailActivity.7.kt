package com.velvania.shopper.app_modules.product_detail

import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.velvania.model.ProductItem
import com.velvania.model.VariantItem
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.util.AugmentedReality
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.ProductDetailOptions
import com.velvania.shopper.util.extensions.gone
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProductDetailActivity : Hilt_ProductDetailActivity(),
    ProductDetailCallback,
    AddStockAlarmCallback,
    AddPriceAlarmCallback,
    BaseQuickAdapter.OnItemClickListener,
    ProductQuantityDialogAdapter.ItemClickListener {

    internal var childBinding: ActivityProductDetailBinding? = null

    private var viewModel: ProductDetailViewModel? = null

    private var threeDModelUrl: String? = null
    private var appHost: String? = null

    internal var product_id: String? = "0"
    internal lateinit var Base_item: ProductItem

    private var firstImageVariantActive = false
    private var secondImageVariantActive = false

    private val permissionExternal: ArrayList<String> by lazy { arrayListOf<String>() }

    @Throws(ParseException::class)
    private fun executeHtmlArea(ext: ProductItem) {
        if (!CustomerValues.detailHtmlArea.isNullOrBlank()) {
            Logger.d("Detay html alan : " + CustomerValues.detailHtmlArea)

            childBinding?.extraWebviewContainer?.visibility = View.VISIBLE
            childBinding?.extraWebviewRow?.settings?.javaScriptEnabled = true

            childBinding?.extraWebviewRow?.addJavascriptInterface(WebappInterface(), "AndroidFunction")

            val gson = Gson()
            val discountString = gson.toJson(ext.multiple_discount)

            val sdfDate = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
            val startDate = sdfDate.parse(ext.deal_start_date)
            val endDate = sdfDate.parse(ext.deal_end_date)

            val newliquid = "{'id':`" + ext.id + "`," +
                    "'is_new_product':`" + ext.is_new_product + "`, " +
                    "'variant_id':`" + ext.variant_id + "`, " +
                    "'category_id':`" + ext.category_id + "`, " +
                    "'price_sell':`" + ext.price_sell + "`, " +
                    "'price_buy':`" + ext.price_buy + "`, " +
                    "'is_display_product':`" + ext.is_display_product + "`, " +
                    "'price_not_discounted':`" + ext.price_not_discounted + "`, " +
                    "'vat':`" + ext.vat + "`, " +
                    "'has_variant':`" + ext.has_variant + "`, " +
                    "'display_vat':`" + ext.display_vat + "`, " +
                    "'brand_id':`" + ext.brand_id + "`, " +
                    "'is_discount_active':`" + ext.is_discount_active + "`, " +
                    "'is_display_discounted_active':`" + ext.is_display_discounted_active + "`, " +
                    "'discount_percent':`" + ext.discount_percent + "`, " +
                    "'min_order_count':`" + ext.min_order_count + "`, " +
                    "'url':`" + ext.url + "`, " +
                    "'in_stock':`" + ext.in_stock + "`, " +
                    "'price_credit_cart':`" + ext.price_credit_cart + "`, " +
                    "'price_money_order':`" + ext.price_money_order + "`, " +
                    "'is_money_order_active':`" + ext.is_money_order_active + "`, " +
                    "'personalization_id':`" + ext.personalization_id + "`, " +
                    "'currency':`" + ext.currency + "`, " +
                    "'target_currency':`" + ext.target_currency + "`, " +
                    "'stock_unit':`" + ext.stock_unit + "`, " +
                    "'stock':`" + ext.stock + "`, " +
                    "'s1':`" + ext.s1 + "`, " +
                    "'symbol_data1':`" + ext.symbol_data1 + "`, " +
                    "'symbol_tag1':`" + ext.symbol_tag1 + "`, " +
                    "'s2':`" + ext.s2 + "`, " +
                    "'symbol_data2':`" + ext.symbol_data2 + "`, " +
                    "'symbol_tag2':`" + ext.symbol_tag2 + "`, " +
                    "'s3':`" + ext.s3 + "`, " +
                    "'symbol_data3':`" + ext.symbol_data3 + "`, " +
                    "'symbol_tag3':`" + ext.symbol_tag3 + "`, " +
                    "'s4':`" + ext.s4 + "`, " +
                    "'symbol_data4':`" + ext.symbol_data4 + "`, " +
                    "'symbol_tag4':`" + ext.symbol_tag4 + "`, " +
                    "'s5':`" + ext.s5 + "`, " +
                    "'symbol_data5':`" + ext.symbol_data5 + "`, " +
                    "'symbol_tag5':`" + ext.symbol_tag5 + "`, " +
                    "'s6':`" + ext.s6 + "`, " +
                    "'symbol_data6':`" + ext.symbol_data6 + "`, " +
                    "'symbol_tag6':`" + ext.symbol_tag6 + "`, " +
                    "'s7':`" + ext.s7 + "`, " +
                    "'symbol_data7':`" + ext.symbol_data7 + "`, " +
                    "'symbol_tag7':`" + ext.symbol_tag7 + "`, " +
                    "'s8':`" + ext.s8 + "`, " +
                    "'symbol_data8':`" + ext.symbol_data8 + "`, " +
                    "'symbol_tag8':`" + ext.symbol_tag8 + "`, " +
                    "'s9':`" + ext.s9 + "`, " +
                    "'symbol_data9':`" + ext.symbol_data9 + "`, " +
                    "'symbol_tag9':`" + ext.symbol_tag9 + "`, " +
                    "'s10':`" + ext.s10 + "`, " +
                    "'symbol_data10':`" + ext.symbol_data10 + "`, " +
                    "'symbol_tag10':`" + ext.symbol_tag10 + "`, " +
                    "'deal':`" + ext.deal + "`, " +
                    "'deal_start_date':`" + ext.deal_start_date + "`, " +
                    "'deal_end_date':`" + ext.deal_end_date + "`, " +
                    "'deal_start_date_time_stamp':`" + startDate.time + "`, " +
                    "'deal_end_date_time_stamp':`" + endDate.time + "`, " +
                    "'additional_field_1':`" + ext.additional_field_1 + "`, " +
                    "'additional_field_2':`" + ext.additional_field_2 + "`, " +
                    "'additional_field_3':`" + ext.additional_field_3 + "`, " +
                    "'additional_field_4':`" + ext.additional_field_4 + "`, " +
                    "'additional_field_5':`" + ext.additional_field_5 + "`, " +
                    "'additional_field_6':`" + ext.additional_field_6 + "`, " +
                    "'additional_field_7':`" + ext.additional_field_7 + "`, " +
                    "'additional_field_8':`" + ext.additional_field_8 + "`, " +
                    "'additional_field_9':`" + ext.additional_field_9 + "`, " +
                    "'additional_field_10':`" + ext.additional_field_10 + "`, " +
                    "'platform':`android`, " +
                    "'customer_id':`" + CustomerValues.customerId + "`, " +
                    "'customer_email':`" + CustomerValues.customerEmail + "`, " +
                    "'app_language':`" + CustomerValues.appLanguage + "`, " +
                    "'device_id':`" + CustomerValues.deviceId + "`, " +
                    "'multiple_discount':`" + discountString + "`, " +
                    "'is_multiple_discount_active':`" + ext.is_multiple_discount_active + "`, " +
                    "'short_description':`" + ext.short_description + "`, " +
                    "'discount_percent_raw':`" + ext.discount_percent_raw + "`}"

            val newliquid2 = CustomerValues.detailHtmlArea.replace("\$params", newliquid)
            childBinding?.extraWebviewRow?.setWebViewClient(object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // JavaScript'in sayfa yükleme işlemini bitirdikten sonra yüksekliği ölçmesi için tetikleyin
                    this@ProductDetailActivity.runOnUiThread {
                        view?.loadUrl("javascript:AndroidFunction.resize(document.body.scrollHeight)")
                    }
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    try {
                        val builder = CustomTabsIntent.Builder()
                        builder.setToolbarColor(ContextCompat.getColor(this@ProductDetailActivity, R.color.app_main_color))
                        builder.setShowTitle(true)
                        val customTabsIntent = builder.build()

                        var mUrl = url
                        mUrl = mUrl.replace("%20https:", "%20https://$appHost", false)
                        mUrl = mUrl.replace("$appHost//", "$appHost/", false)

                        if (!url.contains(appHost.toString()) && url.contains("%20https:/", false)) {
                            customTabsIntent.launchUrl(this@ProductDetailActivity, Uri.parse(mUrl))
                        } else {
                            customTabsIntent.launchUrl(this@ProductDetailActivity, Uri.parse(url))
                        }
                    } catch (e: Exception) {
                        Logger.d("Detay webview hedef sayfası açılamadı... " + e.message)
                        view.loadUrl(url)
                    }
                    return true
                }
            })
            Logger.d("detail html son hali : $newliquid2")
            var browserStr = newliquid2

            browserStr = if (CustomerValues.isCurrentLanguageRTL)
                "<html dir=\"rtl\"><body> $newliquid2 </body></html>"
            else
                browserStr

            childBinding?.extraWebviewRow?.loadDataWithBaseURL(null, browserStr, "text/html", "utf-8", null)
        } else
            childBinding?.extraWebviewContainer?.visibility = View.GONE
    }

    private fun getARModel() {
        val isGel = CustomerValues.isDeviceSupportAR || CustomerValues.isDeviceSupport3DView
        if (isGel && Base_item.additional_field_6 != null) {
            val arModelUrl = AugmentedReality.productIds.firstOrNull { it.id.toString() == Base_item.id }
            val glb = arModelUrl?.glb ?: ""
            if (glb.isNotBlank() && glb.isNotEmpty()) {
                childBinding?.tryInYourRoom?.visibility = View.VISIBLE
                threeDModelUrl = glb
            }
        }
    }

    private fun getComments() {
        Base_item.openCommentsButtonActive = ProductDetailOptions.commentOption == ProductDetailOptions.detailShowSettings.ClassicClickable
        if (Base_item.openCommentsButtonActive)
            viewModel?.getComments(Base_item.id)
    }

    private fun getProductAttributes() {
        viewModel?.productAttributes(product_id ?: "")
        viewModel?.productAttributesResponse?.observe(this) { it ->
            if (it != null && it.success) {
                Base_item.featuresContainerActive = true
                childBinding?.buttonOpenFilter?.gone()
                val layoutManager =
                    LinearLayoutManager(this)
                val adapter = ProductDetailCatalogAdapter(it.productAttributesData) {
                    product_id = it.toString()
                    lifecycleScope.launch {
                        loadCatalogAttributes(this@ProductDetailActivity, it)
                    }
                    getProductAttributes()
                }
                childBinding?.recyclerViewProductFilter?.apply {
                    setHasFixedSize(true)
                    this.layoutManager = layoutManager
                    this.adapter = adapter
                }
            } else {
                Toasty.error(this, it?.message?.get(0)?.text?.get(0) ?: "").show()
            }
        }
    }

    private fun hideDeliveryTimeTextView() {
        childBinding?.deliveryTimeTextview?.text = ""
        childBinding?.deliveryTimeTextview?.gone()
    }

    private fun imageVariantIsActive(variantListData: List<VariantItem>?, type: Int) {
        val b = variantListData?.none { variant ->
            val typeImage = variant.typeImage
            InitConstants.variantAsPhoto == false || typeImage == null || typeImage.isEmpty()
        } ?: true
        if (type == 1)
            firstImageVariantActive = b
        else
            secondImageVariantActive = b
    }

    private fun isClick() {
        val productCount = Ref.ObjectRef<String>()
        productCount.element = childBinding?.productQuantityTextViewDetail?.text.toString()

        childBinding?.plusButtonDetailTwo?.setOnClickListener { view ->
            onPlusDetailTwoClick(this, view)
        }

        childBinding?.minusButtonDetailTwo?.setOnClickListener { view ->
            onMinusDetailTwoClick(this, view)
        }

        childBinding?.productQuantityTextViewDetail?.setOnTouchListener { view, event ->
            onQuantityTouch(this, view, event)
        }

        val wholeSaleIsActive = Ref.BooleanRef()
        childBinding?.productQuantityTextViewDetail?.setOnEditorActionListener { view, actionId, event ->
            onQuantityEditorAction(wholeSaleIsActive, this, productCount, view, actionId, event)
        }

        childBinding?.productQuantityTextViewDetail?.setOnFocusChangeListener { view, hasFocus ->
            onQuantityFocusChange(this, productCount, view, hasFocus)
        }

        val keyboardOpened = Ref.BooleanRef()
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            onLayoutChanged(this, keyboardOpened, wholeSaleIsActive)
        }
    }
}
