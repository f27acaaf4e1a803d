package com.velvania.shopper.app_modules.product_detail

import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvania.model.ProductItem
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.databinding.FragmentProductQuantityDialogBinding
import com.velvania.shopper.databinding.FragmentSelectColorDialogBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.toDigitAfterComma
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class ProductDetailActivity : AppCompatActivity(), ProductDetailCallback, AddStockAlarmCallback,
    AddPriceAlarmCallback,
    BaseQuickAdapter.OnItemClickListener,
    ProductQuantityDialogAdapter.ItemClickListener {

    private var childBinding: ActivityProductDetailBinding? = null
    private var variantSelectColorDialogBinding: FragmentSelectColorDialogBinding? = null
    private var productQuantityDialogBinding: FragmentProductQuantityDialogBinding? = null
    private lateinit var sdf: SimpleDateFormat
    /**
     * Must be assigned before any setup method runs, because they all read it directly.
     */
    private lateinit var Base_item: ProductItem

    private var productQuantityDialog: BottomSheetDialog? = null
    private var variantSelectColorDialog: BottomSheetDialog? = null

    private var mProductQuantityDialogAdapter: ProductQuantityDialogAdapter? = null

    private var isAddToCartForVariant: Boolean = false

    private fun setupCommentsData() {
        changeCommentAreaVisibility(View.VISIBLE, View.GONE)

        childBinding?.commentsLinearLayout?.seeAllCommentsImageView?.setColorFilter(ColorsAndBackgrounds.appMainColor)
        childBinding?.commentsLinearLayout?.seeAllTextView?.setTextColor(ColorsAndBackgrounds.appMainColor)
        childBinding?.commentsLinearLayout?.totalCommentTextView?.setTextColor(ColorsAndBackgrounds.appMainColor)
        childBinding?.viewMore?.setTextColor(ColorsAndBackgrounds.appMainColor)

        // Comparing with true treats a null setting as off. With the setting on and an empty
        // brand, the view keeps the visibility the layout gives it.
        if (InitConstants.showProductBrand == true) {
            if (Base_item.brand.isNotEmpty()) {
                childBinding?.commentsLinearLayout?.productReviewsProductBrandTextView?.visibility = View.VISIBLE
                childBinding?.commentsLinearLayout?.productReviewsProductBrandTextView?.text = Base_item.brand
            }
        } else {
            childBinding?.commentsLinearLayout?.productReviewsProductBrandTextView?.visibility = View.GONE
        }
        childBinding?.commentsLinearLayout?.productReviewsProductTitleTextView?.text = Base_item.title

        childBinding?.commentsLinearLayout?.productReviewsProductImageView?.let {
            Glide.with(this)
                .load(Base_item.image?.small)
                .apply(RequestOptions.fitCenterTransform())
                .into(it)
        }

        // comment_rank is a percentage; scale it to a five-star score
        val tempCommentRank = (Base_item.comment_rank.toDouble() / 100 * 5)
        // A five-star score whose text is three characters long, such as 100 giving "5.0", is
        // shown as is. Longer results, such as 73 giving about 3.65, are cut to one decimal.
        // Commas become dots so the score always uses a dot.
        if (tempCommentRank.toString().length == 3) {
            childBinding?.commentsLinearLayout?.commentRankTextView?.text = "$tempCommentRank".replace(",", ".")
        } else {
            childBinding?.commentsLinearLayout?.commentRankTextView?.text = tempCommentRank.toDigitAfterComma(1).replace(",", ".")
        }

        childBinding?.commentsLinearLayout?.commentRankImageView?.setColorFilter(ColorsAndBackgrounds.commentStarColor)

    }

    private fun setupFirstVariantData() {
        variantSelectColorDialogBinding?.selectColorErrorMessageTextView?.visibility = View.GONE

        variantSelectColorDialogBinding?.notifyMeButton?.strokeColor = ColorStateList.valueOf(ColorsAndBackgrounds.appMainColor)
        variantSelectColorDialogBinding?.priceTextView?.setTextColor(ColorsAndBackgrounds.appMainColor)

        // True means the dialog's button adds the chosen variant to the cart. False means it only
        // selects the variant.
        if (isAddToCartForVariant) {
            variantSelectColorDialogBinding?.addToCartMaterialButton?.text = resources.getText(R.string.add_to_cart)
        } else {
            variantSelectColorDialogBinding?.addToCartMaterialButton?.text = resources.getText(R.string.select)
        }

        variantSelectColorDialogBinding?.addToCartMaterialButton?.setBackgroundColor(ColorsAndBackgrounds.detailAddtoCartColor)

        // Unlike the comments area, this dialog hides the brand explicitly when it is empty or the
        // setting is not on.
        if (Base_item.brand.isNotEmpty() && InitConstants.showProductBrand == true) {
            variantSelectColorDialogBinding?.productBrandTextView?.visibility = View.VISIBLE
            variantSelectColorDialogBinding?.productBrandTextView?.text = Base_item.brand
        } else {
            variantSelectColorDialogBinding?.productBrandTextView?.visibility = View.GONE
        }

        if (Base_item.title.isNotEmpty()) {
            variantSelectColorDialogBinding?.productTitleTextView?.visibility = View.VISIBLE
            variantSelectColorDialogBinding?.productTitleTextView?.text = Base_item.title
        }

        // The sheet is only filled and shown when the dialog binding exists.
        variantSelectColorDialogBinding?.root?.let {
            variantSelectColorDialog?.setContentView(it)
            // open the sheet at full screen height
            variantSelectColorDialog?.behavior?.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            variantSelectColorDialog?.show()
        }
    }

    private fun setupOpportunityCounter() {
        if (Base_item.deal == 1 && InitConstants.showOpportunityCounter) {
            childBinding?.opportunityCounterParentLayout?.visibility = View.VISIBLE
            // sdf must be initialised before this point, and deal_end_date must match its pattern.
            // Otherwise parse throws and the counter is never set up.
            val finishDate: Date = sdf.parse(Base_item.deal_end_date)
            if (Date().before(finishDate)) {
                childBinding?.opportunityCounterLayout?.visibility = View.VISIBLE
                childBinding?.missedTheOpportunityLayout?.visibility = View.GONE
                // The remaining time in milliseconds until the deal ends. It is always positive
                // here because of the before() check.
                startDownCounter(finishDate.time - Date().time)
            } else {
                childBinding?.missedTheOpportunityTextView?.text =
                    String.format(resources.getString(R.string.missed_the_opportunity), Base_item.deal_end_date)
                childBinding?.missedTheOpportunityLayout?.visibility = View.VISIBLE
                childBinding?.opportunityCounterLayout?.visibility = View.GONE
            }
        } else if (Base_item.deal == 0) {
            childBinding?.opportunityCounterParentLayout?.visibility = View.GONE
            childBinding?.opportunityCounterLayout?.visibility = View.GONE
            childBinding?.missedTheOpportunityLayout?.visibility = View.GONE
        } else {
            childBinding?.opportunityCounterParentLayout?.visibility = View.GONE
            childBinding?.opportunityCounterLayout?.visibility = View.GONE
            childBinding?.missedTheOpportunityLayout?.visibility = View.GONE
        }
    }

    /**
     * These handlers take the activity as a parameter instead of reaching it as an outer instance.
     */
    companion object {

        private fun onQuantityClick(activity: ProductDetailActivity, v: View?) {
            activity.productQuantityDialogBinding?.root?.let {
                activity.productQuantityDialog?.setContentView(it)
                activity.productQuantityDialog?.show()
            }
            activity.productQuantityDialogBinding?.selectProductQuantityRecyclerview?.addOnScrollListener(
                ProductQuantityScrollListener(activity)
            )
            // The adapter is built only when it does not exist yet or has no items. Otherwise the
            // items from the last open are reused.
            activity.mProductQuantityDialogAdapter?.let {
                if (it.itemCount == 0) {
                    activity.setupProductQuantityAdapter()
                }
            } ?: kotlin.run {
                activity.setupProductQuantityAdapter()
            }
        }

        private fun onQuantityDismissClick(activity: ProductDetailActivity, v: View?) {
            activity.productQuantityDialog?.dismiss()
        }

        /**
         * Returning false leaves the touch unconsumed, so the field still gets its normal touch
         * handling after the keyboard is hidden.
         */
        private fun onEditTextTouch(activity: ProductDetailActivity, v: View?, event: MotionEvent?): Boolean {
            Tool.hideKeyboard(activity)
            activity.currentFocus?.clearFocus()
            return false
        }

    }

}
