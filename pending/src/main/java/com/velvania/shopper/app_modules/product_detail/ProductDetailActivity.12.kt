package com.velvania.shopper.app_modules.product_detail

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvania.anlytics.model.ShareProductAnalyticData
import com.velvania.insider.model.InsiderProductSharedData
import com.velvania.model.ProductItem
import com.velvania.model.data.AddAlarmData
import com.velvania.model.data.FavoriteData
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmFragment
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.databinding.FragmentSelectColorDialogBinding
import com.velvania.shopper.databinding.FragmentSelectSizeDialogBinding
import com.velvania.shopper.util.Helper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.addVat
import com.velvania.shopper.util.showShareOptions
import com.velvania.shopper.util.toFixedWithFormat
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*
 * Covers the variant selection dialogs (size and colour), the scroll-driven
 * toolbar change, and the click handlers for cart, stock alarm, favourite,
 * share and price alarm.
 */
@AndroidEntryPoint
class ProductDetailActivity : AppCompatActivity(), ProductDetailCallback, AddStockAlarmCallback, AddPriceAlarmCallback
    , BaseQuickAdapter.OnItemClickListener, ProductQuantityDialogAdapter.ItemClickListener {
    companion object {
        fun intentData(context: Context, productId: String, previousPage: String): Intent? {
            // A blank id or "0" yields null, so callers must handle a missing Intent.
            return if (productId.isNotBlank() && productId != "0") {
                Intent(context, ProductDetailActivity::class.java).also {
                    it.putExtra("product_id", productId)
                    it.putExtra("previous_page", previousPage)
                }
            } else null
        }
    }

    private var toolbarActivated = false

    lateinit var presenter: ProductDetailPresenter

    private var variant1Selected = false

    var childBinding: ActivityProductDetailBinding? = null

    private var variantSelectSizeDialog: BottomSheetDialog? = null
    private var variantSelectSizeDialogBinding: FragmentSelectSizeDialogBinding? = null

    private var variantSelectColorDialog: BottomSheetDialog? = null
    private var variantSelectColorDialogBinding: FragmentSelectColorDialogBinding? = null

    var Base_item : ProductItem = ProductItem()
    private var isAddToCartForVariant = false
    private var inStockStatus = false
    private var favoriteClickable = true
    private var priceAlarmLoginMessageDisplayed = false
    private var favoriteLoginMessageDisplayed = false
    private var appHost: String? = null
    private var priceSell = 0.0

    private fun onSizeConfirmClick(titlePlaceholder: String, it: View) {
        val stringVariant = resources.getText(R.string.must_select_variant)

        // With this flag on, the warning names the first variant still unchosen. Nothing chosen
        // uses the feature1 title, and only variant 1 chosen uses the feature2 title. Any other
        // case, or a blank title, falls back to the generic text.
        val variantWarningMessage = if (InitConstants.varyantUyariMesajindaVaryantBasligiYazsin) {
            if (!variant1Selected && !variant2Selected && !Base_item.variant_feature1_title.isNullOrEmpty())
                resources.getText(R.string.must_select_variant_with_title)
                    .toString()
                    .replace(titlePlaceholder, Base_item.variant_feature1_title ?: "")
            else if (variant1Selected && !variant2Selected && !Base_item.variant_feature2_title.isNullOrEmpty())
                resources.getText(R.string.must_select_variant_with_title)
                    .toString()
                    .replace(titlePlaceholder, Base_item.variant_feature2_title ?: "")
            else stringVariant
        } else stringVariant

        variantSelectSizeDialogBinding?.selectSizeErrorMessageTextView?.text = variantWarningMessage


        // An out-of-stock product replaces the warning text with the out-of-stock message,
        // whatever the selection state.
        if (inStockStatus) {
            // The cart is reached only when the dialog was opened from add to cart and both
            // variants are chosen. Otherwise a chosen variant 1 just closes the dialog.
            if (isAddToCartForVariant && variant1Selected && variant2Selected) {
                variantSelectSizeDialog?.dismiss()
                addToCart()
            } else if (!variant1Selected) {
                variantSelectSizeDialogBinding?.selectSizeErrorMessageTextView?.visibility = View.VISIBLE
            } else {
                variantSelectSizeDialog?.dismiss()
            }
        } else {
            variantSelectSizeDialogBinding?.selectSizeErrorMessageTextView?.visibility = View.VISIBLE
            variantSelectSizeDialogBinding?.selectSizeErrorMessageTextView?.text = resources.getText(R.string.out_stock)
        }
    }

    private fun onSizeCancelClick(it: View) {
        variantSelectSizeDialogBinding?.selectSizeErrorMessageTextView?.visibility = View.GONE
        // Clearing this flag means a later confirm only closes the dialog instead of adding to the
        // cart.
        isAddToCartForVariant = false
        variantSelectSizeDialog?.dismiss()
    }

    private fun onColorConfirmClick(titlePlaceholder: String, it: View) {

        val stringVariant = resources.getText(R.string.must_select_variant)

        val variantWarningMessage = if (InitConstants.varyantUyariMesajindaVaryantBasligiYazsin) {
            if (!variant1Selected && !variant2Selected && !Base_item.variant_feature1_title.isNullOrEmpty())
                resources.getText(R.string.must_select_variant_with_title)
                    .toString()
                    .replace(titlePlaceholder, Base_item.variant_feature1_title ?: "")
            else if (variant1Selected && !variant2Selected && !Base_item.variant_feature2_title.isNullOrEmpty())
                resources.getText(R.string.must_select_variant_with_title)
                    .toString()
                    .replace(titlePlaceholder, Base_item.variant_feature2_title ?: "")
            else stringVariant
        } else stringVariant

        variantSelectColorDialogBinding?.selectColorErrorMessageTextView?.text = variantWarningMessage


        if (inStockStatus) {
            // Unlike the size dialog, this one checks variant 2. While adding to cart with variant
            // 2 chosen but variant 1 missing, the dialog stays open and shows no error.
            if (isAddToCartForVariant) {
                if (variant1Selected && variant2Selected) {
                    variantSelectColorDialog?.dismiss()
                    addToCart()
                } else if (!variant2Selected) {
                    variantSelectColorDialogBinding?.selectColorErrorMessageTextView?.visibility = View.VISIBLE
                }
            } else if (!variant2Selected) {
                variantSelectColorDialogBinding?.selectColorErrorMessageTextView?.visibility = View.VISIBLE
            } else {
                variantSelectColorDialog?.dismiss()
            }
        } else {
            variantSelectColorDialogBinding?.selectColorErrorMessageTextView?.visibility = View.VISIBLE
            variantSelectColorDialogBinding?.selectColorErrorMessageTextView?.text = resources.getText(R.string.out_stock)
        }
    }

    // Declared here but read by both confirm handlers above. Together with variant1Selected it
    // decides when a confirm may add to the cart.
    private var variant2Selected: Boolean = false

    private fun onColorCancelClick(it: View) {
        variantSelectColorDialogBinding?.selectColorErrorMessageTextView?.visibility = View.GONE

        isAddToCartForVariant = false

        variantSelectColorDialog?.dismiss()
    }

    private fun onScrollChanged(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Activation needs the scroll to reach the picture container's height, or 1200 px when the
        // binding is missing. The toolbar then fades from transparent to white, and
        // toolbarActivated keeps the fade from restarting on every scroll event.
        if (!toolbarActivated &&
            (scrollY >= (childBinding?.pictureContainer?.height ?: 1200))
        ) {
            Logger.d("toolbar toolbarActivated:true")
            toolbarActivated = true
            val goalColor = ContextCompat.getColor(this, R.color.md_white_1000)
            val backgroundColorAnimator = ObjectAnimator.ofObject(
                childBinding?.toolBarDetail,
                "backgroundColor",
                ArgbEvaluator(),
                ContextCompat.getColor(this, R.color.full_transparent),
                goalColor
            )
            // Both fades run for 300 ms, between the same two colours in opposite directions.
            backgroundColorAnimator.duration = 300
            backgroundColorAnimator.start()
        }

        // The fallback height here is 0, so without a binding the toolbar only returns to
        // transparent when scrolled back to the very top.
        if ((toolbarActivated) &&
            (scrollY <= (childBinding?.pictureContainer?.height ?: 0))
        ) {
            Logger.d("toolbar toolbarActivated:false")
            toolbarActivated = false
            val goalColor = ContextCompat.getColor(this, R.color.full_transparent)
            val backgroundColorAnimator = ObjectAnimator.ofObject(
                childBinding?.toolBarDetail,
                "backgroundColor",
                ArgbEvaluator(),
                ContextCompat.getColor(this, R.color.md_white_1000),
                goalColor
            )
            backgroundColorAnimator.duration = 300
            backgroundColorAnimator.start()
        }
    }

    private fun onBackClick(it: View) {
        onBackPressed()
    }

    private fun onAddToCartClick(it: View) {
        // Out-of-stock products never reach addToCart from this button and only get a warning
        // toast.
        if (inStockStatus) {
            addToCart()
        } else {
            Toasty.warning(this, resources.getString(R.string.out_stock)).show()
        }
    }

    private fun onStockAlarmClick(it: View) {
        setupStockAlarm()
    }

    private fun onFavoriteClick(it: View) {
        if (CustomerValues.isLogin()) {
            if (favoriteClickable) {
                // Blocks repeated taps while a favourite request is pending. Taps during the lock
                // are only logged.
                favoriteClickable = false
                if (Base_item.favoriteActive) {
                    presenter.removeFavorite(
                        FavoriteData(
                            Base_item.id,
                            "",
                            Base_item.title
                        )
                    )
                    // Re-enables the button after 2000 ms on a background coroutine, whatever the
                    // outcome of the removal.
                    GlobalScope.launch {
                        delay(2000)
                        favoriteClickable = true
                    }
                } else {
                    presenter.addFavorite(
                        FavoriteData(
                            Base_item.id,
                            "",
                            Base_item.title
                        )
                    )
                    Helper.saveFavoriteToLocalDb(Base_item)
                    Base_item.favoriteActive = true
                }
            } else {
                Logger.d("favorite button clickable : $favoriteClickable")
            }
        } else {
            // The login toast appears at most once per activity instance, but every tap while
            // logged out still opens login.
            if (!favoriteLoginMessageDisplayed) {
                favoriteLoginMessageDisplayed = true
                Toasty.info(this, getString(
                    R.string.must_login_to_this_feature)).show()
            }
            openLoginActivity()
        }
    }

    private fun onShareClick(it: View) {
        // Sharing does nothing at all when the product has no url, including analytics.
        if (!this.Base_item.url.isNullOrBlank()) {
            AnalyticsFunctions.shareProduct(ShareProductAnalyticData(Base_item.id, Base_item.title, Base_item.url ?: ""))

            InsiderAnalyticFunctions.productShared(InsiderProductSharedData(
                Base_item.title,
                Base_item.id,
                Base_item.category_name ?: "",
                addVat(Base_item.price_sell, Base_item.vat).toFixedWithFormat(2)
            ))

            // The link is the host followed by the product's relative url.
            val content = "https://$appHost/${Base_item.url}"
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.putExtra(Intent.EXTRA_TEXT, content)
            share.type = "text/plain"
            val shareCount = share.showShareOptions(packageManager)
            // The chooser starts only if at least one app can take plain-text ACTION_SEND.
            // Otherwise an error toast is shown.
            if (shareCount > 0) {
                startActivity(share)
            } else {
                Toasty.error(this, resources.getString(R.string.application_not_found_for_share)).show()
            }
        }
    }

    private fun onPriceAlarmClick(it: View){
        if(CustomerValues.isLogin()){
            val addAlarmData = AddAlarmData()

            addAlarmData.productId = Base_item.id
            addAlarmData.currency = Base_item.target_currency
            // A null display_vat is sent as "0".
            addAlarmData.vatIncluded = Base_item.display_vat ?: "0"
            // Uses the cached priceSell field rather than Base_item.price_sell.
            addAlarmData.currentPrice = priceSell


            Logger.d("price alarm product \n" +
                    " id: ${Base_item.id}" +
                    " currency : ${Base_item.target_currency}" +
                    " vat_included : ${Base_item.display_vat}")



            supportFragmentManager.addFragment(AddPriceAlarmFragment.newInstance(addAlarmData,this),
                "AddPriceAlarmFragment")
        }else{
            // Same once-per-instance toast as the favourite button, tracked by a separate flag.
            if (!priceAlarmLoginMessageDisplayed) {
                priceAlarmLoginMessageDisplayed = true
                Toasty.info(this, getString(
                    R.string.must_login_to_this_feature)).show()
            }
            openLoginActivity()
        }
    }

}
