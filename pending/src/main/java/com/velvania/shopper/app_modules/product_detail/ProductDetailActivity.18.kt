package com.velvania.shopper.app_modules.product_detail

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.model.ProductItem
import com.velvania.model.data.AddAlarmData
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmRepository
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.databinding.FragmentProductQuantityDialogBinding
import com.velvania.shopper.databinding.FragmentSelectColorDialogBinding
import com.velvania.shopper.databinding.FragmentSelectSizeDialogBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.addSharp
import com.velvania.shopper.util.isNetworkOrOtherErrorMessage
import com.velvania.shopper.util.loadUrl
import com.velvania.shopper.util.extensions.alertDialog
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import java.util.ArrayList
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProductDetailActivity : BaseActivity(),
    ProductDetailCallback,
    AddStockAlarmCallback,
    AddPriceAlarmCallback,
    BaseQuickAdapter.OnItemClickListener,
    ProductQuantityDialogAdapter.ItemClickListener {

    private var selectedImageUrl: String? = null
    private var variantSelectSizeDialog: BottomSheetDialog? = null
    internal var countDownTimer: CountDownTimer? = null
    private var isAddToCartForVariant = false
    internal var childBinding: ActivityProductDetailBinding? = null
    private var isPersonalizationCheckBox = false
    private var stockAlarmLoginMessageDisplayed: Boolean = false
    internal lateinit var productQuantityData: ArrayList<String>
    private lateinit var addStockAlarmPresenter: AddStockAlarmRepository
    internal var mProductQuantityDialogAdapter: ProductQuantityDialogAdapter? = null
    internal var mProductQuantityDialogLayoutManager: LinearLayoutManager? = null
    private var productQuantityDialogBinding: FragmentProductQuantityDialogBinding? = null
    private var variantSelectColorDialogBinding: FragmentSelectColorDialogBinding? = null
    private var variantSelectSizeDialogBinding: FragmentSelectSizeDialogBinding? = null
    /**
     * Must be assigned before any setup method reads it, or access throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var Base_item: ProductItem
    private var variantId: String? = null

    private fun setupProductQuantityAdapter() {
        // productQuantityData is lateinit and must be assigned before this runs.
        mProductQuantityDialogAdapter = ProductQuantityDialogAdapter(productQuantityData, this)
        mProductQuantityDialogLayoutManager = LinearLayoutManager(this)

        productQuantityDialogBinding?.let {
            it.selectProductQuantityRecyclerview?.apply {
                setHasFixedSize(false)
                layoutManager = mProductQuantityDialogLayoutManager
                adapter = mProductQuantityDialogAdapter
            }
        }

        setStockUnitTitle()
        loadData()
    }

    private fun setupSecondVariantData() {
        variantSelectSizeDialogBinding?.selectSizeErrorMessageTextView?.visibility = View.GONE
        variantSelectSizeDialogBinding?.notifyMeButton?.strokeColor =
            ColorStateList.valueOf(ColorsAndBackgrounds.appMainColor)
        variantSelectSizeDialogBinding?.priceTextView?.setTextColor(ColorsAndBackgrounds.appMainColor)

        // The same sheet serves two flows. Add-to-cart mode labels the button "add to cart",
        // otherwise it only confirms a selection.
        if (isAddToCartForVariant) {
            variantSelectSizeDialogBinding?.addToCartMaterialButton?.text =
                resources.getText(R.string.add_to_cart)
        } else {
            variantSelectSizeDialogBinding?.addToCartMaterialButton?.text =
                resources.getText(R.string.select)
        }
        variantSelectSizeDialogBinding?.addToCartMaterialButton?.setBackgroundColor(
            ColorsAndBackgrounds.detailAddtoCartColor
        )

        // Brand is shown only when it is non-empty and the brand flag is true.
        if (Base_item.brand.isNotEmpty() && InitConstants.showProductBrand == true) {
            variantSelectSizeDialogBinding?.productBrandTextView?.visibility = View.VISIBLE
            variantSelectSizeDialogBinding?.productBrandTextView?.text = Base_item.brand
        } else {
            variantSelectSizeDialogBinding?.productBrandTextView?.visibility = View.GONE
        }
        if (Base_item.title.isNotEmpty()) {
            variantSelectSizeDialogBinding?.productTitleTextView?.visibility = View.VISIBLE
            variantSelectSizeDialogBinding?.productTitleTextView?.text = Base_item.title
        }
        // Loads only when the product has a small image. A previously selected image URL takes
        // priority over it.
        Base_item.image?.small?.let { smallImage ->
            variantSelectSizeDialogBinding?.productImageView?.let { imageView ->
                imageView.loadUrl(selectedImageUrl ?: smallImage)
            }
        }
        // The sheet is only filled and shown when the size binding exists. Otherwise nothing
        // appears.
        variantSelectSizeDialogBinding?.root?.let {
            variantSelectSizeDialog?.setContentView(it)
            // Peek height equals the full screen height, so the sheet opens fully expanded instead
            // of half-collapsed.
            variantSelectSizeDialog?.behavior?.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            variantSelectSizeDialog?.show()
        }

    }

    private fun setupStockAlarm() {
        // A missing stock alarm config or "hide" disables the feature. Any other position value
        // enables it.
        when (InitConstants.stockAlarmData?.positionDetail) {
            null, "hide" -> {

            }
            else -> {
                if (CustomerValues.isLogin()) {
                    // Alarm is tied to both the product and the currently selected variant.
                    // variantId may be null.
                    val data = AddAlarmData().apply {
                        productId = Base_item.id
                        subProductId = variantId
                    }
                    lifecycleScope.launch { addStockAlarmPresenter.addStockAlarm(data) }
                } else {
                    // The login toast appears at most once per activity instance, but the login
                    // screen opens on every attempt.
                    if (!stockAlarmLoginMessageDisplayed) {
                        stockAlarmLoginMessageDisplayed = true
                        Toasty.info(this, getString(R.string.must_login_to_this_feature)).show()
                    }
                    openLoginActivity()
                }
            }
        }
    }

    private fun setupStockOutTagDataColor() {
        val color = InitConstants.stockOutTagData?.color

        variantSelectSizeDialogBinding?.notifyMeButton?.strokeWidth = 0
        variantSelectColorDialogBinding?.notifyMeButton?.strokeWidth = 0

        variantSelectSizeDialogBinding?.notifyMeButton?.setTextColor(Color.WHITE)
        variantSelectColorDialogBinding?.notifyMeButton?.setTextColor(Color.WHITE)

        // Color.parseColor throws IllegalArgumentException if the configured value, once prefixed
        // with "#", is not a valid colour.
        color?.let {
            variantSelectSizeDialogBinding?.notifyMeButton?.setBackgroundColor(Color.parseColor(it.addSharp()))
            variantSelectColorDialogBinding?.notifyMeButton?.setBackgroundColor(Color.parseColor(it.addSharp()))
        }

        // With no configured colour the button keeps its default background and gets a 2px
        // outline. With a colour it is filled and stays borderless from the reset above.
        if (color == null) {
            variantSelectSizeDialogBinding?.notifyMeButton?.strokeWidth = 2
            variantSelectColorDialogBinding?.notifyMeButton?.strokeWidth = 2
        }
    }


    private fun showCheckBox() {
        val controller =
            AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down)

        childBinding?.rvPersonalization?.layoutAnimation = controller
        childBinding?.rvPersonalization?.visibility = View.VISIBLE
        // Records that the personalization list has been revealed.
        isPersonalizationCheckBox = true





    }




    /**
     * Resolves a "$name" placeholder to a field of Base_item. A null field or an unknown name
     * gives "", so "$category_id" with no category becomes "". Strings without a leading "$" come
     * back unchanged. replace strips every "$", not only the first one.
     */
    private fun showcaseParameter(s: String): String {
        return if (s.startsWith("$")) {
            when (s.replace("$", "")) {
                "related_products_ids1" -> Base_item.related_products_ids1 ?: ""
                "related_products_ids2" -> Base_item.related_products_ids2 ?: ""
                "related_products_ids3" -> Base_item.related_products_ids3 ?: ""
                "category_id" -> Base_item.category_id ?: ""
                "brand_id" -> Base_item.brand_id
                else -> ""
            }
        } else
            s
    }


    private fun startDownCounter(remainingTime: Long) {
        // Timer is kept in a field so it can be cancelled later.
        countDownTimer = downCounterTimer(remainingTime, this).start()
    }

    private fun tryAgainLoad() {
        hideLoading()

        this.alertDialog(
            getActivityRunning()
        ) {
            lifecycleScope.launch { tryAgainLoad() }
        }
    }

    internal fun tryAgainPickImage() {
        // Skips the dialog once the activity is no longer running.
        if (!getActivityRunning()) return
        val dialog = CustomDialog(this)

        dialog.setPositiveButtonText(getString(R.string.try_again))
        dialog.setNegativeButtonText(getString(R.string.cancel))

        dialog.setPositiveButtonClick {
            pickImageFromGallery()
            dialog.dismiss()
        }

        dialog.setNegativeButtonClick {
            dialog.dismiss()
        }

        dialog.setMyTitle(this.getString(R.string.unsuccessful))
        dialog.setContent(isNetworkOrOtherErrorMessage())

        // Not cancelable, so the user must choose retry or cancel explicitly.
        dialog.setCancelable(false)
        dialog.show()
    }
}
