package com.velvania.shopper.app_modules.product_detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.velvania.anlytics.PreviousPage
import com.velvania.model.InitModel
import com.velvania.model.PersonalizationItem
import com.velvania.model.ProductDetailTitleBarModel
import com.velvania.model.ProductItem
import com.velvania.model.VariantItem
import com.velvania.model.data.SlidableFragmentDataModel
import com.velvania.model.enum_.SlidableFeatureType
import com.velvania.model.enum_.TagPosition
import com.velvania.model.isReallyInStock
import com.velvania.shopper.Config
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.product_detail.adapter.VariantAdapter
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryActivity
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.databinding.FragmentSelectColorDialogBinding
import com.velvania.shopper.databinding.FragmentSelectSizeDialogBinding
import com.velvania.shopper.databinding.ItemProductDetailTitleBarBinding
import com.velvania.shopper.util.ActivityStarter
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.ExternLinks
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.ProductDetailOptions
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.getLocaleValue
import com.velvania.shopper.util.getValueByKey
import com.velvania.shopper.util.preparePriceText
import com.velvania.shopper.util.toHtmlSpanned
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProductDetailActivity : BaseActivity<ActivityProductDetailBinding>(),
    ProductDetailCallback, AddStockAlarmCallback, AddPriceAlarmCallback,
    BaseQuickAdapter.OnItemClickListener, ProductQuantityDialogAdapter.ItemClickListener {

    /**
     * Every UI write in Run goes through ?., so a null binding skips it. setPositionOfTag still
     * requires a non-null binding.
     */
    private var childBinding: ActivityProductDetailBinding? = null
    /**
     * Must be assigned before Run, which reads Base_item for title-bar values, variant titles and
     * the feature flags.
     */
    lateinit var Base_item: ProductItem
    private var firstImageVariantActive = false
    private var secondImageVariantActive = false
    private var stock = 0.0
    private var showVatWord = false
    private var priceSell = 0.0
    private var priceSellTextView: TextView? = null
    private var priceNotDiscountedTextView: TextView? = null
    private lateinit var slidableFeatureList: ArrayList<SlidableFragmentDataModel>
    private var variantList: MutableList<VariantItem>? = null
    private var variantSelectSizeDialogBinding: FragmentSelectSizeDialogBinding? = null
    private var variantSelectColorDialogBinding: FragmentSelectColorDialogBinding? = null
    private var personalizationData: MutableList<PersonalizationItem>? = null
    private var isPersonalizationCheckBox = false
    /**
     * A LayoutManager can be attached to only one RecyclerView at a time, so the page list and the
     * dialog lists each get their own instance.
     */
    private val variantImageLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    private val dialogVariantImageLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    private val dialogVariantTextLayoutManager = FlexboxLayoutManager(this)

    companion object {
        // Returns null for a blank id or "0", so callers must handle the null instead of starting
        // the activity.
        fun intentData(
            context: Context,
            productId: String,
            previousPage: String,
        ): Intent? {
            return if (productId.isNotBlank() && productId != "0") {
                val intent = Intent(context, ProductDetailActivity::class.java)
                intent.putExtra("product_id", productId)
                intent.putExtra("previous_page", previousPage)
                intent
            } else {
                null
            }
        }
    }

    private var hasVariant = false
    private var hasPersonalization = false
    private val authorList: ArrayList<String> = ArrayList()
    private var personalizationAdapter: PersonalizationAdapter? = null

    private fun Run(item: ProductItem) {
        // Both flags start true on every run. imageVariantIsActive runs before they are read to
        // choose the layout manager.
        firstImageVariantActive = true
        secondImageVariantActive = true
        childBinding?.feature2Container?.visibility = View.GONE
        // A failure while building the HTML description hides its container and lets the rest of
        // the screen load.
        try {
            executeHtmlArea(item)
        } catch (e: Exception) {
            Logger.d("webview açıklama açılamadı : " + e.localizedMessage)
            childBinding?.extraWebviewContainer?.visibility = View.GONE
        }

        // The sell price must be computed before setPrice and before any personalization price
        // change reads priceSell.
        calculateProductSellPrice(item.price_sell, item.price_buy, item.price_not_discounted)
        setPrice()
        setCargoDeliveryTimeUI()

        if (InitConstants.productDetailLabelSupport == "1") {
            item.tags?.forEach {
                authorList.add(it.title)
            }
            if (authorList.size > 0) {
                childBinding?.rvProductArtistTitle?.visibility = View.VISIBLE
                val adapter = ProductDetailAuthorAdapter(PreviousPage.productDetailAuthorList,
                    authorList,
                    object : ProductDetailAuthorAdapter.OnClickListener {
                        override fun onClick(authorName: String) {
                            supportFragmentManager.addFragment(
                                ProductGalleryFragment.newInstance(
                                    "q",
                                    authorName,
                                    authorName,
                                    "",
                                    "",
                                    null,
                                    PreviousPage.search),
                                "ProductGalleryFragment")
                        }
                    })
                childBinding?.rvProductArtistTitle?.setHasFixedSize(true)
                childBinding?.rvProductArtistTitle?.adapter = adapter
                childBinding?.rvProductArtistTitle?.layoutManager = LinearLayoutManager(this)
            }
        }

        // Clears earlier rows so that running again does not duplicate title-bar entries.
        childBinding?.productTitleBar?.removeAllViews()
        InitConstants.productDetailTitleBarDataList.forEach { data ->
            val valueByKey = getValueByKey(this.Base_item, data?.displayKey ?: "", data?.groupId)
            // Every "$key" in the localized template is replaced by the value looked up from
            // Base_item. For example, "Brand: $key" with value "Acme" becomes "Brand: Acme". A
            // missing template yields "".
            val dataBody = data?.body?.getLocaleValue()?.replace("\$key", valueByKey) ?: ""
            val dataBodySpanned = dataBody.toHtmlSpanned()
            val descriptionBody = Tool.trim(dataBodySpanned, 0, dataBodySpanned.length)

            // A row is built only when a template exists, the looked-up value is not blank and the
            // trimmed rendered text is not blank.
            if (data?.body != null && !valueByKey.isBlank() && descriptionBody.isNotBlank()) {
                val binding = DataBindingUtil.inflate<ItemProductDetailTitleBarBinding>(
                    layoutInflater,
                    R.layout.item_product_detail_title_bar,
                    this.childBinding?.productTitleBar,
                    false
                )

                // Text containing the "$Hata$" marker is not added to the title bar.
                if (descriptionBody.contains("\$Hata\$").not()) {
                    binding?.body?.text = descriptionBody
                    this.childBinding?.productTitleBar?.addView(binding.root)
                }

                if (data.clickable == true) {
                    binding?.body?.setOnClickListener {
                        runTitleBarBodyClick(data, this, valueByKey, it)
                    }
                }
            }

        }

        childBinding?.emptyLayout?.visibility = View.GONE
        childBinding?.allScreen?.visibility = View.VISIBLE


        changeSelectAndNotifyButtonVisibility(isReallyInStock(item, InitConstants.stockBelowZero))
        setStockAlarmContainerVisibility(isReallyInStock(item, InitConstants.stockBelowZero))

        // Tags
        if (isReallyInStock(item, InitConstants.stockBelowZero)) {

            // With position hide the stock tag is hidden, but its background and text are still
            // set below.
            if (Config.stockTagDetailPosition() != TagPosition.hide) {
                setPositionOfTag(Config.stockTagDetailPosition(), childBinding?.stock)
            } else {
                childBinding?.stock?.visibility = View.GONE
            }

            childBinding?.stock?.background = ColorsAndBackgrounds.commonInStockBackground
            childBinding?.stock?.text = getString(R.string.in_stock)

        } else {

            if (Config.stockOutTagDetailPosition() != TagPosition.hide) {
                setPositionOfTag(Config.stockOutTagDetailPosition(), childBinding?.stock)
            } else {
                childBinding?.stock?.visibility = View.GONE
            }

            childBinding?.stock?.background = ColorsAndBackgrounds.commonStockOutBackground

            val text = Config.stockOutTagTranslation()
            // Falls back to the built-in out-of-stock text when no translation is configured.
            if (text.isNullOrEmpty()) {
                childBinding?.stock?.text = getString(R.string.out_stock)
            } else {
                childBinding?.stock?.text = Config.stockOutTagTranslation()
            }

        }
        if (item.is_new_product == "1") {
            // The new tag shows only when is_new_product is "1" and its detail position is not
            // hide.
            childBinding?.newProduct?.visibility = if (Config.newTagDetailPosition() != TagPosition.hide) View.VISIBLE else View.GONE
        } else {
            childBinding?.newProduct?.visibility = View.GONE
        }
        // end tags

        if (!hasVariant) {
            Logger.d("Variant yok")
            RunImage(false)
            childBinding?.feature1Container?.visibility = View.GONE
            childBinding?.feature1Line?.visibility = View.GONE

        } else {
            imageVariantIsActive(this.variantList, 1)
            addVariantAsString(
                firstImageVariantActive,
                variantList,
                childBinding?.selectSize,
                childBinding?.selectSizeLayout,
                childBinding?.feature1Recyclerview)
            Logger.d("Variant var")

            // variant da  olsa otomatik ilk ürünü alacaksa ekranda img yüklemesi yapılmamalıdır.
            if (InitConstants.autoSelectFirstVariant || this.variantList?.size ?: 0 < 2) {
                if (isReallyInStock(item, InitConstants.stockBelowZero)) {
                    Logger.d("autoVariantSelect aktif , ilk görsel yüklenmedi çünkü zaten otomatik seçilecek.")
                } else {
                    RunImage(true)
                }
            } else {
                RunImage(true)
            }

            childBinding?.feature1Container?.visibility = View.VISIBLE
            if (!item.variant_feature1_title.isNullOrBlank()) {
                childBinding?.feature1Line?.visibility = View.VISIBLE
                childBinding?.feature1Title?.visibility = View.VISIBLE
                childBinding?.feature1Title?.text = item.variant_feature1_title ?: ""
            }
            val adapter = VariantAdapter(item.variant_feature1_selected ?: "",
                variantList?.toMutableList() ?: mutableListOf()
            ) {
                runVariantSelected(this, item, it)
            }
            // One adapter instance backs both the page list and the dialog list, so a notify on it
            // reaches both. The page list is filled only in photo mode with
            // firstImageVariantActive.
            if (InitConstants.variantAsPhoto == true) {
                if (firstImageVariantActive) {
                    variantSelectSizeDialogBinding?.selectSizeTitleTextView?.text = Base_item.variant_feature1_title ?: ""
                    variantSelectSizeDialogBinding?.selectSizeRecyclerview?.setHasFixedSize(true)
                    variantSelectSizeDialogBinding?.selectSizeRecyclerview?.layoutManager = dialogVariantImageLayoutManager
                    variantSelectSizeDialogBinding?.selectSizeRecyclerview?.adapter = adapter

                    childBinding?.feature1Recyclerview?.setHasFixedSize(true)
                    childBinding?.feature1Recyclerview?.layoutManager = variantImageLayoutManager
                    childBinding?.feature1Recyclerview?.adapter = adapter
                } else {
                    variantSelectSizeDialogBinding?.selectSizeTitleTextView?.text = Base_item.variant_feature1_title ?: ""
                    variantSelectSizeDialogBinding?.selectSizeRecyclerview?.setHasFixedSize(true)
                    variantSelectSizeDialogBinding?.selectSizeRecyclerview?.layoutManager = dialogVariantTextLayoutManager
                    variantSelectSizeDialogBinding?.selectSizeRecyclerview?.adapter = adapter
                }
            } else {
                variantSelectSizeDialogBinding?.selectSizeTitleTextView?.text = Base_item.variant_feature1_title ?: ""
                variantSelectSizeDialogBinding?.selectSizeRecyclerview?.setHasFixedSize(true)
                variantSelectSizeDialogBinding?.selectSizeRecyclerview?.layoutManager = dialogVariantTextLayoutManager
                variantSelectSizeDialogBinding?.selectSizeRecyclerview?.adapter = adapter
            }
        }

        InitConstants.appVariables?.payment_methods?.let {
            // Uses the localized payment-methods label, falling back to the resource string when
            // no localized value exists.
            childBinding?.buttonOpenPaymentMethods?.text = it.getLocaleValue() ?: getString(R.string.payment_method)
        }


        // S1
        if (Config.s1TagDetailPosition() != TagPosition.hide) {
            // An S tag shows only when its position is not hide and mobileSTagVisibility accepts
            // the relation tag. Missing tag data is passed as "".
            val relationTag = InitConstants.s1TagData?.relationTag ?: ""
            if (this.mobileSTagVisibility(item, relationTag)) {
                setPositionOfTag(Config.s1TagDetailPosition(), childBinding?.s1)
            } else {
                childBinding?.s1?.visibility = View.GONE
            }
        } else {
            childBinding?.s1?.visibility = View.GONE
        }


        // S2
        if (Config.s2TagDetailPosition() != TagPosition.hide) {
            val relationTag = InitConstants.s2TagData?.relationTag ?: ""
            if (this.mobileSTagVisibility(item, relationTag)) {
                setPositionOfTag(Config.s2TagDetailPosition(), childBinding?.s2)
            } else {
                childBinding?.s2?.visibility = View.GONE
            }
        } else {
            childBinding?.s2?.visibility = View.GONE
        }


        // S3
        if (Config.s3TagDetailPosition() != TagPosition.hide) {
            val relationTag = InitConstants.s3TagData?.relationTag ?: ""
            if (this.mobileSTagVisibility(item, relationTag)) {
                setPositionOfTag(Config.s3TagDetailPosition(), childBinding?.s3)
            } else {
                childBinding?.s3?.visibility = View.GONE
            }
        } else {
            childBinding?.s3?.visibility = View.GONE
        }


        // S4
        if (Config.s4TagDetailPosition() != TagPosition.hide) {
            var s4TagData = ""
            InitConstants.s4TagData?.relationTag?.let {
                s4TagData = it
            }
            if (this.mobileSTagVisibility(item, s4TagData)) {
                setPositionOfTag(Config.s4TagDetailPosition(), childBinding?.s4)
            } else {
                childBinding?.s4?.visibility = View.GONE
            }
        } else {
            childBinding?.s4?.visibility = View.GONE
        }

        // Yorum - Açıklama - Teknik Dokuman butonlari click open
        // Clasic option
        ProductDetailOptions.commentOption.let {
            // The comments entry is active only for the ClassicClickable setting.
            Base_item.openCommentsButtonActive =
                it == ProductDetailOptions.detailShowSettings.ClassicClickable
        }
        ProductDetailOptions.descriptionOption.let {
            Base_item.openProductDescriptionButtonActive =
                it == ProductDetailOptions.detailShowSettings.ClassicClickable

        }

        // This overwrites the value set from descriptionOption just above. The description entry
        // therefore depends only on whether detail is non-empty.
        Base_item.openProductDescriptionButtonActive = Base_item.detail.isNullOrEmpty().not()
        ProductDetailOptions.installmentOption.let {
            // Payment methods need both the ClassicClickable setting and available payment
            // options.
            Base_item.openPaymentMethodsButtonActive =
                it == ProductDetailOptions.detailShowSettings.ClassicClickable && paymentOptionsAvailable()
        }
        Base_item.openProductDocumentButtonActive =
            ProductDetailOptions.technicialSpecifications.let {
                if (it == ProductDetailOptions.detailShowSettings.ClassicClickable) {
                    // The document entry needs ClassicClickable and a non-blank document_info; any
                    // other setting disables it.
                    item.document_info?.isNotBlank() == true
                } else {
                    false
                }
            }

        // Runs after the button flags above are set.
        priceBarAppearanceSetting()

        if (this.personalizationData != null) {
            val tempList = mutableListOf<PersonalizationItem>()
            this.personalizationData?.forEach { item ->
                if (item.type == "input type=\"text\"" || item.type == "textarea" || item.type == "select" || item.type == "text" || item.type == "image_upload" || item.type == "input type=\"checkbox\"") {
                    if (item.type == "input type=\"checkbox\"" && isPersonalizationCheckBox) {
                        childBinding?.personalizationLayout?.visibility = View.VISIBLE
                        childBinding?.llContainer?.visibility = View.VISIBLE
                    }
                    tempList.add(item)
                }
            }
            if (tempList.isNotEmpty()) {
                hasPersonalization = true
                // The personalization list opens directly only while llContainer exists and is
                // still GONE. A checkbox item with isPersonalizationCheckBox set has already made
                // llContainer visible, and in that case the checkbox is shown instead.
                val openPersonalization = childBinding?.llContainer != null && childBinding?.llContainer?.visibility == View.GONE
                if (openPersonalization) {
                    childBinding?.rvPersonalization?.visibility = View.VISIBLE
                    childBinding?.personalizationLayout?.visibility = View.VISIBLE
                } else {
                    childBinding?.rvPersonalization?.visibility = View.GONE
                }
                this.personalizationAdapter = PersonalizationAdapter(tempList, PersonalizationClickListener(this))

                childBinding?.personalizationRecyclerview?.setHasFixedSize(true)
                // Vertical scrolling is turned off so the list lays out all items inside the
                // page's own scroll instead of scrolling separately.
                val layoutManager: LinearLayoutManager = object : LinearLayoutManager(this) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                childBinding?.personalizationRecyclerview?.layoutManager = layoutManager
                childBinding?.personalizationRecyclerview?.adapter = this.personalizationAdapter

                var shouldShowCheck = childBinding?.llContainer != null && childBinding?.llContainer?.visibility == View.VISIBLE
                if (shouldShowCheck) {
                    this.showCheckBox()
                }

                personalizationAdapter?.setPriceChangeListener(object : priceChangeListener {
                    override fun onPriceChanged(extra_price: Double) {
                        val context = getBinding().contentLayout.context
                        val priceText = preparePriceText(this@ProductDetailActivity.priceSell + extra_price, item.target_currency, this@ProductDetailActivity.showVatWord, context)
                        if ((InitConstants.creditCardSpecialDiscount ?: 0.0) > 0.0) {
                            // Card price is priceSell reduced by creditCardSpecialDiscount
                            // percent. For example, priceSell 200 with discount 10 gives 200 - 200
                            // * 10 / 100 = 180.
                            val showCreditCardText = preparePriceText(this@ProductDetailActivity.priceSell - this@ProductDetailActivity.priceSell * (InitConstants.creditCardSpecialDiscount ?: 0.0) / 100, item.target_currency, false, context)
                            priceSellTextView?.maxLines = 2
                            priceSellTextView?.setTypeface(Typeface.DEFAULT)
                            priceNotDiscountedTextView?.visibility = View.GONE

                            variantSelectSizeDialogBinding?.priceTextView?.maxLines = 2
                            variantSelectSizeDialogBinding?.priceTextView?.setTypeface(Typeface.DEFAULT)
                            variantSelectSizeDialogBinding?.reducedPriceTextView?.visibility = View.GONE

                            variantSelectColorDialogBinding?.priceTextView?.maxLines = 2
                            variantSelectColorDialogBinding?.priceTextView?.setTypeface(Typeface.DEFAULT)
                            variantSelectColorDialogBinding?.reducedPriceTextView?.visibility = View.GONE

                            // API 24 and above take the flags argument; older versions only have
                            // the single-argument fromHtml.
                            val textHtml: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Html.fromHtml("<p>" + "COD: " + priceText + "<br><font color='#e56b4e'><b>" + "CC\u00a0\u00a0 : " + showCreditCardText + "<b></font></p>", Html.FROM_HTML_MODE_COMPACT)
                            } else {
                                Html.fromHtml("<p>" + "COD: " + priceText + "<br><font color='#e56b4e'><b>" + "CC\u00a0\u00a0 : " + showCreditCardText + "<b></font></p>")
                            }

                            Log.d("TAG", "onPriceChanged:123 " + textHtml + " ")

                            priceSellTextView?.text = textHtml

                            variantSelectSizeDialogBinding?.priceTextView?.text = textHtml

                            variantSelectColorDialogBinding?.priceTextView?.text = textHtml

                        } else {

                            Log.d("TAG", "onPriceChanged:1234 " + priceText + " ")
                            priceSellTextView?.text = priceText
                            variantSelectSizeDialogBinding?.priceTextView?.text = priceText
                            variantSelectColorDialogBinding?.priceTextView?.text = priceText

                        }
                    }

                })
            } else {
                childBinding?.personalizationLayout?.visibility = View.GONE
                hasPersonalization = false
            }

        }

        // Handler() binds to the current thread's looper, so runDelayed runs on the UI thread one
        // second later.
        Handler().postDelayed({ runDelayed(this) }, 1000)

        // The list is rebuilt on each run, and the order of the adds below is the order of the
        // entries: features, description, document, comments, payment methods. It must be
        // initialized before Run.
        slidableFeatureList.clear()

        val item3 = Base_item


        if (item3.featuresContainerActive) {
            slidableFeatureList.add(
                SlidableFragmentDataModel(
                    getString(R.string.all_features),
                    SlidableFeatureType.allFeatures,
                    false
                )
            )
        }

        if (item3.openProductDescriptionButtonActive) {
            slidableFeatureList.add(
                SlidableFragmentDataModel(
                    getString(R.string.product_description),
                    SlidableFeatureType.description,
                    false
                )
            )
        }

        if (item3.openProductDocumentButtonActive) {
            slidableFeatureList.add(
                SlidableFragmentDataModel(
                    childBinding?.buttonOpenDocument?.text.toString(),
                    SlidableFeatureType.technicalDescription,
                    false
                )
            )
        }

        if (item3.openCommentsButtonActive) {
            slidableFeatureList.add(
                SlidableFragmentDataModel(
                    getString(R.string.comments),
                    SlidableFeatureType.commentList,
                    false
                )
            )
        }

        if (item3.openPaymentMethodsButtonActive) {
            slidableFeatureList.add(
                SlidableFragmentDataModel(
                    getString(R.string.payment_method),
                    SlidableFeatureType.installmentList,
                    false
                )
            )
        }
    }

    private fun runTitleBarBodyClick(data: ProductDetailTitleBarModel?, context: Context, valueByKey: String, it: View) {
        // Blank values do nothing on click.
        if (valueByKey.isBlank()) return
        else {
            when (data?.buttonClickAction) {
                InitModel.ClickAction.copyToClipboard.action -> {

                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                    // Creates a new text clip to put on the clipboard
                    val clip: ClipData = ClipData.newPlainText("simple text", valueByKey)

                    // Set the clipboard's primary clip.
                    clipboard.setPrimaryClip(clip)

                    showSnackbar(getString(R.string.copied))
                }
                InitModel.ClickAction.callActivity.action -> {
                    // Opens the gallery filtered with brand_id equal to the clicked value.
                    ActivityStarter.start(
                        this,
                        ProductGalleryActivity::class.java,
                        "product_gallery")
                        .putExtra("p_search_item", "brand_id")
                        .putExtra("p_search_value", valueByKey)
                        .begin()
                }
                InitModel.ClickAction.callMessage.action -> {
                    ExternLinks.openMessageController(this, valueByKey, "", "")
                }
                InitModel.ClickAction.callPhone.action -> {
                    ExternLinks.makeCall(this, valueByKey)
                }
                InitModel.ClickAction.externLink.action -> {
                    InitConstants.appVariables?.let {
                        // Requires context to be an AppCompatActivity. Nothing opens when
                        // appVariables is null.
                        ExternLinks.openUrlWithAction(context as AppCompatActivity, valueByKey, this.resources, it)
                    }

                }
            }
        }
    }

    /**
     * Places a tag view with 4dp margins around contentLayout. Requires a non-null childView with
     * ConstraintLayout params; other positions leave it unchanged.
     */
    private fun setPositionOfTag(position: TagPosition, childView: View?) {
        when (position) {
            TagPosition.top -> {
                val layoutParams = childView!!.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.apply {
                    // Requires childBinding to be set, because base is read with !!. Every other
                    // view is anchored to contentLayout; base itself is anchored to base.
                    if (childView.id != childBinding?.base!!.id) {
                        topToBottom = getBinding().contentLayout.id
                        topMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)
                    } else {
                        topToTop = getBinding().base.id
                        topMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)
                    }
                }
                // When topLayout exists its id replaces the topToBottom anchor set in the apply
                // block, so topLayout wins over contentLayout for the top position.
                childBinding?.topLayout?.id?.let {
                    layoutParams.topToBottom = it
                }

                childView.layoutParams = layoutParams
            }
            TagPosition.left -> {
                val layoutParams = childView!!.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.apply {
                    if (childView.id != childBinding?.base!!.id) {
                        leftToRight = getBinding().contentLayout.id
                        leftMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)
                    } else {
                        leftToLeft = getBinding().base.id
                        leftMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)
                    }
                }
                childView.layoutParams = layoutParams

            }
            // Constraining both the left and right sides makes ConstraintLayout center the view
            // horizontally between the anchors.
            TagPosition.center -> {
                val layoutParams = childView!!.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.apply {
                    if (childView.id != childBinding?.base!!.id) {
                        leftToRight = getBinding().contentLayout.id
                        leftMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)

                        rightToLeft = getBinding().contentLayout.id
                        rightMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)
                    } else {
                        leftToLeft = getBinding().base.id
                        leftMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)

                        rightToRight = getBinding().base.id
                        rightMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)
                    }
                }
                childView.layoutParams = layoutParams
            }
            TagPosition.right -> {
                val layoutParams = childView!!.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.apply {
                    if (childView.id != childBinding?.base!!.id) {
                        rightToLeft = getBinding().contentLayout.id
                        rightMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)
                    } else {
                        rightToRight = getBinding().base.id
                        rightMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)
                    }
                }
                childView.layoutParams = layoutParams
            }
            TagPosition.bottom -> {
                val layoutParams = childView!!.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.apply {
                    if (childView.id != childBinding?.base!!.id) {
                        bottomToTop = getBinding().contentLayout.id
                        bottomMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)
                    } else {
                        bottomToBottom = getBinding().base.id
                        bottomMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)
                    }
                }
                childView.layoutParams = layoutParams
            }
            else -> {}
        }
    }

    /**
     * Gives the extra price from personalization choices, which is added to priceSell for the
     * displayed price.
     */
    interface priceChangeListener {
        fun onPriceChanged(extra_price: Double)
    }
}
