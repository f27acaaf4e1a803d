package com.velvania.shopper.app_modules.product_detail

import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.model.PersonalizationItem
import com.velvania.model.ProductItem
import com.velvania.model.isReallyInStock
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.ProductDetailOptions
import com.velvania.shopper.util.getLocaleValue
import com.velvania.shopper.util.toHtmlSpanned
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProductDetailActivity : BaseActivity(), ProductDetailCallback, AddStockAlarmCallback,
    AddPriceAlarmCallback, BaseQuickAdapter.OnItemClickListener, ProductQuantityDialogAdapter.ItemClickListener {
    var selectedImageUploadPersonalization: PersonalizationItem? = null
    private lateinit var activityResult: ActivityResultLauncher<Intent>
    lateinit var Base_item: ProductItem

    var childBinding: ActivityProductDetailBinding? = null

    private var addToCartLinearButton: LinearLayout? = null

    private var favoriteClickable: Boolean = false
    private var loginRequestCode = 1006
    private var willReload = false
    private var viewModel: ProductDetailViewModel? = null

    /**
     * Uses the default locale and time zone. It is not thread-safe, so it must stay confined to
     * one thread.
     */
    private val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    // Opens the gallery as soon as any of the requested read permissions is granted
    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            for (entry in permissions.entries) {
                // The gallery opens on the first granted permission, so partial media access is
                // enough. The break keeps it from opening more than one chooser, and if every
                // permission is denied nothing happens.
                if (entry.value) {
                    pickImageFromGallery()
                    break
                }
            }
        }

    /**
     * Built once per activity. READ_EXTERNAL_STORAGE is always requested, READ_MEDIA_IMAGES is
     * added from API 33, and partial user-selected access is added from API 34.
     */
    private val permissionExternal: ArrayList<String> by lazy {
        val permissions = ArrayList<String>()
        // Tüm Android sürümleri için temel izinler
        permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)

        // Android 13+ (API 33)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 14+ (API 34)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                permissions.add(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            } else {
                Logger.d("Android 14 ve üzeri değil.")
            }
            permissions.add(android.Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            Logger.d("Android 12 ve üzeri değil.")
        }

        permissions
    }

    override fun personalizationImageUploadClicked(item: PersonalizationItem, position: Int) {
        // Stored before the permission prompt, because the gallery opens from the permission
        // callback, which receives no item. The position is not kept.
        selectedImageUploadPersonalization = item
        requestPermissionLauncher.launch(
            permissionExternal.toTypedArray()
        )
    }

    private fun pickImageFromGallery() {
        val intent =
            Intent(Intent.ACTION_GET_CONTENT).setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"
            )
        // Limits the picker to content already on the device.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        // activityResult is lateinit, so it must be registered before any image pick, or this
        // throws UninitializedPropertyAccessException.
        activityResult.launch(
            Intent.createChooser(
                intent,
                getString(R.string.pick_image)
            )
        )
    }

    private fun priceBarAppearanceSetting() {
        // Since && binds tighter than ||, the price is hidden in any of three cases: a display
        // product, prices reserved for dealers or logged-in customers while not logged in, or
        // prices hidden for out-of-stock items while the item is out of stock.
        if (Base_item.is_display_product() == "1" || (InitConstants.forceDealer == true || InitConstants.hidePricesIfNoLogin == true) && !CustomerValues.isLogin || (InitConstants.hidePricesIfNoStock == true && !Base_item.isReallyInStock(
                InitConstants.stockBelowZero
            ))
        ) {
            Base_item.setOpenPaymentMethodsButtonActive(false)
            childBinding?.priceBarContainer?.visibility = View.GONE
            childBinding?.priceBarContainerLine?.visibility = View.GONE
            changeProductQuantityContainerVisibility(
                Base_item.isReallyInStock(InitConstants.stockBelowZero),
                InitConstants.showAmountChange
            )

            childBinding?.priceBarContainer?.visibility = View.GONE
            childBinding?.hidePriceDescriptionContainer?.visibility = View.VISIBLE
            // The message is chosen in this order: display product, then out of stock, then login
            // required.
            childBinding?.hidePriceDescription?.text = if (Base_item.is_display_product() == "1") {
                if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.buykanat)) {
                    getString(R.string.explanation_display_product_buykanat)
                } else if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.GuvenSanat)) {
                    getString(R.string.explanation_display_product_guvensanat)
                } else {
                    if (Base_item.show_vendor == "1" && InitConstants.b2bProductDetails != null) {
                        InitConstants.b2bProductDetails?.translation?.getLocaleValue()?.text?.toHtmlSpanned().toString()
                    } else {
                        getString(R.string.explanation_display_product)
                    }
                }
            } else {
                if (InitConstants.hidePricesIfNoStock == true && !Base_item.isReallyInStock(
                        InitConstants.stockBelowZero
                    )
                ) {
                    // Falls back to the bundled string when the configured stock-out text is
                    // empty.
                    Config.stockOutTextTagTranslation().ifEmpty {
                        getString(R.string.explanation_product_not_available_now)
                    }
                } else if (InitConstants.forceDealer != true && InitConstants.hidePricesIfNoLogin != true) {
                    if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.buykanat)) {
                        getString(R.string.explanation_display_product_buykanat)
                    } else {
                        getString(R.string.explanation_display_product)
                    }
                    if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.GuvenSanat)) {
                        getString(R.string.explanation_display_product_guvensanat)
                    } else {
                        getString(R.string.explanation_display_product)
                    }
                } else {
                    // Shown when prices are hidden because the customer is not logged in.
                    getString(R.string.explanation_must_login_for_see_price)
                }
            }

            if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.GuvenSanat)) {
                childBinding?.hidePriceDescription?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.variant_product_brand
                    )
                )
            }

            childBinding?.richBar?.addPriceAlarmContainer?.visibility = View.GONE
            changeProductQuantityContainerVisibility(
                Base_item.isReallyInStock(InitConstants.stockBelowZero),
                InitConstants.showAmountChange
            )
        } else {
            childBinding?.priceBarContainer?.visibility = View.VISIBLE
            childBinding?.priceBarContainerLine?.visibility = View.VISIBLE

            // The end date must match the sdf pattern exactly. SimpleDateFormat.parse throws
            // ParseException on text it cannot read.
            val dealEndDate = sdf.parse(Base_item.deal_end_date)
            // Deal 0 always shows the price bar, while deal 1 shows it only before the end date.
            // Any other deal value hides it.
            if (Base_item.deal == 0 || Base_item.deal == 1 && Date().before(dealEndDate)) {
                childBinding?.priceBarContainer?.visibility = View.VISIBLE
            } else {
                childBinding?.priceBarContainer?.visibility = View.GONE
            }

            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when stock changes.
            if (!Base_item.isReallyInStock(InitConstants.stockBelowZero)) addToCartLinearButton?.visibility =
                View.INVISIBLE
            else addToCartLinearButton?.visibility = View.VISIBLE

            childBinding?.hidePriceDescriptionContainer?.visibility = View.GONE

            if (ProductDetailOptions.installmentOption == ProductDetailOptions.detailShowSettings.ClassicClickable) {
                if (paymentOptionsAvailable()) Base_item.setOpenPaymentMethodsButtonActive(true)
            }

            changeProductQuantityContainerVisibility(
                Base_item.isReallyInStock(InitConstants.stockBelowZero),
                InitConstants.showAmountChange
            )

            setupOpportunityCounter()
        }
    }

    override fun productDetay(item: ProductItem) {
        // A view is counted only when viewsProducts is positive.
        if (InitConstants.viewsProducts > 0) {
            viewModel?.viewCounter(Base_item.id, isBest = false)
        }

        openProductDetail(item)
    }

    private fun productGet() {
        if (InitConstants.bestSellingProductsActive) {
            Base_item.category_id?.let { viewModel?.productGet(it) }
        }
    }

    private fun productNotFound() {
        hideLoading()
        // Showing a dialog on an activity that is no longer running can fail, so the dialog is
        // skipped in that case.
        if (activityRunning) {
            val productNotFoundDialog = CustomDialog(this@ProductDetailActivity)
            productNotFoundDialog.setPositiveButtonText(getString(R.string.ok))
            productNotFoundDialog.setPositiveButtonClick {
                productNotFoundDialog.dismiss()
                onBackPressed()
            }
            productNotFoundDialog.setMyTitle(getString(R.string.unsuccessful))
            productNotFoundDialog.setContent(getString(R.string.product_not_found_may_be_deleted))
            // Not cancelable, so OK is the only way out, and OK also leaves the screen.
            productNotFoundDialog.setCancelable(false)
            productNotFoundDialog.show()
        }
    }

    private fun rxChangeFavoriteState(favoriteState: Boolean) {
        RxBus.publish(Events.FavoriteState(Base_item.id, favoriteState))
    }

    private fun paymentOptionsAvailable(): Boolean {
        // Any one of these is enough. The credit card price counts only when it is not exactly
        // 0.0.
        return Base_item.credit_card_installments?.isNotEmpty() == true || Base_item.payment_options?.isNotEmpty() == true || Base_item.price_credit_cart != 0.0 || Base_item.is_money_order_active()
    }

    private fun rxFavoriteStateChangeListener(): Disposable {
        // Only events for this product are handled. Results are delivered on the main thread
        // because the handler updates the views.
        return RxBus.listen(Events.FavoriteState::class.java).filter { it.productId == Base_item.id }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Base_item.setFavoriteActive(it.isFavorite)
                // Favorite clicks are re-enabled only after the new state arrives.
                favoriteClickable = true
                Logger.d("FavoriteChangeRxDetail Favorite State Change on Detail" + it.productId + " Favorite -> " + it.isFavorite)
            }
    }

    private fun rxLoginStatusChange(): Disposable {
        return RxBus.listen(Events.LoginStatusChanged::class.java).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Price visibility is recomputed on every login change, whatever the request code.
                if (InitConstants.forceDealer == true || InitConstants.hidePricesIfNoLogin == true) {
                    priceBarAppearanceSetting()
                    Logger.d("rx fiyatlar gizlenecek.")
                }
                // The welcome dialog appears only for logins started with this screen's request
                // code.
                if (it.requestCode == loginRequestCode) {
                    if (it.login) {
                        if (CustomerValues.willShowWelcomeMessage) {
                            // The flag is cleared before showing the dialog, so the welcome
                            // message appears once.
                            CustomerValues.willShowWelcomeMessage = false
                            val welcomeDialog = CustomDialog(this@ProductDetailActivity)
                            welcomeDialog.setPositiveButtonText(getString(R.string.go_on))
                            welcomeDialog.setPositiveButtonClick {
                                welcomeDialog.dismiss()
                            }
                            welcomeDialog.setMyTitle(getString(R.string.successful))
                            welcomeDialog.setContent(getString(R.string.welcome) + " " + CustomerValues.customerName)
                            welcomeDialog.setCancelable(false)
                            welcomeDialog.show()
                        }
                    }
                }
            }
    }


    private fun rxUpdateDeliveryAddressArea(): Disposable {
        return RxBus.listen(Events.UpdateDeliveryAddressArea::class.java)
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe {
                Logger.d("rxUpdateDeliveryAddressArea tetiklendi. Veriler tekrar yüklenecek.")
                if (activityRunning) {
                    lifecycleScope.launch {
                        reloadDeliveryData(this@ProductDetailActivity)
                    }
                } else {
                    // When the activity is not running, the reload is only recorded as pending
                    // instead of being run now.
                    willReload = true
                }
            }
    }

}
