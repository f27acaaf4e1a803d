package com.velvania.shopper.app_modules.product_detail

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.model.ProductItem
import com.velvania.shopper.Config
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.databinding.FragmentSelectColorDialogBinding
import com.velvania.shopper.databinding.FragmentSelectSizeDialogBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.capitalizeFirstCharacter
import com.velvania.shopper.util.getMinOrderCountWithSettings
import com.velvania.shopper.util.productDecimalFormat
import com.velvania.shopper.util.toFixed
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class ProductDetailActivity : AppCompatActivity(), ProductDetailCallback, AddStockAlarmCallback, AddPriceAlarmCallback, BaseQuickAdapter.OnItemClickListener, ProductQuantityDialogAdapter.ItemClickListener {
    private var childBinding: ActivityProductDetailBinding? = null

    lateinit var Base_item: ProductItem
    private var productCount = 0.0
    private var priceSell = 0.0
    private var priceNotDiscounted = 0.0
    private var displayVat = false
    private var showVatWord = false
    private var stock = 0.0
    private var variantSelectColorDialogBinding: FragmentSelectColorDialogBinding? = null
    private var variantSelectSizeDialogBinding: FragmentSelectSizeDialogBinding? = null
    private lateinit var sdf: SimpleDateFormat

    /**
     * Keeps priceSell including VAT only when displayVat is set, and showVatWord is always its
     * inverse. Callers must read priceNotDiscounted only when a discounted price was given.
     */
    private fun calculateProductSellPrice(sell_price_unformatted: Double, old_sell_price: Double, sellPriceDiscountedPrice: Double) {
        // Define the price that is sold
        priceSell = if (displayVat) {
            Tool.addVat(sell_price_unformatted, Base_item.vat)
        } else {
            sell_price_unformatted
        }
        showVatWord = !displayVat

        // A zero discounted price means no discount, so priceNotDiscounted keeps whatever value it
        // already held (0.0 until first set).
        if (sellPriceDiscountedPrice == 0.0) {
            return
        }
        // VAT is added here whether or not displayVat is set, unlike priceSell above.
        priceNotDiscounted = Tool.addVat(
                sellPriceDiscountedPrice,
                Base_item.vat
        )
    }

    private fun changeCommentAreaVisibility(visibilityOfLayout: Int, visibilityOfMakeFirstCommentButton: Int) {
        childBinding?.commentsLinearLayout?.root?.visibility = visibilityOfLayout
        childBinding?.makeFirstComment?.visibility = visibilityOfMakeFirstCommentButton
    }

    private fun changeProductQuantityContainerVisibility(stockOfTheProducts: Boolean, productQuantityKeeping: Boolean) {
        if (stockOfTheProducts) {
            if (productQuantityKeeping) {
                // Parsed even when deal is 0, so sdf must be initialised first and deal_end_date
                // must match its pattern, or parse throws.
                val date: Date = sdf.parse(Base_item.deal_end_date)
                // Quantity controls appear for non-deal items, or for deal items before their end
                // date when the opportunity counter is enabled. Any other deal value hides them.
                if (Base_item.deal == 0 || (Base_item.deal == 1 && Date().before(date) && InitConstants.showOpportunityCounter)) {
                    // Display type "1" uses the second container with tinted buttons. Every other
                    // value uses the first container.
                    if (InitConstants.urunDetayAdetGoruntulemeTipi == "1") {
                        // When the current count cannot be formatted, the minimum order count is
                        // shown instead.
                        if (Base_item.productCount?.productDecimalFormat() == null) {
                            if (Base_item.stock_unit.isNotEmpty()) {
                                childBinding?.productQuantityTextViewDetail?.text = "${Base_item.min_order_count.productDecimalFormat()} ${Base_item.stock_unit.capitalizeFirstCharacter()}"
                            } else {
                                childBinding?.productQuantityTextViewDetail?.text = "${Base_item.min_order_count.productDecimalFormat()} ${Base_item.stock_unit}"
                            }
                        } else {
                            if (Base_item.stock_unit.isNotEmpty()) {
                                childBinding?.productQuantityTextViewDetail?.text = "${Base_item.productCount?.productDecimalFormat()} ${Base_item.stock_unit.capitalizeFirstCharacter()}"
                            } else {
                                childBinding?.productQuantityTextViewDetail?.text = "${Base_item.productCount?.productDecimalFormat()} ${Base_item.stock_unit}"
                            }
                        }

                        childBinding?.selectProductQuantityCustomizationContainerTwo?.visibility = View.VISIBLE
                        childBinding?.minusButtonDetailTwo?.iconTint = ColorStateList.valueOf(ColorsAndBackgrounds.detailIconColor)
                        childBinding?.plusButtonDetailTwo?.iconTint = ColorStateList.valueOf(ColorsAndBackgrounds.detailIconColor)
                    } else {
                        childBinding?.selectProductQuantityCustomizationContainer?.visibility = View.VISIBLE
                    }

                    // Click handlers are wired only when one of the containers is shown.
                    isClick()
                } else {
                    childBinding?.selectProductQuantityCustomizationContainer?.visibility = View.GONE
                    childBinding?.selectProductQuantityCustomizationContainerTwo?.visibility = View.GONE
                }
            } else {
                childBinding?.selectProductQuantityCustomizationContainer?.visibility = View.GONE
                childBinding?.selectProductQuantityCustomizationContainerTwo?.visibility = View.GONE
            }
        } else {
            childBinding?.selectProductQuantityCustomizationContainer?.visibility = View.GONE
            childBinding?.selectProductQuantityCustomizationContainerTwo?.visibility = View.GONE
        }
    }

    /**
     * _stockCount is read only when visibilityStatus is VISIBLE. Each dialog binding may be null,
     * and a null one is skipped.
     */
    private fun changeProductRunningOutVisibility(visibilityStatus: Int, _stockCount: Int = 0) {
        variantSelectColorDialogBinding?.remainingProductCountTextView?.visibility = visibilityStatus
        variantSelectColorDialogBinding?.productRunningOutTextView?.visibility = visibilityStatus
        variantSelectSizeDialogBinding?.remainingProductCountTextView?.visibility = visibilityStatus
        variantSelectSizeDialogBinding?.productRunningOutTextView?.visibility = visibilityStatus

        if (visibilityStatus == View.VISIBLE) {
            variantSelectColorDialogBinding?.remainingProductCountTextView?.text = "${resources.getString(R.string.last)} ${Toolkt.productCountDecimalFormat.format(_stockCount)} ${resources.getString(R.string.product)}"
            variantSelectSizeDialogBinding?.remainingProductCountTextView?.text = "${resources.getString(R.string.last)} ${Toolkt.productCountDecimalFormat.format(_stockCount)} ${resources.getString(R.string.product)}"
        }
    }

    private fun changeSelectAndNotifyButtonVisibility(stockOfTheProducts: Boolean) {
        if (stockOfTheProducts) {
            variantSelectSizeDialogBinding?.addToCartMaterialButton?.visibility = View.VISIBLE
            variantSelectSizeDialogBinding?.notifyMeButton?.visibility = View.GONE
            variantSelectColorDialogBinding?.addToCartMaterialButton?.visibility = View.VISIBLE
            variantSelectColorDialogBinding?.notifyMeButton?.visibility = View.GONE
        } else {
            // When positionDetail is set but not "hide", the notify button keeps its current text
            // and colour yet is still shown below.
            if (InitConstants.stockAlarmData?.positionDetail != null) {
                if (InitConstants.stockAlarmData!!.positionDetail == "hide") {
                    if (Config.stockOutTagTranslation().isNotEmpty()) {
                        setupStockOutTagDataColor()

                        variantSelectSizeDialogBinding?.notifyMeButton?.text = Config.stockOutTagTranslation()
                        variantSelectColorDialogBinding?.notifyMeButton?.text = Config.stockOutTagTranslation()
                    } else {
                        variantSelectSizeDialogBinding?.notifyMeButton?.text = resources.getString(R.string.out_stock)
                        variantSelectColorDialogBinding?.notifyMeButton?.text = resources.getString(R.string.out_stock)
                    }
                }
            } else {
                setupStockOutTagDataColor()

                variantSelectSizeDialogBinding?.notifyMeButton?.text = resources.getString(R.string.out_stock)
                variantSelectColorDialogBinding?.notifyMeButton?.text = resources.getString(R.string.out_stock)
            }
            variantSelectSizeDialogBinding?.addToCartMaterialButton?.visibility = View.GONE
            variantSelectSizeDialogBinding?.notifyMeButton?.visibility = View.VISIBLE

            variantSelectColorDialogBinding?.addToCartMaterialButton?.visibility = View.GONE
            variantSelectColorDialogBinding?.notifyMeButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Parses the typed count, falling back to the minimum order count when it is not a number,
     * then steps it by stock_increment. Example: count 2, increment 0.5, max 10, stock 5 gives
     * "2.5".
     */
    @SuppressLint("StringFormatInvalid")
    private fun countCalculate(isPlusClicked: Boolean, productCountTemp: String): String {
        setProductCount(productCountTemp.toDoubleOrNull() ?: Base_item.min_order_count)

        if (isPlusClicked) {
            // Warns on every plus click when stock is exactly 1, whether or not the count changes.
            if (Base_item.stock == 1.0) {
                Toasty.warning(this@ProductDetailActivity, resources.getString(R.string.physical_stock, Toolkt.productCountDecimalFormat.format(stock)), Toast.LENGTH_SHORT).show()
            }
            // The upper bound is the smaller of max_order_count and stock. When they are equal,
            // stock is used.
            val comparedValue = when (Base_item.max_order_count < Base_item.stock) {
                true -> {
                    Base_item.max_order_count
                }
                false -> {
                    Base_item.stock
                }
            }

            // The increment applies only while the count is below the bound, and the sum is
            // rounded to two decimals.
            if (productCount < comparedValue) {
                setProductCount((productCount + Base_item.stock_increment).toFixed(2))
            }
        } else {
            // Decrement applies only while the count is positive and above the minimum order count
            // from settings.
            if (productCount > 0 && productCount > Base_item.getMinOrderCountWithSettings()) {
                setProductCount((productCount - Base_item.stock_increment).toFixed(2))
            }
        }

        // Returns an empty string when the count cannot be formatted.
        return (productCount.productDecimalFormat() ?: "")
    }
}
