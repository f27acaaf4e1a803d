package com.velvania.shopper.app_modules.product_detail

import android.graphics.Rect
import android.os.Handler
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.anlytics.model.ContenViewAnalyticData
import com.velvania.insider.model.InsiderProductAnalyticData
import com.velvania.model.ProductItem
import com.velvania.model.data.ProductDetailShowcaseModel
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.addVat
import com.velvania.shopper.util.capitalizeFirstCharacter
import com.velvania.shopper.util.productDecimalFormat
import com.velvania.shopper.util.toFixed
import com.velvania.shopper.util.toFixedWithFormat
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProductDetailActivity : BaseActivity(), ProductDetailCallback,
    AddStockAlarmCallback, AddPriceAlarmCallback, BaseQuickAdapter.OnItemClickListener,
    ProductQuantityDialogAdapter.ItemClickListener {

    var childBinding: ActivityProductDetailBinding? = null


    private var currentStockCount: Double = 0.0
    private var maxOrderCount: Double = 0.0
    private var minOrderCount: Double = 0.0
    private var priceSell: Double = 0.0
    private var productCount: Double = 0.0
    private var stock: Double = 0.0
    val showcaseList = arrayListOf<ProductDetailShowcaseModel>()
    var mProductQuantityDialogAdapter: ProductQuantityDialogAdapter? = null
    var productQuantityData: ArrayList<String> = arrayListOf()
    var product_id: String? = null

    private var redirectedProduct = false

    lateinit var Base_item: ProductItem


    private fun onQuantityIncreaseClick(view: View) {
        try {
            // The field shows "count Unit", so only the text before the first space is passed on
            // as the number.
            val count = countCalculate(
                true,
                childBinding?.productQuantityTextViewDetail?.text.toString().split(" ")[0]
            )
            childBinding?.productQuantityTextViewDetail?.setText(
                count + " " + capitalizeFirstCharacter(Base_item.stock_unit)
            )
        } catch (e: Exception) {
            e.message
        }
    }

    private fun onQuantityDecreaseClick(view: View) {
        try {
            val count = countCalculate(
                false,
                childBinding?.productQuantityTextViewDetail?.text.toString().split(" ")[0]
            )
            childBinding?.productQuantityTextViewDetail?.setText(
                count + " " + capitalizeFirstCharacter(Base_item.stock_unit)
            )
        } catch (e: Exception) {
            e.message
        }
    }

    // Clears the quantity field and opens the keyboard when it is tapped
    private fun onQuantityTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            childBinding?.productQuantityTextViewDetail?.setText("")
            childBinding?.productQuantityTextViewDetail?.requestFocus()
            val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            manager.showSoftInput(childBinding?.productQuantityTextViewDetail, InputMethodManager.SHOW_IMPLICIT)
        }
        // Returning true consumes the touch, so the default touch handling does not run on this
        // field.
        return true
    }

    private fun onQuantityEditorAction(
        editorDone: Ref.BooleanRef,
        lastQuantity: Ref.ObjectRef<String>,
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Marks the keyboard as closed by Done, so onRootLayoutChange does not clear focus a
            // second time.
            editorDone.element = true
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
            val quantity = childBinding?.productQuantityTextViewDetail?.text.toString()
            if (quantity.isNotBlank()) {
                // Non-numeric input sets the count to 1.0, but the typed text is still shown and
                // kept as the last quantity.
                setProductCount(quantity.toDoubleOrNull() ?: 1.0)
                lastQuantity.element = quantity
                childBinding?.productQuantityTextViewDetail?.setText(
                    quantity + " " + capitalizeFirstCharacter(Base_item.stock_unit)
                )
            } else {
                // Empty input restores the last accepted quantity
                childBinding?.productQuantityTextViewDetail?.setText(lastQuantity.element)
            }
            // Returning true consumes the Done action.
            return true
        }
        return false
    }

    private fun onQuantityFocusChange(lastQuantity: Ref.ObjectRef<String>, view: View, hasFocus: Boolean) {
        // Losing focus commits the typed quantity the same way Done does. It also catches a
        // keyboard closed without Done, through the focus clearing in onRootLayoutChange.
        if (!hasFocus) {
            val quantity = childBinding?.productQuantityTextViewDetail?.text.toString()
            if (quantity.isNotBlank()) {
                setProductCount(quantity.toDoubleOrNull() ?: 1.0)
                lastQuantity.element = quantity
                childBinding?.productQuantityTextViewDetail?.setText(
                    quantity + " " + capitalizeFirstCharacter(Base_item.stock_unit)
                )
            } else {
                childBinding?.productQuantityTextViewDetail?.setText(lastQuantity.element)
            }
        }
    }

    // The keyboard counts as open when it covers more than 15% of the root view
    private fun onRootLayoutChange(keyboardVisible: Ref.BooleanRef, editorDone: Ref.BooleanRef) {
        val rect = Rect()
        binding.root.getWindowVisibleDisplayFrame(rect)
        val height = binding.root.height
        // Root height 2000 with a visible bottom of 1600 leaves 400 covered, which is above the
        // 300 threshold, so the keyboard counts as open.
        val isKeyboardVisible = height - rect.bottom > height * 0.15
        // Only a change in state is handled, so repeated layout passes do nothing.
        if (keyboardVisible.element != isKeyboardVisible) {
            keyboardVisible.element = isKeyboardVisible
            if (!isKeyboardVisible) {
                // Closing the keyboard without Done clears focus, which makes
                // onQuantityFocusChange commit or restore the quantity.
                if (!editorDone.element) {
                    currentFocus?.clearFocus()
                }
                editorDone.element = false
            }
        }
    }

    private fun isOpenToVideo(product: ProductItem, url: String) {
        childBinding?.run {
            // Only "0" hides the button. Any other value shows it. The click listener is set
            // either way.
            if (product.is_video_active == "0") {
                isVideoBtn.visibility = View.GONE
            } else {
                isVideoBtn.visibility = View.VISIBLE
            }

            isVideoBtn.setOnClickListener {
                alertDialog(url)
            }
        }
    }

    private fun isStockVisible() {
        if (Share.getBoolean("urunDetaydaStockAlani", false)) {
            // Stock is truncated to an Int, so values below 1 hide the field. Negative values and
            // 10000 or more also hide it. When the setting is off, visibility is left unchanged.
            when (stock.toInt()) {
                in 0..0 -> {
                    childBinding?.stockCount?.gone()
                }

                in 1..9 -> {
                    childBinding?.stockCount?.show()
                    childBinding?.stockCount?.text = getString(R.string.stock_count) + " 1"
                }

                in 10..99 -> {
                    childBinding?.stockCount?.show()
                    childBinding?.stockCount?.text = getString(R.string.stock_count) + " 10+"
                }

                in 100..9999 -> {
                    childBinding?.stockCount?.show()
                    childBinding?.stockCount?.text = getString(R.string.stock_count) + " 100+"
                }

                in 10000..Int.MAX_VALUE -> {
                    childBinding?.stockCount?.gone()
                }

                else -> {
                    childBinding?.stockCount?.gone()
                }
            }
        }
    }

    private fun isViewMoreVisible() {
        // A null value hides the link as well.
        if (InitConstants.urunDetayAciklamaDetayliGor == true) {
            childBinding?.viewMore?.visibility = View.VISIBLE
        } else {
            childBinding?.viewMore?.visibility = View.GONE
        }
    }


    private fun itemAddedToCart() {
        InsiderAnalyticFunctions.itemAddedToCart(
            InsiderProductAnalyticData(
                Base_item.id,
                Base_item.title,
                Base_item.category_name ?: "",
                Base_item.image?.small ?: "",
                toFixed(addVat(Base_item.price_sell, Base_item.vat), 2),
                Base_item.currency ?: "",
                productCount
            )
        )
    }


    private fun jobsShouldWorkOnceAfterReady() {
        //  numaraya yönlendirilmiş scope nulldan farklıysa ve ilk görüntülemesiyse burada bir kere gösterilir
        if (!redirectedProduct && Base_item.redirected_product != null) {
            // Set before the dialog check, so the redirect dialog is never shown on a later call,
            // even if the activity was not running this time.
            redirectedProduct = true

            if (activityRunning) {
                val dialog = CustomDialog(this)
                dialog.setPositiveButtonText(getString(R.string.ok))
                dialog.setPositiveButtonClick {
                    product_id = Base_item.redirected_product?.product_id
                    lifecycleScope.launch {
                    }

                    dialog.dismiss()
                }

                dialog.setMyTitle(Base_item.redirected_product?.message_title ?: "")
                // {PRODUCT_TITLE} in the message is replaced by the redirected product's name, or
                // by nothing when that name is null.
                dialog.setContent(
                    Base_item.redirected_product?.message?.replace(
                        "{PRODUCT_TITLE}",
                        Base_item.redirected_product?.product_name ?: ""
                    )
                )
                dialog.show()
            }
        }

        // Recommendation widgets are loaded after a 200 ms delay
        Handler().postDelayed({
            // The activity may have stopped running during the delay.
            if (!activityRunning) {
                return@postDelayed
            }

            // Insider takes priority over Segmentify, and the showcase list is the fallback. Each
            // source needs both of its flags enabled.
            if (CustomerValues.insiderSmartRecommendationProductPageWidgetEnabled && CustomerValues.insiderSmartRecommendationEnabled) {
                loadInsiderWidgetList()
            } else if (CustomerValues.segmentifyProductPageWidgetEnabled && CustomerValues.segmentifyEnabled) {
                loadSegmentifyProductList(Base_item)
            } else {
                loadShowcaseList()
            }
        }, 200)

        AnalyticsFunctions.contentView(
            ContenViewAnalyticData(
                Base_item.title, "", "product: $product_id", Base_item.category_name ?: "",
                Base_item.category_path ?: "", Base_item.brand, priceSell, Base_item
            )
        )
    }

    /**
     * Caps the selectable maximum at the smaller of current stock and the product's max order
     * count, rounded to 2 decimals. For example, stock 7 and max order 10 give 7.
     */
    private fun loadData() {
        maxOrderCount = if (currentStockCount < Base_item.max_order_count) {
            toFixedWithFormat(currentStockCount, 2)
        } else {
            toFixedWithFormat(Base_item.max_order_count, 2)
        }

        // An empty list is seeded with minOrderCount, which counts as the first of 20 entries. A
        // list that already has entries gets up to 20 more.
        var i =
            if (productQuantityData.isNotEmpty()) 0 else {
                productQuantityData.add(
                    productDecimalFormat(
                        toFixed(
                            minOrderCount,
                            2
                        )
                    )
                )
                1
            }

        var count = minOrderCount
        // The check runs before each append, so the list stops at the first value that reaches
        // maxOrderCount. The 20 cap also ends the loop when stock_increment is 0.
        while (i < 20) {
            if (count >= maxOrderCount)
                break

            // Each step parses the last formatted entry, with commas turned into dots. With min 1,
            // increment 0.5 and max 2 the list is 1, 1.5, 2.
            val lastQuantity = productQuantityData[productQuantityData.size - 1]
            count = (toFixed(lastQuantity.replace(",", ".").toDouble(), 2) +
                    Base_item.stock_increment + 0)
            productQuantityData.add(productDecimalFormat(toFixed(count, 2)))

            i++
        }
        mProductQuantityDialogAdapter?.notifyDataSetChanged()
    }

    private fun loadInsiderWidgetList() {
        val scopeList = intArrayOf(6, 7, 8)
        // Sends one recommendation request for each scope, with fixed locale and currency,
        // clearing showcaseList before each request.
        for (i in scopeList.indices) {
            showcaseList.clear()
            InsiderAnalyticFunctions.getSmartRecommendation(
                scopeList[i], "tr_TR", "TRY"
            ) { showcaseInsiderModel ->
                onInsiderWidgetListLoaded(showcaseInsiderModel)
            }
        }
    }

}
