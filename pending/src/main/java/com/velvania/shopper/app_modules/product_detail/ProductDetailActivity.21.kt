package com.velvania.shopper.app_modules.product_detail

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvania.model.PersonalizationItem
import com.velvania.model.ProductItem
import com.velvania.model.enum_.SlidableFeatureType
import com.velvania.segmentify.SegmentifyDelegateManager
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmRepository
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.databinding.FragmentSelectColorDialogBinding
import com.velvania.shopper.databinding.FragmentSelectSizeDialogBinding
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.currencyFixTL
import com.velvania.shopper.util.hideNavStatusBar
import com.velvania.shopper.util.toFixed
import dagger.hilt.android.AndroidEntryPoint
import kotlin.random.Random
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProductDetailActivity : Hilt_ProductDetailActivity(), ProductDetailCallback, AddStockAlarmCallback,
    AddPriceAlarmCallback, BaseQuickAdapter.OnItemClickListener, ProductQuantityDialogAdapter.ItemClickListener {

    lateinit var intentProductId : String
    private var willReload = false
    internal lateinit var presenter: ProductDetailPresenter
    private lateinit var addStockAlarmPresenter: AddStockAlarmRepository
    private var appHost: String? = null
    private var loginRequestCode = 0
    internal var product_id: String? = null //urunun bilgileri bu id ye gore cekiliyor.
    internal var childBinding: ActivityProductDetailBinding? = null
    lateinit var Base_item: ProductItem
    internal var showcaseAdapter: ProductDetailShowcaseParentAdapter? = null
    internal var personalizationAdapter: PersonalizationAdapter? = null
    private lateinit var previousPage: String
    internal var personalizationData: MutableList<PersonalizationItem>? = null
    internal var countDownTimer: CountDownTimer? = null


    private var variantSelectSizeDialog: BottomSheetDialog? = null
    private var variantSelectColorDialog: BottomSheetDialog? = null
    private var productQuantityDialog: BottomSheetDialog? = null

    private var variantSelectSizeDialogBinding: FragmentSelectSizeDialogBinding? = null
    private var variantSelectColorDialogBinding: FragmentSelectColorDialogBinding? = null

    lateinit var productQuantityData: ArrayList<String>

    private var viewModel: ProductDetailViewModel? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is configured before super.onCreate runs, ahead of any layout work in this
        // method.
        hideNavStatusBar(window)
        super.onCreate(savedInstanceState)

        AnalyticsFunctions.relatedCustomEvent("Product Detail")

        // child view copied into base
        childBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_product_detail,
            binding.contentLayout,
            false
        )

        viewModel =
            ViewModelProvider(this)[ProductDetailViewModel::class.java]
        // An empty or missing site address falls back to the app_host string; otherwise any double
        // quotes in the stored address are stripped.
        appHost = if (CustomerValues.siteAddress.isNullOrEmpty())
            getString(R.string.app_host)
        else
            CustomerValues.siteAddress?.replace("\"", "")

        // The child layout is inflated with attachToRoot false, so it only becomes visible once it
        // is handed to the base view here.
        childBinding?.let { setChildBindingView(it.root) }

        setObservers()
        setRxListeners()

        // Segmentify Product Page Analytic
        SegmentifyDelegateManager.productDetailSegmentifyDelegate?.apply {
            segmentifyProductPageAnalytic(
                CustomerValues.customerId,
                currencyFixTL(CustomerValues.appCurrency),
                CustomerValues.appLanguage.uppercase()
            )
        }
        // segmentify end

        loginRequestCode = Random.nextInt(10, 10000)
        presenter =
            ProductDetailPresenter(this, getBaseRepository(), getService())
        addStockAlarmPresenter = AddStockAlarmRepository(this)
        setViews()
        childBinding?.allScreen?.visibility = View.GONE
        if (intent.extras != null) {
            previousPage = intent.extras!!.getString("previous_page") ?: ""
            // A missing product_id extra yields "", never null, so the load below still runs with
            // an empty id.
            intentProductId = intent.extras!!.getString("product_id", "") ?: ""

            personalizationData = null

            Logger.d("Product_id : $product_id")
            Logger.d("AutoSelectVariant : ${InitConstants.autoSelectFirstVariant}")

            // product_id mirrors the intent id here; onResume reloads from product_id first and
            // falls back to intentProductId.
            product_id = intentProductId //product id eşitleme
            lifecycleScope.launch {
                presenter.loadProduct(intentProductId)
            } //product id ile product class ini dolduruyorum.

        }
        setListeners()

        isViewMoreVisible()

        whichStoreAvailable()

    }



    /**
     * Adapters are detached and bindings nulled so that RecyclerViews, dialogs and adapters do not
     * keep references to this activity after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.d("onDestroy")

        variantSelectSizeDialogBinding?.selectSizeRecyclerview?.adapter = null
        variantSelectColorDialogBinding?.selectColorRecyclerview?.adapter = null

        variantSelectSizeDialogBinding = null
        variantSelectColorDialogBinding = null

        variantSelectSizeDialog = null
        variantSelectColorDialog = null

        childBinding?.feature1Recyclerview?.adapter = null
        childBinding?.feature2Recyclerview?.adapter = null
        childBinding?.showcaseRecyclerView?.adapter = null
        childBinding?.showcaseVariantRecyclerview?.adapter = null
        childBinding?.recyclerViewProductFilter?.adapter = null

        // The web view is removed from its container before destroy() is called on it.
        childBinding?.extraWebviewContainer?.removeAllViews()
        childBinding?.extraWebviewRow?.destroy()

        childBinding = null

        showcaseAdapter = null
        personalizationAdapter = null

        personalizationData = null

        // Cancelling the timer stops further ticks from reaching views that have just been
        // released.
        countDownTimer?.cancel()
        PersonalizationAdapter.clear()
    }

    /**
     * This repeats the adapter detaching from onDestroy and also covers
     * personalizationRecyclerview, which onDestroy leaves attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if(variantSelectSizeDialogBinding?.selectSizeRecyclerview?.adapter != null){
            variantSelectSizeDialogBinding?.selectSizeRecyclerview?.adapter = null
        }

        if (variantSelectColorDialogBinding?.selectColorRecyclerview?.adapter != null){
            variantSelectColorDialogBinding?.selectColorRecyclerview?.adapter = null
        }

        if (childBinding?.feature1Recyclerview?.adapter != null)
            childBinding?.feature1Recyclerview?.adapter = null
        if (childBinding?.feature2Recyclerview?.adapter != null)
            childBinding?.feature2Recyclerview?.adapter = null

        if (childBinding?.recyclerViewProductFilter?.adapter != null)
            childBinding?.recyclerViewProductFilter?.adapter = null

        if(childBinding?.showcaseRecyclerView?.adapter != null){
            childBinding?.showcaseRecyclerView?.adapter = null
        }

        if(childBinding?.showcaseVariantRecyclerview?.adapter != null){
            childBinding?.showcaseVariantRecyclerview?.adapter = null
        }

        if(childBinding?.personalizationRecyclerview?.adapter != null){
            childBinding?.personalizationRecyclerview?.adapter = null
        }

    }



    /**
     * Every click from this adapter opens the comment list, whatever the position.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        openSlidableFeatureActivity(SlidableFeatureType.commentList)
    }

    override fun onRecyclerViewItemClick(position: Int) {
        // Quantity labels may use a decimal comma, so "1,5" becomes "1.5", is parsed as 1.5 and is
        // rounded to 2 decimals. Text that is not a number throws NumberFormatException.
        productQuantityData[position]?.apply{
            setProductCount(toFixed(replace(",", ".").toDouble() ,2))
        }
        // The label keeps the original text, for example "1,5", not the parsed value.
        childBinding?.productQuantityTextView?.text = productQuantityData[position]
        productQuantityDialog?.dismiss()
    }



    override fun onResume() {
        super.onResume()
        // This is paired with viewCounter(id, false) in onStop, so each visible period is reported
        // as a start and an end.
        if (!Base_item.id.isNullOrEmpty()) {
            viewModel?.viewCounter(Base_item.id, true)
        }

        // The reload uses the last loaded id, not necessarily the one from the launching intent.
        if (willReload) { //ürünü en son baktığım ürünün id sine göre tekrar yüklüyorum.
            lifecycleScope.launch {
                presenter.loadProduct(product_id ?: intentProductId) //product id ile product class ını dolduruyorum.
            }
        }
    }

    override fun onStop() {
        super.onStop()

        if (Base_item.id.isNotBlank()) {
            viewModel?.viewCounter(Base_item.id, false)
        }
    }



}
