package com.velvania.shopper.app_modules.product_detail

import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvania.model.enum_.TagPosition
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.base.SimpleActionBarBaseActivity
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.databinding.FragmentProductQuantityDialogBinding
import com.velvania.shopper.databinding.FragmentSelectColorDialogBinding
import com.velvania.shopper.databinding.FragmentSelectSizeDialogBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.getLocaleValue
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProductDetailActivity : SimpleActionBarBaseActivity(), ProductDetailCallback,
    AddStockAlarmCallback, AddPriceAlarmCallback, BaseQuickAdapter.OnItemClickListener,
    ProductQuantityDialogAdapter.ItemClickListener {
    private var priceNotDiscounted = 0.0
    private var priceSell = 0.0
    var childBinding: ActivityProductDetailBinding? = null
    private var discountPercentTextView: TextView? = null
    private var priceNotDiscountedTextView: TextView? = null
    private var priceSellTextView: TextView? = null
    private var addToCartLinearButton: LinearLayout? = null
    private var addToCartTextView: TextView? = null
    var showcaseAdapter: ProductDetailShowcaseParentAdapter? = null
    private var variantSelectSizeDialog: BottomSheetDialog? = null
    private var variantSelectColorDialog: BottomSheetDialog? = null
    private var variantSelectSizeDialogBinding: FragmentSelectSizeDialogBinding? = null
    private var variantSelectColorDialogBinding: FragmentSelectColorDialogBinding? = null
    private var productQuantityDialog: BottomSheetDialog? = null
    private var productQuantityDialogBinding: FragmentProductQuantityDialogBinding? = null

    private fun setViews() {
        setCustomActionBar("", false)
        // Hiding the favorite tag removes it from both places it can appear, the rich bar and the
        // toolbar.
        if (Config.favoriteTagDetailPosition() == TagPosition.hide) {
            childBinding?.richBar?.addFavoriteContainer?.visibility = View.GONE
            childBinding?.favoriteButtonOnToolbar?.visibility = View.GONE
        }
        if (Config.shareTagDetailPosition() == TagPosition.hide) {
            childBinding?.richBar?.shareContainer?.visibility = View.GONE
        }
        // The price alarm is forced visible only for the rich bar position. Every other position
        // leaves the layout's own visibility untouched.
        if (Config.priceAlarmTagDetailPosition() == TagPosition.rich_bar) {
            childBinding?.richBar?.addPriceAlarmContainer?.visibility = View.VISIBLE
        }
        // Each tag is placed at its configured position unless that position is hide, in which
        // case the tag view is removed from the layout.
        if (Config.newTagDetailPosition() != TagPosition.hide) {
            setPositionOfTag(Config.newTagDetailPosition(), childBinding?.newProduct)
        } else
            childBinding?.newProduct?.visibility = View.GONE
        if (Config.s1TagDetailPosition() != TagPosition.hide) {
            setPositionOfTag(Config.s1TagDetailPosition(), childBinding?.s1)
        } else
            childBinding?.s1?.visibility = View.GONE
        if (Config.s2TagDetailPosition() != TagPosition.hide) {
            setPositionOfTag(Config.s2TagDetailPosition(), childBinding?.s2)
        } else
            childBinding?.s2?.visibility = View.GONE
        if (Config.s3TagDetailPosition() != TagPosition.hide) {
            setPositionOfTag(Config.s3TagDetailPosition(), childBinding?.s3)
        } else
            childBinding?.s3?.visibility = View.GONE
        if (Config.s4TagDetailPosition() != TagPosition.hide) {
            setPositionOfTag(Config.s4TagDetailPosition(), childBinding?.s4)
        } else
            childBinding?.s4?.visibility = View.GONE
        // The price bar with a quantity counter replaces the plain price bar when amount change is enabled
        if (InitConstants.showAmountChange) {
            // Only one price bar stays visible. The shared view fields point at that bar's
            // children, so later code can update price and cart views without checking which bar
            // is in use.
            childBinding?.priceBar?.root?.visibility = View.GONE
            discountPercentTextView = childBinding?.priceBarWithCount?.discountPercent
            priceNotDiscountedTextView = childBinding?.priceBarWithCount?.priceNotDiscounted
            priceSellTextView = childBinding?.priceBarWithCount?.priceSell
            addToCartLinearButton = childBinding?.priceBarWithCount?.addToCart
            addToCartTextView = childBinding?.priceBarWithCount?.addToCartTextview
        } else {
            // Same switch in reverse: the counter bar is hidden and the plain bar's children back
            // the shared fields.
            childBinding?.priceBarWithCount?.root?.visibility = View.GONE
            discountPercentTextView = childBinding?.priceBar?.discountPercent
            priceNotDiscountedTextView = childBinding?.priceBar?.priceNotDiscounted
            priceSellTextView = childBinding?.priceBar?.priceSell
            addToCartLinearButton = childBinding?.priceBar?.addToCart
            addToCartTextView = childBinding?.priceBar?.addToCartTextview
        }
        addToCartLinearButton?.background = ColorsAndBackgrounds.detailAddToCartBackground
        priceSellTextView?.setTextColor(ColorsAndBackgrounds.appMainColor)
        // For right-to-left languages, prices are aligned to the end but keep left-to-right text
        // direction, so amounts and currency signs still read in their usual order.
        if (CustomerValues.isCurrentLanguageRTL) {
            priceSellTextView?.gravity = Gravity.END
            priceSellTextView?.textDirection = View.TEXT_DIRECTION_LTR
            priceNotDiscountedTextView?.gravity = Gravity.END
            priceNotDiscountedTextView?.textDirection = View.TEXT_DIRECTION_LTR
            variantSelectSizeDialogBinding?.priceTextView?.gravity = Gravity.END
            variantSelectSizeDialogBinding?.priceTextView?.textDirection = View.TEXT_DIRECTION_LTR
            variantSelectSizeDialogBinding?.reducedPriceTextView?.gravity = Gravity.END
            variantSelectSizeDialogBinding?.reducedPriceTextView?.textDirection = View.TEXT_DIRECTION_LTR
            variantSelectColorDialogBinding?.priceTextView?.gravity = Gravity.END
            variantSelectColorDialogBinding?.priceTextView?.textDirection = View.TEXT_DIRECTION_LTR
            variantSelectColorDialogBinding?.reducedPriceTextView?.gravity = Gravity.END
            variantSelectColorDialogBinding?.reducedPriceTextView?.textDirection = View.TEXT_DIRECTION_LTR
        }
        childBinding?.backButton?.setColorFilter(ColorsAndBackgrounds.actionBarButtonColor)
        childBinding?.shareButtonOnToolbar?.setColorFilter(ColorsAndBackgrounds.actionBarButtonColor)
        childBinding?.favoriteButtonOnToolbar?.setColorFilter(ColorsAndBackgrounds.actionBarButtonColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Auto-sizing needs API 26 or later. The cart label then shrinks from 16sp down to
            // 14sp in 1sp steps to fit. Older devices keep the size set in the layout.
            addToCartTextView?.setAutoSizeTextTypeUniformWithConfiguration(
                14,
                16,
                1,
                TypedValue.COMPLEX_UNIT_SP
            )
        }
        // The document button text is set only when document_info exists. Otherwise it keeps the
        // text from the layout.
        InitConstants.appVariables?.document_info?.let {
            childBinding?.buttonOpenDocument?.text = getLocaleValue(it)
        }
        // The showcase list stays visible if any one of these three sources is enabled. It is
        // hidden only when all are off.
        if (InitConstants.detailShowcaseListActive || CustomerValues.segmentifyProductPageWidgetEnabled || CustomerValues.insiderSmartRecommendationProductPageWidgetEnabled) {
            val manager = LinearLayoutManager(this)
            childBinding?.showcaseRecyclerView?.setHasFixedSize(true)
            childBinding?.showcaseRecyclerView?.layoutManager = manager
            childBinding?.showcaseRecyclerView?.adapter = showcaseAdapter
            // With nested scrolling off, the list does not scroll on its own inside a nested
            // scrolling parent.
            childBinding?.showcaseRecyclerView?.isNestedScrollingEnabled = false
        } else {
            Logger.d("Detail showcase list pasif ve segmentify listesi de kullanılmıyor. Gizlenecek..")
            childBinding?.showcaseRecyclerView?.visibility = View.GONE
        }
        variantSelectSizeDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        // Inflated with no parent and not attached, so the dialog views exist before the dialog is
        // ever shown.
        variantSelectSizeDialogBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.fragment_select_size_dialog, null, false)
        variantSelectColorDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        variantSelectColorDialogBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.fragment_select_color_dialog, null, false)
        childBinding?.selectSizeLayout?.background = ColorsAndBackgrounds.detailVariantBackgroundColorDrawable
        childBinding?.selectSizeLayout2?.background = ColorsAndBackgrounds.detailVariantBackgroundColorDrawable
        childBinding?.selectProductQuantityLinearLayout?.background =ColorsAndBackgrounds.detailVariantBackgroundColorDrawable
        childBinding?.selectSize?.setTextColor(ColorsAndBackgrounds.detailVariantTextColor)
        childBinding?.selectSize2?.setTextColor(ColorsAndBackgrounds.detailVariantTextColor)
        childBinding?.productQuantityTextView?.setTextColor(
            ColorsAndBackgrounds.detailVariantTextColor
        )
        childBinding?.selectSizeArrow?.setColorFilter(ColorsAndBackgrounds.detailVariantTextColor)
        childBinding?.selectSize2Arrow?.setColorFilter(ColorsAndBackgrounds.detailVariantTextColor)
        childBinding?.productQuantityArrowImageView?.setColorFilter(ColorsAndBackgrounds.detailVariantTextColor)
        // Unlike the variant dialogs, this dialog uses the default bottom sheet theme.
        productQuantityDialog = BottomSheetDialog(this)
        productQuantityDialogBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.fragment_product_quantity_dialog, null, false)
        // The quantity dialog's price is recomputed on every tap, so it follows the card's current
        // values rather than those present when the views were set up.
        childBinding?.selectProductQuantityLinearLayout?.setOnClickListener {
            // The shown price excludes tax: a priceSell of 118.0 with a tax of 18.0 gives 100.0. A
            // null tax counts as 0.0, so the full priceSell is shown. If card is null, lessTax is
            // null as well.
            val lessTax = card?.priceSell?.minus((card?.tax ?: 0.0))
            productQuantityDialogBinding?.orderPriceTextView?.text = lessTax.priceFormat()
            productQuantityDialog?.show()
        }
        productQuantityDialogBinding?.dismissTheDialogLinearLayout?.setOnClickListener {
            productQuantityDialog?.dismiss()
        }
        // setInitialScale takes a percentage, so this starts the view at 170%.
        childBinding?.priceBar?.specialDiscountInTheCartWebView?.setInitialScale(
            (170))
    }
}
