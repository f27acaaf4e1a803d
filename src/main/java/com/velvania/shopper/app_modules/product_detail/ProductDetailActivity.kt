/*
 * Shows one product and lets the shopper pick variants, options and a quantity, then add it to the
 * cart. onCreate builds views and sheets in setViews, wires them in setListeners and asks
 * ProductDetailPresenter for the product. loadProductSuccess resets state with setDefaultValue,
 * stores the item in Base_item, derives stock, quantities, VAT and variants, and calls Run to fill
 * images, prices, tags, variants and personalization. Variant picks go through onVariantSelected
 * and onVariant2Selected, which rewrite variantId, stock, price and images; addToCart then checks
 * them and addToCartService sends the request. setViews must run before any product is shown,
 * since it creates the sheet bindings and price views that later steps write to.
 */
package com.velvania.shopper.app_modules.product_detail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvania.model.PersonalizationItem
import com.velvania.model.ProductImageItem
import com.velvania.model.ProductItem
import com.velvania.model.VariantItem
import com.velvania.model.data.ProductDetailFilterItem
import com.velvania.model.data.ProductDetailShowcaseModel
import com.velvania.model.data.SlidableFragmentDataModel
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmRepository
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.databinding.FragmentProductQuantityDialogBinding
import com.velvania.shopper.databinding.FragmentSelectColorDialogBinding
import com.velvania.shopper.databinding.FragmentSelectSizeDialogBinding
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.base.BaseRepository
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.velvania.anlytics.PreviousPage
import com.velvania.model.InitModel
import com.velvania.model.ProductDetailTitleBarModel
import com.velvania.model.enum_.SlidableFeatureType
import com.velvania.model.enum_.TagPosition
import com.velvania.model.isReallyInStock
import com.velvania.shopper.Config
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.product_detail.adapter.VariantAdapter
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryActivity
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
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
import com.google.android.flexbox.FlexWrap
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.util.PathHelper
import com.velvania.shopper.util.loadUrl
import es.dmoral.toasty.Toasty
import java.io.File
import kotlinx.coroutines.launch
import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.velvania.insider.model.InsiderProductObjectData
import com.velvania.model.data.AddCartData
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.databinding.IsVideoPopupBinding
import com.velvania.shopper.util.addVat
import com.velvania.shopper.util.toFixed
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.capitalizeFirstCharacter
import com.velvania.shopper.util.getMinOrderCountWithSettings
import com.velvania.shopper.util.productDecimalFormat
import java.util.Date
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.velvania.shopper.util.AugmentedReality
import com.velvania.shopper.util.extensions.gone
import java.text.ParseException
import kotlin.jvm.internal.Ref
import android.graphics.Rect
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.velvania.anlytics.model.ContenViewAnalyticData
import com.velvania.insider.model.InsiderProductAnalyticData
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.toFixedWithFormat
import com.velvania.shopper.util.extensions.show
import android.util.TypedValue
import com.velvania.model.data.Data
import com.velvania.segmentify.SegmentifyDelegateManager
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.product_detail.slidable.SlidableFeaturesActivity
import com.velvania.shopper.db.favorite.FavoriteModel
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.util.IntentHelper
import com.velvania.shopper.util.currencyFixTL
import com.velvania.shopper.util.extensions.toRgbString
import com.velvania.shopper.util.htmlText
import com.velvania.shopper.util.textCustomization
import android.provider.MediaStore
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.text.format.DateFormat
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.velvania.shopper.util.isFutureDate
import android.animation.ArgbEvaluator
import com.velvania.anlytics.model.ShareProductAnalyticData
import com.velvania.insider.model.InsiderProductSharedData
import com.velvania.model.data.AddAlarmData
import com.velvania.model.data.FavoriteData
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmFragment
import com.velvania.shopper.util.Helper
import com.velvania.shopper.util.showShareOptions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import androidx.constraintlayout.widget.ConstraintSet
import com.velvania.model.MessageProduct
import com.velvania.model.data.CommentModel
import com.velvania.shopper.app_modules.my_messages.MyMessagesFragment
import com.velvania.shopper.app_modules.product_ar.ProductObjeActivity
import com.velvania.shopper.app_modules.product_detail.slidable.comment.CommentListAdapter
import com.velvania.shopper.app_modules.product_detail.which_store.WhichStoreDialog
import com.velvania.shopper.databinding.ItemProductDetailCommentBinding
import com.velvania.shopper.util.collectIn
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.getDimension
import com.velvania.shopper.util.toArrayList
import com.velvania.shopper.util.extensions.toast
import android.graphics.Paint
import com.velvania.shopper.util.localeValue
import android.view.Gravity
import com.velvania.shopper.app_modules.base.SimpleActionBarBaseActivity
import android.content.res.Resources
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvania.shopper.util.toDigitAfterComma
import android.view.animation.AnimationUtils
import com.velvania.shopper.util.addSharp
import com.velvania.shopper.util.isNetworkOrOtherErrorMessage
import com.velvania.shopper.util.extensions.alertDialog
import java.util.ArrayList
import com.velvania.model.data.CartCountChangeData
import kotlinx.coroutines.Dispatchers
import androidx.core.view.isGone
import com.velvania.shopper.app_modules.product_comment.ProductSendCommentActivity
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.model.extension.toLastViewedProductsModel
import com.velvania.shopper.util.canOpenFragment
import com.velvania.shopper.util.showNumeric1Price
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.velvania.shopper.util.hideNavStatusBar
import kotlin.random.Random
import android.webkit.JavascriptInterface

/**
 * Hilt injects service and baseRepository during super.onCreate, so onCreate may only build the
 * presenter after that call. The activity itself implements the presenter, stock-alarm,
 * price-alarm, comment-click and quantity-list callbacks, so results from those collaborators
 * arrive on the override methods further down.
 */
@AndroidEntryPoint
class ProductDetailActivity : Hilt_ProductDetailActivity(), ProductDetailCallback, AddStockAlarmCallback,
    AddPriceAlarmCallback, BaseQuickAdapter.OnItemClickListener, ProductQuantityDialogAdapter.ItemClickListener {
    /**
     * Helpers that take the activity as an argument: the launch intent builder and the click
     * handlers that the page wires up, which reach its state only through that argument.
     */
    companion object {
        // Returns null for a blank product id or the id "0"
        fun intentData(context: Context, productId: String, previousPage: String): Intent? {
            // A product id of "0", or an empty or blank id, means there is no product, so callers
            // get null and must not start the page.
            if (productId == "0" || productId.trim().isEmpty()) {
                return null
            }
            // These extra keys match what onCreate reads back, so changing one side alone would
            // open a page that loads nothing.
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra("product_id", productId)
            intent.putExtra("previous_page", previousPage)
            return intent
        }
    
        // Opens the product gallery filtered by the clicked title bar item.
        private fun onTitleBarItemClick(
            model: ProductDetailTitleBarModel, productDetailActivity: ProductDetailActivity,
            displayValue: String,
            view: View
        ) {
            val type = model.requestKey ?: ""
            val groupId: String = model.groupId
            val getValueByKeyName = productDetailActivity.Base_item.getValueByKey(model.requestValue ?: "", groupId
            )
            Logger.d(
                "titleBarItem tıklandı. type:$type, type_id: $getValueByKeyName, displayValue: $displayValue"
            )
            productDetailActivity.supportFragmentManager.addFragment(
                ProductGalleryFragment.newInstance(
                    type, getValueByKeyName, displayValue, "", PreviousPage.productDetail, null
                ), "ProductGalleryFragment"
            )
        }

        // Applies a first-level variant selection and sets up the second-level variant selector.
        private fun onVariantSelected(
            productDetailActivity: ProductDetailActivity, item: ProductItem, selectedItem: VariantItem
        ) {

            // Errors left on either sheet by an earlier confirm are hidden before the new choice
            // is applied.
            productDetailActivity.variantSelectSizeDialogBinding?.selectSizeErrorMessageTextView?.visibility =
                View.GONE
            productDetailActivity.variantSelectColorDialogBinding?.selectColorErrorMessageTextView?.visibility =
                View.GONE
            // inStockStatus now follows the chosen first-level variant. The calls below use it to
            // switch the sheets between add-to-cart and notify-me, to show or hide the quantity
            // row, and to show the stock-alarm button.
            productDetailActivity.inStockStatus = selectedItem.isReallyInStock(InitConstants.stockBelowZero
            )
            // Resets the quantity list, so it is rebuilt for the new stock the next time the
            // quantity sheet fills it.
            productDetailActivity.updateQuantityData()
            productDetailActivity.changeSelectAndNotifyButtonVisibility(productDetailActivity.inStockStatus)
            productDetailActivity.changeProductQuantityContainerVisibility(
                productDetailActivity.inStockStatus, InitConstants.showAmountChange
            )
            productDetailActivity.setStockAlarmContainerVisibility(productDetailActivity.inStockStatus)
            // The first level counts as chosen from here on, even before any second-level child is
            // chosen. variantId, variantName and variantTypeId now name the first-level variant
            // until a child replaces them.
            productDetailActivity.variant1Selected = true
            productDetailActivity.variantChildrenList = selectedItem.children
            productDetailActivity.variantId = selectedItem.variantId
            productDetailActivity.variantName = selectedItem.type
            productDetailActivity.variantTypeId = selectedItem.typeId
            // Passing 0.0 makes updatePriceForVariant fall back to the product's own prices, so
            // the page shows the base price until a child supplies its own.
            productDetailActivity.updatePriceForVariant(0.0, 0.0)
            // Filters the pager to the images whose variantTypeId matches the id just stored.
            productDetailActivity.RunImage(true)
            // A second level exists when the children list is non-empty and its first child has a
            // non-empty type and a typeId other than "0". Otherwise the else branch treats the
            // first-level choice as complete.
            if (!productDetailActivity.variantChildrenList.isNullOrEmpty() && productDetailActivity.variantChildrenList?.getOrNull(
                    0
                )?.type != null && productDetailActivity.variantChildrenList?.getOrNull(0)?.type != "" && productDetailActivity.variantChildrenList?.getOrNull(
                    0
                )
                    ?.typeId != "0" && !productDetailActivity.variantChildrenList.isNullOrEmpty()) {
                // A child that already arrives flagged selected is taken as the second-level
                // choice, so its stock, ids and running-out label replace those of the first
                // level.
                val differentSelectedItem =
                    productDetailActivity.variantChildrenList?.find { it .selected }

                // With no preselected child the second level stays unchosen, so addToCart will ask
                // for it, and the running-out text is hidden.
                if (differentSelectedItem == null) {
                    productDetailActivity.variant2Selected = false
                    productDetailActivity.changeProductRunningOutVisibility(View.GONE)
                } else {
                    // The running-out text shows only for an in-stock child at or below
                    // productRunningOutCount. For example, with a limit of 5 and a child stock of
                    // 3, the sheets read last 3 product.
                    if (productDetailActivity.inStockStatus && differentSelectedItem.stock <= InitConstants.productRunningOutCount) {
                        productDetailActivity.changeProductRunningOutVisibility(
                            View.VISIBLE, differentSelectedItem.stock
                        )
                    } else {
                        productDetailActivity.changeProductRunningOutVisibility(View.GONE)
                    }
                    // The quantity list is rebuilt for the child: maxOrderCount is reset, then
                    // setupProductQuantityAdapter calls loadData, which caps the list at the
                    // smaller of this stock and max_order_count.
                    productDetailActivity.currentStockCount =
                        differentSelectedItem.stock.toDouble()
                    productDetailActivity.maxOrderCount =
                        productDetailActivity.Base_item.max_order_count.toDouble()
                    productDetailActivity.productQuantityData = ArrayList()
                    productDetailActivity.setupProductQuantityAdapter()
                    productDetailActivity.setStockAlarmContainerVisibility(
                        differentSelectedItem.isReallyInStock(InitConstants.stockBelowZero
                        )
                    )
                    productDetailActivity.variant2Selected = true
                    productDetailActivity.variantId = differentSelectedItem.variantId
                    productDetailActivity.variantName = differentSelectedItem.type
                    productDetailActivity.variantTypeId = differentSelectedItem.typeId
                    val reallyInStock = differentSelectedItem.isReallyInStock(InitConstants.stockBelowZero
                    )
                    // Writes the child's name into the second selector, with an out-of-stock
                    // suffix when it cannot be bought.
                    productDetailActivity.outOfStockTextCustomization(
                        reallyInStock, productDetailActivity.childBinding?.selectSize2,
                        productDetailActivity.variantName ?: ""
                    )

                }
                // The second row shows whenever a second level exists, whether or not a child is
                // already chosen.
                productDetailActivity.childBinding?.feature2Container?.visibility = View.VISIBLE
                productDetailActivity.childBinding?.feature2Line?.visibility = View.VISIBLE

                if (!item.variant_feature2_title.isNullOrBlank()) {
                    productDetailActivity.childBinding?.feature2Title?.visibility = View.VISIBLE
                    productDetailActivity.childBinding?.feature2Title?.text =
                        item.variant_feature2_title ?: ""
                }

                // The name the server marks as chosen goes to the adapter, so that entry starts
                // highlighted.
                val selectedItemName = item.variant_feature2_selected ?: ""
                val items: MutableList<VariantItem> =
                    productDetailActivity.variantChildrenList?.toMutableList() ?: mutableListOf()

                // Tapping a child goes to onVariant2Selected, which applies the second-level
                // choice.
                val onClick: (VariantItem) -> Unit = { item ->
                    productDetailActivity.onVariant2Selected(item)
                }
                val variantsAdapter = VariantAdapter(
                    selectedItemName, items, onClick
                )

                // imageVariantIsActive sets secondImageVariantActive from the children.
                // addVariantAsString then hides the page's image list and shows the summary label
                // when the children are text, or does the reverse when all of them have images.
                productDetailActivity.imageVariantIsActive(productDetailActivity.variantChildrenList, 2)
                productDetailActivity.addVariantAsString(
                    productDetailActivity.secondImageVariantActive,
                    productDetailActivity.variantChildrenList,
                    productDetailActivity.childBinding?.selectSize2,
                    productDetailActivity.childBinding?.selectSizeLayout2,
                    productDetailActivity.childBinding?.feature2Recyclerview
                )

                // Every branch of this if returns, so the outOfStockTextCustomization at the end
                // of the method runs only when there is no second level.
                if (InitConstants.variantAsPhoto == true) {
                    if (productDetailActivity.secondImageVariantActive) {
                        // Children with images fill both the color sheet and the page as
                        // horizontal image lists, and each RecyclerView gets its own layout
                        // manager.
                        productDetailActivity.variantSelectColorDialogBinding?.run {
                            selectColorTitleTextView?.text =
                                productDetailActivity.Base_item.variant_feature2_title ?: ""
                            selectColorRecyclerview?.apply {
                                setHasFixedSize(true)
                                layoutManager = productDetailActivity.dialogChildrenVariantImageLayoutManager
                                adapter = variantsAdapter
                            }
                        }

                        productDetailActivity.childBinding?.feature2Recyclerview?.apply {
                            setHasFixedSize(true)
                            layoutManager = productDetailActivity.childrenVariantImageLayoutManager
                            adapter = variantsAdapter
                        }
                        // Marks the first-level selector with the parent's stock state, which may
                        // differ from the preselected child's.
                        productDetailActivity.outOfStockTextCustomization(
                            selectedItem.isReallyInStock(InitConstants.stockBelowZero
                            ), productDetailActivity.childBinding?.selectSize, selectedItem.type ?: ""
                        )
                        return
                    } else {
                        // Children without images appear only in the color sheet, as wrapping text
                        // chips; the page keeps the summary label instead.
                        productDetailActivity.variantSelectColorDialogBinding?.run {

                            selectColorTitleTextView?.text =
                                productDetailActivity.Base_item.variant_feature2_title ?: ""
                            selectColorRecyclerview?.apply {
                                setHasFixedSize(true)
                                layoutManager = productDetailActivity.dialogChildrenVariantTextLayoutManager
                                adapter = variantsAdapter
                            }
                        }
                        productDetailActivity.outOfStockTextCustomization(
                            selectedItem.isReallyInStock(InitConstants.stockBelowZero
                        ), productDetailActivity.childBinding?.selectSize, selectedItem.type ?: ""
                        )
                        return
                    }
                } else {
                    // With image variants switched off, the children are always text chips in the
                    // color sheet.
                    productDetailActivity.variantSelectColorDialogBinding?.run {

                        selectColorTitleTextView?.text =
                            productDetailActivity.Base_item.variant_feature2_title ?: ""
                        selectColorRecyclerview?.apply {
                            setHasFixedSize(true)
                            layoutManager = productDetailActivity.dialogChildrenVariantTextLayoutManager
                            adapter = variantsAdapter
                        }
                    }
                    productDetailActivity.outOfStockTextCustomization(
                        selectedItem.isReallyInStock(InitConstants.stockBelowZero
                    ), productDetailActivity.childBinding?.selectSize, selectedItem.type ?: ""
                    )
                    return
                }
            } else {
                // Without a usable second level the first-level choice is complete, so the second
                // row and its divider are hidden.
                productDetailActivity.variant2Selected = true
                productDetailActivity.childBinding?.feature2Container?.visibility = View.GONE
                productDetailActivity.childBinding?.feature2Line?.visibility = View.GONE

                // Children exist but carry no usable second-level type: use the first child directly.
                if (!productDetailActivity.variantChildrenList.isNullOrEmpty()) {
                    val variantItem = productDetailActivity.variantChildrenList?.getOrNull(0)
                    if (variantItem != null) {
                        variantItem.isReallyInStock(InitConstants.stockBelowZero)
                    }

                    // The first child, when there is one, supplies price and stock. A missing
                    // child passes 0.0, which keeps the product's own prices.
                    productDetailActivity.updatePriceForVariant(
                        variantItem?.price ?: 0.0, variantItem?.priceNotDiscounted ?: 0.0
                    )
                    // The quantity list, the running-out text and the quantity row all follow the
                    // first child's stock.
                    if(variantItem!=null) {
                        productDetailActivity.currentStockCount = variantItem.stock.toDouble()
                        productDetailActivity.maxOrderCount =
                            productDetailActivity.Base_item.max_order_count.toDouble()
                        productDetailActivity.productQuantityData = ArrayList()
                        productDetailActivity.setupProductQuantityAdapter()
                        if (productDetailActivity.inStockStatus && variantItem.stock <= InitConstants.productRunningOutCount) {
                            productDetailActivity.changeProductRunningOutVisibility(
                                View.VISIBLE, variantItem.stock
                            )
                        } else {
                            productDetailActivity.changeProductRunningOutVisibility(View.GONE)
                        }
                        productDetailActivity.changeProductQuantityContainerVisibility(
                            variantItem.isReallyInStock(InitConstants.stockBelowZero
                            ), InitConstants.showAmountChange
                        )
                    }
                }

            }


            // Marks the first-level selector as out of stock when the chosen variant cannot be
            // bought.
            productDetailActivity.outOfStockTextCustomization(
                selectedItem.isReallyInStock(InitConstants.stockBelowZero
                ), productDetailActivity.childBinding?.selectSize, selectedItem.type ?: ""
            )
        }
    
        private val onFavoriteRichBarClick: (activity: ProductDetailActivity, v: View) -> Unit = { activity, v ->
            activity.childBinding?.richBar?.addFavoriteContainer?.callOnClick()
        }

        private val onShareRichBarClick: (activity: ProductDetailActivity, v: View) -> Unit = { activity, v ->
            activity.childBinding?.richBar?.shareContainer?.callOnClick()
        }

        private val onDescriptionClick: (activity: ProductDetailActivity, v: View) -> Unit = { activity, v ->
            activity.openProductDescription(View(activity))
        }

        /**
         * Opens the messages screen with this product attached: its id, an image from the
         * configured size list, its title, and the full product link built from appHost and the
         * product's relative url. The fragment slides in from the right.
         */
        private val onMessageClick: (activity: ProductDetailActivity, v: View) -> Unit = { activity, v ->
            val item = activity.Base_item
            val url = "https://" + activity.appHost + "/" + item.url
            val messageProduct = MessageProduct(
                item.id,
                item.image?.getImageBySize(InitConstants.imageSizeList),
                item.title,
                url
            )
            activity.supportFragmentManager.addFragment(
                MyMessagesFragment.newInstance(product = messageProduct),
                "MyMessagesFragment",
                animationEnter = R.anim.slide_in_right_medium,
                animationExit = R.anim.slide_out_right_medium
            )
        }

        /**
         * Starting the model viewer can throw, for example when no activity can handle the intent;
         * the user then gets a toast instead of a crash. threeDModelUrl stays null unless
         * getARModel found a model file.
         */
        private val onOpen3DModelClick: (activity: ProductDetailActivity, v: View) -> Unit = { activity, v ->
            try {
                val intent = Intent(activity, ProductObjeActivity::class.java)
                intent.putExtra("glb", activity.threeDModelUrl)
                activity.startActivity(intent)
            } catch (e: Exception) {
                activity.toast(activity.resources.getString(R.string.unable_to_load_model))
            }
        }

        /**
         * The extra key for the product id, the same one intentData writes and onCreate reads.
         */
        const val INTENT_DATA_KEY = "product_id"
    
        private fun onQuantityClick(activity: ProductDetailActivity, v: View?) {
            activity.productQuantityDialogBinding?.root?.let {
                activity.productQuantityDialog?.setContentView(it)
                activity.productQuantityDialog?.show()
            }
            activity.productQuantityDialogBinding?.selectProductQuantityRecyclerview?.addOnScrollListener(
                ProductQuantityScrollListener(activity)
            )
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

        private fun onEditTextTouch(activity: ProductDetailActivity, v: View?, event: MotionEvent?): Boolean {
            Tool.hideKeyboard(activity)
            activity.currentFocus?.clearFocus()
            return false
        }

    
        private const val PRODUCT_ID = "product_id"
        private const val PAGE_TYPE = "previous_page"
    }

    /**
     * Built in onCreate after injection. It is internal so loadCatalogAttributes and helper
     * classes in this package can ask it for a product.
     */
    internal lateinit var presenter: ProductDetailPresenter

    /**
     * Built in onCreate; setupStockAlarm sends stock alarm requests through it.
     */
    private lateinit var addStockAlarmPresenter: AddStockAlarmRepository

    private val TAG = "ProductDetailActivity"

    /**
     * Obtained in onCreate. Every use is null-safe, so calls made before then are ignored.
     */
    private var viewModel: ProductDetailViewModel? = null

    /**
     * Injected by Hilt and passed to the presenter in onCreate.
     */
    @Inject
    lateinit var service: Service

    /**
     * The product being shown, replaced on each loadProductSuccess. Several of its flags are
     * written by this page as its own UI state, not only read: the open-button flags,
     * favoriteActive, featuresContainerActive and the alarm states.
     */
    internal var Base_item: ProductItem = ProductItem()

    /**
     * lateinit, first set by setDefaultValue, which must run before RunImage touches it. Holds the
     * images the pager shows.
     */
    private lateinit var imageList : ArrayList<ProductImageItem>

    /**
     * The previous imageList. RunImage keeps it to restore when a variant filter leaves no image,
     * and to tell whether the image set changed at all.
     */
    private lateinit var imagesHelperList : ArrayList<ProductImageItem>

    /**
     * Personalization form items. Taken from the product only while still null, and cleared by
     * setDefaultValue and onCreate before each load.
     */
    internal var personalizationData: List<PersonalizationItem>? = null

    /**
     * First-level variants of the product; hasVariant ends up true only when this list is
     * non-empty.
     */
    private var variantList: List<VariantItem>? = null

    /**
     * Children of the chosen first-level variant, that is, its second-level options. Null or empty
     * means there is no second level.
     */
    private var variantChildrenList: List<VariantItem>? = null

    /**
     * Id of the current variant choice, sent with add to cart and with stock alarms; empty when
     * nothing is chosen.
     */
    private var variantId: String? = ""

    private var variantName: String? = ""

    /**
     * Type id of the current choice; RunImage keeps only the images tagged with it.
     */
    private var variantTypeId: String? = ""

    /**
     * Paging flag for the quantity list; addLoadMoreData clears it once its delayed step runs.
     */
    internal var isLoading = false

    /**
     * Set when the delivery area changes while the page is not running, so that onResume reloads
     * the product.
     */
    private var willReload = false

    /**
     * Product id from the launch intent; used whenever product_id is null.
     */
    internal var intentProductId: String = ""

    /**
     * Binding of the product layout that onCreate places inside the base layout's contentLayout.
     * It is nulled in onDestroy, so every use goes through a safe call.
     */
    internal var childBinding: ActivityProductDetailBinding? = null

    /**
     * The deal countdown, cancelled in onDestroy so that ticks stop writing to released views.
     */
    internal var countDownTimer: CountDownTimer? = null

    /**
     * Id of the product added to the cart. It starts as the intent's id and is reassigned by each
     * load, by a catalog row and by the redirect dialog.
     */
    internal var product_id: String? = null

    private var imageAdapter: ImagePagerAdapter? = null

    internal var personalizationAdapter: PersonalizationAdapter? = null

    internal var selectedImageUploadPersonalization: PersonalizationItem? = null

    internal val showcaseList: ArrayList<ProductDetailShowcaseModel> = ArrayList()

    /**
     * Created while the activity is constructed, over the same showcaseList instance that every
     * loader fills. setViews attaches it to the list and onDestroy drops it.
     */
    internal var showcaseAdapter: ProductDetailShowcaseParentAdapter? = ProductDetailShowcaseParentAdapter(showcaseList,
        ShowcaseCallback(this)
    )

    /**
     * Parses deal_end_date in a day.month.year hour:minute:second pattern with the device locale.
     * Text in another pattern throws ParseException, which the callers treat as a deal that has
     * already passed.
     */
    private val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())

    /**
     * Set by RunImage. checkImagesLoaded forces a load when this is still false one second after
     * Run.
     */
    private var imageLoaded = false

    /**
     * Whether each variant level is chosen; addToCart needs both for a variant product.
     * onVariantSelected sets the second one itself when there is no second level.
     */
    private var variant1Selected = false

    private var variant2Selected = false

    /**
     * Each of these flags makes the login toast appear only once per page, while the login screen
     * still opens on every tap.
     */
    private var favoriteLoginMessageDisplayed = false

    private var stockAlarmLoginMessageDisplayed = false

    /**
     * Largest quantity the list offers. loadData sets it to the smaller of currentStockCount and
     * max_order_count, so with 7 in stock and a maximum of 10 the list stops at 7.
     */
    private var maxOrderCount = 0.0

    /**
     * Step between offered quantities, taken from the product in loadProductSuccess.
     */
    private var stockIncrement = 1.0

    /**
     * First quantity offered: the product's min_order_count, unless a stock-unit setting overrides
     * it.
     */
    private var minOrderCount = 0.0

    /**
     * Quantity sent with add to cart. It may be fractional, for example 2.5 for a unit sold by
     * weight.
     */
    private var productCount = 1.0

    /**
     * Stock at load time; the plus button's warning and the stock bucket label read it.
     */
    private var stock = 1.0

    /**
     * Stock of the current choice: the product's stock after a load, replaced by a variant's stock
     * once one is chosen.
     */
    private var currentStockCount = 0.0

    /**
     * Labels of the quantity list, formatted by productDecimalFormat, so a decimal comma may
     * appear. A null entry is the temporary loading row added by addLoadMoreData.
     */
    internal var productQuantityData = arrayListOf<String?>()

    private var productQuantityDialog: BottomSheetDialog? =null

    /**
     * Sent unchanged as -1 with every add to cart, and restored by setDefaultValue.
     */
    private var cartIndex = -1

    /**
     * Price shown as the sell price; it includes VAT when displayVat is set. Only
     * calculateProductSellPrice writes it.
     */
    private var priceSell = 0.0

    /**
     * Struck-through previous price, with the same VAT treatment as priceSell; 0.0 means there is
     * no discount to show.
     */
    private var priceNotDiscounted = 0.0

    /**
     * The three price views point into whichever price bar setViews picked, so the price code
     * never needs to know which bar is shown.
     */
    private var discountPercentTextView: TextView? = null

    private var priceSellTextView: TextView? = null

    private var priceNotDiscountedTextView: TextView? = null

    /**
     * Blocks repeated favorite taps until a request resolves. Failures and the favorite RxBus
     * event set it back; a removal also re-enables it after two seconds.
     */
    private var favoriteClickable = true

    /**
     * Page name that the launching screen passed in the intent.
     */
    private var previousPage = ""

    /**
     * The price alarm login toast is shown once per page, like the favorite and stock alarm ones.
     */
    private var priceAlarmLoginMessageDisplayed = false

    private var toolbarActivated = false

    /**
     * The quantity list's layout manager and adapter, replaced each time
     * setupProductQuantityAdapter runs.
     */
    internal var mProductQuantityDialogLayoutManager: LinearLayoutManager?=null

    internal var mProductQuantityDialogAdapter: ProductQuantityDialogAdapter? = null

    /**
     * Tabs of the features screen, rebuilt by each Run in a fixed order;
     * openSlidableFeatureActivity marks the opened one.
     */
    private var slidableFeatureList: ArrayList<SlidableFragmentDataModel> = ArrayList()

    /**
     * Makes the redirect notice appear only once per page.
     */
    private var redirectedProduct = false

    /**
     * Host used in product links. onCreate sets it from the site address, or from the app's
     * default when that is empty.
     */
    private var appHost: String? = null

    /**
     * The image the pager last reported; the variant sheets show it instead of the small product
     * image.
     */
    private var selectedImageUrl: String? = null

    /**
     * Model file url found by getARModel; null when the product has none.
     */
    private var threeDModelUrl: String? = null

    /**
     * displayVat means product prices are shown with VAT. After calculateProductSellPrice,
     * showVatWord is always its inverse and is passed to price formatting.
     */
    private var displayVat = false

    private var showVatWord = false

    /**
     * True only when has_variant is "1" and the variant list is non-empty.
     */
    private var hasVariant = false

    /**
     * Set by Run when at least one supported personalization item exists; addToCart then requires
     * its options.
     */
    private var hasPersonalization = false

    /**
     * Product filters left after dropping inactive ones; passed to the features screen and to the
     * filters dialog.
     */
    private var filterList: ArrayList<ProductDetailFilterItem> = ArrayList()

    /**
     * Product id taken from the favorite record, when one exists.
     */
    internal var currentProductId: String = ""

    /**
     * Each list gets its own layout manager, because a LayoutManager can belong to only one
     * RecyclerView at a time. These horizontal ones serve image variants on the page and in the
     * sheets.
     */
    private val variantImageLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

    private val dialogVariantImageLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

    private val childrenVariantImageLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

    private val dialogChildrenVariantImageLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

    /**
     * Text variants flow as chips from the start edge and wrap onto new rows.
     */
    private val dialogVariantTextLayoutManager = FlexboxLayoutManager(this).apply {
        flexDirection = FlexDirection.ROW
        justifyContent = JustifyContent.FLEX_START
        alignItems = AlignItems.FLEX_START
    }

    private val dialogChildrenVariantTextLayoutManager = FlexboxLayoutManager(this).apply {
        flexDirection = FlexDirection.ROW
        justifyContent = JustifyContent.FLEX_START
        alignItems = AlignItems.FLEX_START
    }

    /**
     * Built on first use, so the SDK check runs only once.
     */
    private val permissionExternal: ArrayList<String> by lazy {
        buildPermissionExternal()
    }

    /**
     * Launchers are registered while the activity is constructed, because the Activity Result API
     * requires registration before the activity starts.
     */
    private val activityResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleActivityResult(this, result)
    }

    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        handlePermissionResult(this, permissions)
    }

    /**
     * Sheet bindings and dialogs are created in setViews and released in onDestroy. The size sheet
     * lists first-level variants and the color sheet lists second-level ones.
     */
    private var productQuantityDialogBinding: FragmentProductQuantityDialogBinding? = null

    private var variantSelectColorDialogBinding: FragmentSelectColorDialogBinding? = null

    private var variantSelectSizeDialogBinding: FragmentSelectSizeDialogBinding? = null

    private var variantSelectColorDialog: BottomSheetDialog? = null

    private var variantSelectSizeDialog: BottomSheetDialog? = null

    /**
     * Whether each variant level is shown as images. Run resets both to true and
     * imageVariantIsActive recomputes them.
     */
    private var firstImageVariantActive = true

    private var secondImageVariantActive = true

    /**
     * Sheet mode: true when a sheet is opened to add to the cart, false when it is opened from the
     * page only to choose. It sets the confirm button's label and decides what confirming does.
     */
    private var isAddToCartForVariant = true

    /**
     * Stock state of the current choice. While it is false, confirming a sheet shows an
     * out-of-stock error.
     */
    private var inStockStatus = true

    /**
     * The add-to-cart views of the price bar that setViews chose.
     */
    private var addToCartTextView: TextView? = null

    private var addToCartLinearButton: LinearLayout? = null

    /**
     * Lets the checkbox personalization container show; showCheckBox sets it.
     */
    private var isPersonalizationCheckBox: Boolean =true

    /**
     * Tag titles shown as author rows when label support is on.
     */
    private val authorList = ArrayList<String>()

    /**
     * Random code sent to the login screen, so LoginStatusChanged events for other screens' logins
     * are ignored here.
     */
    private var loginRequestCode = 0

    /**
     * Injected by Hilt and passed to the presenter in onCreate.
     */
    @Inject
    lateinit var baseRepository: BaseRepository

    /**
     * Fills the page from item. loadProductSuccess calls it after Base_item and the derived fields
     * are set, because it reads hasVariant, displayVat, the counts and variantList. It also
     * schedules a one-second image check and rebuilds the feature tabs.
     */
    private fun Run(item: ProductItem) {
        firstImageVariantActive = true
        secondImageVariantActive = true
        childBinding?.feature2Container?.visibility = View.GONE
        // The HTML area parses deal dates and may throw; a failure hides only that area and the
        // rest of the page still fills.
        try {
            executeHtmlArea(item)
        } catch (e: Exception) {
            Logger.d("webview açıklama açılamadı : " + e.localizedMessage)
            childBinding?.extraWebviewContainer?.visibility = View.GONE
        }

        // The price must be computed before setPrice writes it.
        calculateProductSellPrice(item.price_sell, item.price_buy, item.price_not_discounted)
        setPrice()
        setCargoDeliveryTimeUI()

        // With label support on, each product tag title becomes a row, and tapping one opens the
        // gallery searching for that name.
        if (InitConstants.productDetailLabelSupport == "1") {
            authorList.clear()
            item.tags?.forEach {
                authorList.add(it.title ?: "")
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
            } else {
                childBinding?.rvProductArtistTitle?.visibility = View.GONE
            }
        }

        // The title bar is rebuilt on every run, so the old rows are removed first to avoid
        // duplicates after a reload.
        childBinding?.productTitleBar?.removeAllViews()
        InitConstants.productDetailTitleBarDataList.forEach { data ->
            val valueByKey = this.Base_item.getValueByKey(data?.displayKey ?: "", data?.groupId)
            // The product value for displayKey replaces $key in the localized body. For example, a
            // body Code: $key with the value 123 reads Code: 123.
            val dataBody = data?.body?.getLocaleValue()?.replace("\$key", valueByKey) ?: ""
            val dataBodySpanned = dataBody.toHtmlSpanned()
            val descriptionBody = Tool.trim(dataBodySpanned, 0, dataBodySpanned.length)

            // An entry needs a body, a non-blank value and non-blank text after HTML trimming;
            // otherwise no row is made.
            if (data?.body != null && !valueByKey.isBlank() && descriptionBody.isNotBlank()) {
                val binding = DataBindingUtil.inflate<ItemProductDetailTitleBarBinding>(
                    layoutInflater,
                    R.layout.item_product_detail_title_bar,
                    this.childBinding?.productTitleBar,
                    false
                )

                // Bodies holding the literal marker $Hata$ are not added to the bar.
                if (descriptionBody.contains("\$Hata\$").not()) {
                    binding?.body?.text = descriptionBody
                    this.childBinding?.productTitleBar?.addView(binding.root)
                }

                // Clickable entries run their configured action with the value; see
                // runTitleBarBodyClick.
                if (data.clickable == true) {
                    binding?.body?.setOnClickListener {
                        runTitleBarBodyClick(data, this, valueByKey, it)
                    }
                }
            }

        }

        // The page content appears only now; onCreate hid it until a product was loaded.
        childBinding?.emptyLayout?.visibility = View.GONE
        childBinding?.allScreen?.visibility = View.VISIBLE


        // The sheets and the stock alarm button follow the product's own stock until a variant is
        // chosen.
        changeSelectAndNotifyButtonVisibility(item.isReallyInStock(InitConstants.stockBelowZero))
        setStockAlarmContainerVisibility(item.isReallyInStock(InitConstants.stockBelowZero))

        // Tags
        if (item.isReallyInStock(InitConstants.stockBelowZero)) {

            // In stock: the stock tag is placed where configured, or hidden when its position is
            // hide.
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

            // Out of stock: the configured translation wins over the default text.
            val text = Config.stockOutTagTranslation()
            if (text.isNullOrEmpty()) {
                childBinding?.stock?.text = getString(R.string.out_stock)
            } else {
                childBinding?.stock?.text = Config.stockOutTagTranslation()
            }

        }
        // The new tag shows only when the product is new and the tag's position is not hide.
        if (item.is_new_product() == "1") {
            childBinding?.newProduct?.visibility = if (Config.newTagDetailPosition() != TagPosition.hide) View.VISIBLE else View.GONE
        } else {
            childBinding?.newProduct?.visibility = View.GONE
        }
        // end tags

        if (!hasVariant) {
            Logger.d("Variant yok")
            // Without variants all images show and both variant rows are hidden.
            RunImage(false)
            childBinding?.feature1Container?.visibility = View.GONE
            childBinding?.feature1Line?.visibility = View.GONE

        } else {
            // Decides whether first-level variants appear as images or as the summary label.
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
                // When the first variant is expected to be selected automatically, an in-stock
                // product skips this image load. If nothing runs RunImage by then,
                // checkImagesLoaded forces one a second later.
                if (item.isReallyInStock(InitConstants.stockBelowZero)) {
                    Logger.d("autoVariantSelect aktif , ilk görsel yüklenmedi çünkü zaten otomatik seçilecek.")
                } else {
                    RunImage(true)
                }
            } else {
                RunImage(true)
            }

            childBinding?.feature1Container?.visibility = View.VISIBLE
            // The title and its divider show only when the first-level title is set.
            if (!item.variant_feature1_title.isNullOrBlank()) {
                childBinding?.feature1Line?.visibility = View.VISIBLE
                childBinding?.feature1Title?.visibility = View.VISIBLE
                childBinding?.feature1Title?.text = item.variant_feature1_title ?: ""
            }
            // Level-one adapter: the entry the server marks as chosen starts highlighted, and a
            // tap goes to onVariantSelected.
            val adapter = VariantAdapter(item.variant_feature1_selected ?: "",
                variantList?.toMutableList() ?: mutableListOf()
            ) {
                onVariantSelected(this, item, it)
            }
            // Image variants fill both the page's horizontal list and the size sheet. Text
            // variants appear only in the sheet, as chips.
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

        // The payment method button takes its label from the app variables when they are set.
        InitConstants.appVariables?.payment_methods?.let {
            childBinding?.buttonOpenPaymentMethods?.text = it.getLocaleValue() ?: getString(R.string.payment_method)
        }


        // S1
        if (Config.s1TagDetailPosition() != TagPosition.hide) {
            // The relation tag names the product flag that controls this slot. For example, the s1
            // slot with relation tag s5 shows when item.s5 is "1".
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
            // Same rule for the s2 slot, through mobileSTagVisibility.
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
            // Same rule for the s3 slot.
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
            // Same rule for the s4 slot; a missing relation tag stays empty, which hides the slot.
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
            // Tabs are available only in the classic clickable mode; the other modes keep them
            // closed.
            Base_item.openCommentsButtonActive =
                it == ProductDetailOptions.detailShowSettings.ClassicClickable
        }
        ProductDetailOptions.descriptionOption.let {
            Base_item.openProductDescriptionButtonActive =
                it == ProductDetailOptions.detailShowSettings.ClassicClickable

        }

        // The description tab ends up enabled exactly when the product has detail text.
        Base_item.openProductDescriptionButtonActive = Base_item.detail.isNullOrEmpty().not()
        // Installments need the classic mode and at least one payment option from
        // paymentOptionsAvailable.
        ProductDetailOptions.installmentOption.let {
            Base_item.openPaymentMethodsButtonActive =
                it == ProductDetailOptions.detailShowSettings.ClassicClickable && paymentOptionsAvailable()
        }
        // The technical document needs the classic mode and a non-blank document_info.
        Base_item.openProductDocumentButtonActive =
            ProductDetailOptions.technicialSpecifications.let {
                if (it == ProductDetailOptions.detailShowSettings.ClassicClickable) {
                    item.document_info?.isNotBlank() == true
                } else {
                    false
                }
            }

        // This may hide the price bar and turn openPaymentMethodsButtonActive off or on, so it
        // runs after the flags above.
        priceBarAppearanceSetting()

        if (this.personalizationData != null) {
            // Keeps only the supported item types. A checkbox item also reveals the checkbox
            // container while isPersonalizationCheckBox is true.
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
            // hasPersonalization makes addToCart require PersonalizationAdapter.isAllOptionsOk
            // before it sends.
            if (tempList.isNotEmpty()) {
                hasPersonalization = true
                // The list opens directly only when the checkbox container is hidden; otherwise
                // showCheckBox reveals it with an animation.
                val openPersonalization = childBinding?.llContainer != null && childBinding?.llContainer?.visibility == View.GONE
                if (openPersonalization) {
                    childBinding?.rvPersonalization?.visibility = View.VISIBLE
                    childBinding?.personalizationLayout?.visibility = View.VISIBLE
                } else {
                    childBinding?.rvPersonalization?.visibility = View.GONE
                }
                this.personalizationAdapter = PersonalizationAdapter(tempList, PersonalizationClickListener(this))

                childBinding?.personalizationRecyclerview?.setHasFixedSize(true)
                // Vertical scrolling is off, so the page's own scroll view moves the whole list.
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

                // Recomputes the shown price when option choices change: priceSell plus
                // extra_price, formatted in the product currency. priceSell itself is not changed,
                // so setPrice later shows the base price again.
                personalizationAdapter?.priceChangeListener = (object : priceChangeListener {
                    override fun onPriceChanged(extra_price: Double) {
                        val context = binding.contentLayout.context
                        val priceText = (this@ProductDetailActivity.priceSell + extra_price).preparePriceText(item.target_currency, this@ProductDetailActivity.showVatWord, context)
                        if ((InitConstants.creditCardSpecialDiscount ?: 0.0) > 0.0) {
                            // Card price is priceSell plus extra_price, reduced by
                            // creditCardSpecialDiscount percent. For example, priceSell 200 with discount 10 gives 200 - 200
                            // * 10 / 100 = 180.
                            val showCreditCardText = ((this@ProductDetailActivity.priceSell + extra_price) - (this@ProductDetailActivity.priceSell + extra_price) * (InitConstants.creditCardSpecialDiscount ?: 0.0) / 100).preparePriceText(item.target_currency, false, context)
                            // The two-line cash and card text replaces the plain price in the page
                            // and in both sheets, and the struck price is hidden in all three.
                            priceSellTextView?.maxLines = 2
                            priceSellTextView?.setTypeface(Typeface.DEFAULT)
                            priceNotDiscountedTextView?.visibility = View.GONE

                            variantSelectSizeDialogBinding?.priceTextView?.maxLines = 2
                            variantSelectSizeDialogBinding?.priceTextView?.setTypeface(Typeface.DEFAULT)
                            variantSelectSizeDialogBinding?.reducedPriceTextView?.visibility = View.GONE

                            variantSelectColorDialogBinding?.priceTextView?.maxLines = 2
                            variantSelectColorDialogBinding?.priceTextView?.setTypeface(Typeface.DEFAULT)
                            variantSelectColorDialogBinding?.reducedPriceTextView?.visibility = View.GONE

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

        // Handler() binds to the current thread's looper, so checkImagesLoaded runs on the UI thread one
        // second later.
        Handler().postDelayed({ checkImagesLoaded() }, 1000)

        // Tabs are rebuilt from scratch, in the order they are added below.
        slidableFeatureList.clear()

        val item3 = Base_item


        // The all-features tab follows featuresContainerActive, which loadProductSuccess sets from
        // catalog attributes or filters.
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

        // The technical tab takes the document button's label as its title.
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

    /**
     * Runs a title bar row's configured action with its value. A blank value does nothing, and
     * actions with no case here are ignored.
     */
    private fun runTitleBarBodyClick(data: ProductDetailTitleBarModel?, context: Context, valueByKey: String, it: View) {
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
                    // Opens the gallery filtered by brand id with this value.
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
                // External links need the app variables; without them the tap does nothing.
                InitModel.ClickAction.externLink.action -> {
                    InitConstants.appVariables?.let {
                        ExternLinks.openUrlWithAction(context as AppCompatActivity, valueByKey, this.resources, it)
                    }

                }
            }
        }
    }

    /**
     * Attaches a tag view to one side of contentLayout with a 4 dp margin, converted to pixels.
     * The view must be non-null and inside a ConstraintLayout, and the binding must be ready; the
     * casts and !! throw otherwise. Positions without a case here, such as hide, leave the view as
     * it is.
     */
    private fun setPositionOfTag(position: TagPosition, childView: View?) {
        when (position) {
            TagPosition.top -> {
                val layoutParams = childView!!.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.apply {
                    if (childView.id != childBinding?.base!!.id) {
                        topToBottom = binding.contentLayout.id
                        topMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)
                    } else {
                        topToTop = childBinding!!.base.id
                        topMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)
                    }
                }
                // For top, topLayout becomes the anchor whenever it exists.
                childBinding?.topLayout?.id?.let {
                    layoutParams.topToBottom = it
                }

                childView.layoutParams = layoutParams
            }
            TagPosition.left -> {
                val layoutParams = childView!!.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.apply {
                    if (childView.id != childBinding?.base!!.id) {
                        leftToRight = binding.contentLayout.id
                        leftMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)
                    } else {
                        leftToLeft = childBinding!!.base.id
                        leftMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)
                    }
                }
                childView.layoutParams = layoutParams

            }
            // Center constrains both sides, which centres the view horizontally.
            TagPosition.center -> {
                val layoutParams = childView!!.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.apply {
                    if (childView.id != childBinding?.base!!.id) {
                        leftToRight = binding.contentLayout.id
                        leftMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)

                        rightToLeft = binding.contentLayout.id
                        rightMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)
                    } else {
                        leftToLeft = childBinding!!.base.id
                        leftMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)

                        rightToRight = childBinding!!.base.id
                        rightMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)
                    }
                }
                childView.layoutParams = layoutParams
            }
            TagPosition.right -> {
                val layoutParams = childView!!.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.apply {
                    if (childView.id != childBinding?.base!!.id) {
                        rightToLeft = binding.contentLayout.id
                        rightMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)
                    } else {
                        rightToRight = childBinding!!.base.id
                        rightMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)
                    }
                }
                childView.layoutParams = layoutParams
            }
            TagPosition.bottom -> {
                val layoutParams = childView!!.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.apply {
                    if (childView.id != childBinding?.base!!.id) {
                        bottomToTop = binding.contentLayout.id
                        bottomMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)
                    } else {
                        bottomToBottom = childBinding!!.base.id
                        bottomMargin = Tool.convertDpToPixel(4f, this@ProductDetailActivity)
                    }
                }
                childView.layoutParams = layoutParams
            }
            else -> {}
        }
    }

    /**
     * Set on the personalization adapter in Run; the extra_price it receives is added to priceSell
     * for display only.
     */
    interface priceChangeListener {
        fun onPriceChanged(extra_price: Double)
    }

    /**
     * Runs one second after Run. If no path has loaded images yet, it loads them, applying the
     * variant filter when the product has variants.
     */
    private fun checkImagesLoaded() {
        Logger.d("Resimlerin yüklenip yüklenmediği kontrol ediliyor.")
        if (!imageLoaded) {
            Logger.d("Tüm işlemlerden sonra ürün resmi hala yüklenmemiş , zorla yüklenecek.")
            RunImage(hasVariant)
        } else {
            Logger.d("Resimler yüklenmiş.")
        }
    }

    /**
     * Chooses the pager's images and binds them. With variantActive it keeps only images tagged
     * with variantTypeId, or every image when there is just one first-level variant; without it,
     * it keeps all product images. It then updates the current adapter or builds a new one, and on
     * the first call starts jobsShouldWorkOnceAfterReady.
     */
    private fun RunImage(variantActive: Boolean) {

        // Set first, so checkImagesLoaded does not force another load even if the steps below
        // fail.
        imageLoaded = true
        try {
            if (variantActive) {
                // The old list is saved before clearing, for the fallbacks and the change check
                // below.
                imagesHelperList.clear()
                imagesHelperList.addAll(imageList)
                imageList.clear()
                Base_item.image_list?.forEach { image ->
                    //variant2 tipleri arasında tek seçenek varsa o seçeneğin id'sine göre resim istiyoruz. Bu çeşitli resim gelmesine neden oluyor
                    if ((variantList?.size == 1) || image.variantTypeId == variantTypeId)
                        imageList.add(image)
                }
                //variant filtresi uygulanınca hiçbir resim kalmazsa önceki resimler geri ekleniyor.
                if (imageList.isEmpty()) {
                    imageList.addAll(imagesHelperList)
                }
                //eğer geçerli (variant_type_id) bir değer bulamıyorsa ürünün tüm resimleri ekleniyor.
                if (imageList.isEmpty()) {
                    Base_item.image_list?.forEach {
                        imageList.add(it)
                        Logger.d("image list içerisinde variant type id uyuşan resim olmadığı için tüm resimler")
                    }
                }
            } else {
                imageList.clear()
                imageList.addAll(Base_item.image_list ?: arrayListOf())
            }

            // Last resort is the main image, or an empty item, so the pager always has at least
            // one page.
            if (imageList.isEmpty())
                imageList.add(Base_item.image ?: ProductImageItem())
            run pagerSetup@{
                //resimler değişmediyse sadece adapter verisi güncelleniyor.
                if (imageList.containsAll(imagesHelperList) && imagesHelperList.containsAll(imageList)) {
                    // If the images are the same in any order, only the data is refreshed, keeping
                    // the pager's adapter and position.
                    if (imageList.isNotEmpty()) {
                        imageAdapter?.changeData(imageList)
                        return@pagerSetup
                    }
                }
                // The url callback keeps both variant sheets showing the image the pager reports.
                imageAdapter = ImagePagerAdapter(imageList, ImagePagerAdapter.ImageTypeByPlace.Detail, RunImageCallback(this)

                )  { url ->
                    selectedImageUrl = url
                    if (url != null) {
                        variantSelectSizeDialogBinding?.productImageView?.loadUrl(url)
                        variantSelectColorDialogBinding?.productImageView?.loadUrl(url)
                    }

                }
                childBinding?.pagerIndicator?.setSelectedColor(ColorsAndBackgrounds.imageIndicatorColor)
                // At most three dots are shown and the page index wraps onto them: with 5 images,
                // page 4 lights dot 4 % 3 = 1. A single image shows no dots.
                var indicatorPiece = 3
                if (imageList.size < 3) {
                    childBinding?.pagerIndicator?.setCount(imageList.size)
                    indicatorPiece = imageList.size
                    if (imageList.size == 1) {
                        indicatorPiece = 1
                        childBinding?.pagerIndicator?.setCount(0)
                        childBinding?.pagerIndicator?.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
                if (imageList.size > 3) {
                    indicatorPiece = 3
                    childBinding?.pagerIndicator?.setCount(3)
                }
                childBinding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        childBinding?.pagerIndicator?.setSelected(position % indicatorPiece)
                    }
                })
                childBinding?.viewPager?.adapter = imageAdapter

                if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.KirtasiyeDunyasi)) {
                    childBinding?.pagerIndicator?.visibility = View.GONE
                }
                // The indicator shows only when there is more than one image.
                if (imageList.size > 1)
                    childBinding?.pagerIndicator?.visibility = View.VISIBLE
                else
                    childBinding?.pagerIndicator?.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            Logger.d(e.message ?: "Exception")
        }
        // Only the first call starts the one-time jobs.
        if (isFirstWork) {
            isFirstWork = false
            jobsShouldWorkOnceAfterReady()
        }
    }

    /**
     * Applies a second-level choice. It refreshes the stock state, buttons, quantity row and
     * alarm, stores the child's ids, reprices with the child's prices, refilters the images and
     * relabels the second selector.
     */
    private fun onVariant2Selected(variantItem: VariantItem) {
        variantSelectSizeDialogBinding?.selectSizeErrorMessageTextView?.visibility = View.GONE
        variantSelectColorDialogBinding?.selectColorErrorMessageTextView?.visibility = View.GONE
        inStockStatus = variantItem.isReallyInStock(InitConstants.stockBelowZero)
        updateQuantityData()
        // The running-out text shows for an in-stock child at or below productRunningOutCount.
        if (inStockStatus && variantItem.stock <= InitConstants.productRunningOutCount) {
            changeProductRunningOutVisibility(View.VISIBLE, variantItem.stock)
        } else {
            changeProductRunningOutVisibility(View.GONE)
        }
        changeProductQuantityContainerVisibility(inStockStatus, InitConstants.showAmountChange)
        changeSelectAndNotifyButtonVisibility(inStockStatus)
        setStockAlarmContainerVisibility(variantItem.isReallyInStock(InitConstants.stockBelowZero))
        variant2Selected = true
        variantId = variantItem.variantId
        variantName = variantItem.type
        variantTypeId = variantItem.typeId
        // A child without a price passes 0.0, which keeps the product's own prices.
        updatePriceForVariant(variantItem.price ?: 0.0, variantItem.priceNotDiscounted ?: 0.0)
        RunImage(true)
        outOfStockTextCustomization(
            variantItem.isReallyInStock(InitConstants.stockBelowZero),
            childBinding?.selectSize2,
            variantName ?: ""
        )
        // The quantity list built after this uses the child's stock as its cap.
        currentStockCount = variantItem.stock.toDouble()
    }

    /**
     * Layout id of the product content.
     */
    fun getLayoutId(): Int = R.layout.activity_product_detail

    /**
     * Shows a loading row at the end of the quantity list. After 500 ms it removes the row, then
     * loads the next page with loadData; if the last quantity already reached maxOrderCount, it
     * hides the adapter's progress bar instead.
     */
    internal fun addLoadMoreData() {
        productQuantityData.add(null)
        mProductQuantityDialogAdapter?.notifyItemInserted(productQuantityData.size - 1)
        mProductQuantityDialogLayoutManager?.scrollToPosition(productQuantityData.size - 1)
        Handler().postDelayed({
            productQuantityData.removeAt(productQuantityData.size - 1)
            mProductQuantityDialogAdapter?.notifyItemRemoved(productQuantityData.size)
            isLoading = false
            productQuantityData.last()?.let {
                // Labels may use a decimal comma, so it is turned into a dot before parsing; for
                // example 2,50 becomes 2.5.
                if (it.replace(",", ".").toDouble().toFixed(2) < maxOrderCount) {
                    loadData() //load more nested api
                } else {
                    mProductQuantityDialogAdapter?.hideProgressBar()
                }
            }
        }, 500)
    }

    /**
     * sepete ekleme islemini baslatir
     */
    private fun addToCart() {
        // sepete ekleme işlemleri için kullanıcı girişi yapmış olmanız gerekecektir
        if (CustomerValues.isLogin) {
            // Four cases: plain product, variants only, personalization only, or both. Each case
            // sends only when its required choices are made; otherwise it warns and scrolls to
            // what is missing. Guests are sent to login.
            if (!hasVariant && !hasPersonalization) {
                // sadece urun eklemek icin
                addToCartService()
            } else if (hasVariant && !hasPersonalization) {
                // A variant product is sent only with both levels chosen; otherwise the sheet for
                // the missing level opens in add mode.
                if (variant1Selected && variant2Selected) { // iki varyant secilmiş
                    addToCartService()
                } else {
                    isAddToCartForVariant = true
                    // varyant secimi yok
                    if (!variant1Selected && !variant2Selected) {
                        setupSecondVariantData()
                        // varyant 1 secimi yapilmadi
                    } else if (!variant1Selected) {
                        setupSecondVariantData()
                        // varyant 2 secimi yapilmadi
                    } else if (!variant2Selected) {
                        setupFirstVariantData()
                    }
                    // Scrolls past the title bar and the pictures to the variant rows.
                    scrollViewScrolltoPosition(
                        (this.childBinding?.productTitleBar?.height
                            ?: 0) + (this.childBinding?.pictureContainer?.height ?: 0)
                    )
                }

            } else if (!hasVariant) { // sadece kisisellestirme secenekleri var ise
                // isAllOptionsOk checks the required options on the personalization adapter's
                // shared state.
                if (PersonalizationAdapter.isAllOptionsOk()) {
                    addToCartService()
                } else {

                    Toasty.warning(
                        VelvaniaApplication.getContext(),
                        getString(R.string.required_field_cannot_be_empty),
                        Toast.LENGTH_SHORT
                    ).show()

                    // Scrolls past the title bar, the pictures and both variant rows to the
                    // personalization list.
                    scrollViewScrolltoPosition(
                        ((this.childBinding?.productTitleBar?.height
                            ?: 0) + (this.childBinding?.pictureContainer?.height
                            ?: 0) + (this.childBinding?.feature1Container?.height
                            ?: 0)) + (this.childBinding?.feature2Container?.height ?: 0)
                    )
                }
            } else { // hem varyant hem de kisisellestirme var
                // Branches are checked in order. Reaching the third means the variants are
                // incomplete while the options are fine; reaching the fourth means both are
                // incomplete.
                when {
                    variant1Selected && variant2Selected && PersonalizationAdapter.isAllOptionsOk() -> {
                        addToCartService()
                    }//varyant secili kisisellestirme gerekli opsiyonlar secilmemis
                    variant1Selected && variant2Selected -> {
                        Toasty.warning(
                            this,
                            getString(R.string.required_field_cannot_be_empty),
                            Toast.LENGTH_SHORT
                        ).show()
                        scrollViewScrolltoPosition(
                            ((this.childBinding?.pictureContainer?.height
                                ?: 0) + (this.childBinding?.feature1Container?.height
                                ?: 0) + (this.childBinding?.feature2Container?.height
                                ?: 0)) + (this.childBinding?.productTitleBar?.height ?: 0)
                        )

                        Logger.d(
                            "Yükseklikler : ${(this.childBinding?.pictureContainer?.height
                                ?: 0)}  ${(this.childBinding?.feature1Container?.height
                                ?: 0)}  ${this.childBinding?.feature2Container?.height
                                ?: 0}  ${this.childBinding?.productTitleBar?.height ?: 0}"
                        )
                    } // en az bir varyant secin icin scroll okla
                    PersonalizationAdapter.isAllOptionsOk() -> {
                        Toasty.warning(
                            this,
                            getString(R.string.must_select_variant),
                            Toast.LENGTH_SHORT
                        ).show()

                        scrollViewScrolltoPosition(
                            this.childBinding?.pictureContainer?.height ?: 0
                        )
                    }
                    !PersonalizationAdapter.isAllOptionsOk() -> {
                        // varyant ve kisisellestirme secenekleri de secilmedi
                        Toasty.warning(
                            this,
                            getString(R.string.must_select_variant),
                            Toast.LENGTH_SHORT
                        ).show()
                        Toasty.warning(
                            this,
                            getString(R.string.required_field_cannot_be_empty),
                            Toast.LENGTH_SHORT
                        ).show()
                        scrollViewScrolltoPosition(
                            this.childBinding?.pictureContainer?.height ?: 0
                        )
                    }

                }

            }
        } else {
            // login e yonlendir
            openLoginActivity()
        }
    }

    /**
     * backend api sepete ekleme istegini atar
     */
    private fun addToCartService() {
        // personalization ekleme icin

        if (hasPersonalization
            && PersonalizationAdapter.isAllOptionsOk()
        ) {
            // Personalization goes along as an object with form_id, the product's personalization
            // form id, and data, the adapter's JSON array of answers.
            val personSendData = JSONObject()
            val array: JSONArray? = personalizationAdapter?.personalizationJSONArray
            try {
                personSendData.put("form_id", Base_item.personalization_id)
                personSendData.put("data", array)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The request runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // first.
            lifecycleScope.launch {
                presenter.addToCart(
                    AddCartData(
                        product_id
                            ?: "", variantId
                            ?: "", productCount, cartIndex, "", Base_item, "personalization",
                        personSendData
                    )
                )
            }
            // Returns so that the plain request below is not sent as well.
            return
        }
        // A plain request with the product id, the variant id (empty for none), the quantity and
        // cartIndex -1.
        lifecycleScope.launch {
            presenter.addToCart(
                AddCartData(
                    product_id
                        ?: "", variantId
                        ?: "", productCount, cartIndex, "", Base_item
                )
            )
        }
    }

    /**
     * varyantları text olarak ekrana basar
     */
    private fun addVariantAsString(
        imageVariantActive: Boolean,
        variantListData: List<VariantItem>?,
        textView: TextView?,
        layout: LinearLayout?,
        recyclerView: RecyclerView?
    ) {
        // For text variants, hides the image list and writes a summary into the label. With up to
        // five variants all names are listed, so S, M and L read Select (S, M, L), where Select is
        // the localized select text. With more than five, the first four names are followed by the
        // count beyond five, so eight variants A to H read Select (A, B, C, D, and + 3 option).
        // Empty names are skipped but still take their index. The label is left alone once a
        // second-level child is chosen.
        if (!imageVariantActive) {
            recyclerView?.visibility = GONE

            var textAdd =
                resources.getString(R.string.select) + " ("
            variantListData?.let { list ->
                for (i in list.indices) {

                    if (variantListData.size > 5) {
                        // icinde hic varyant text i yoksa
                        val tmpValue = list[i].type
                        if (tmpValue.isNullOrEmpty()) continue

                        if (i < 4) {

                            if (i < 3) {
                                textAdd += "${list[i].type}, "
                            } else {
                                // icinde var varyant text i varsa yazacagiz
                                textAdd += "${list[i].type}, " + "${resources.getString(R.string.and)} + ${variantListData.size - 5} ${
                                    resources.getString(
                                        R.string.option
                                    )
                                })"
                            }

                        }
                    } else {
                        // icinde hic varyant text i yoksa
                        val tmpValue = list[i].type
                        if (tmpValue.isNullOrEmpty()) continue

                        textAdd = if (i < variantListData.size - 1) {
                            textAdd + "${list[i].type}, "

                        } else {
                            textAdd + "${list[i].type})"
                        }
                    }
                }
                if (!variant2Selected) {
                    textView?.text = textAdd
                }
                layout?.visibility = VISIBLE
            }
        } else {
            // Image variants: the list shows and the label is hidden.
            recyclerView?.visibility = VISIBLE
            layout?.visibility = GONE
        }
    }



    /*
    * video icin alert dialog calistirir
    * */

    private fun alertDialog(url: String) {

        // Plays the product video. The embed HTML is parsed, and the first iframe's src loads in a
        // JavaScript-enabled WebView inside a transparent dialog; without an iframe nothing loads.
        // It also reports the product to the recommendation analytics.
        val isVideoBinding = DataBindingUtil.inflate<IsVideoPopupBinding>(
            LayoutInflater.from(this@ProductDetailActivity),
            R.layout.is_video_popup, null, false
        )

        val alertDialog =
            AlertDialog.Builder(this@ProductDetailActivity)
        alertDialog.setView(isVideoBinding.root)
        val dialog = alertDialog.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.show()
        // JavaScript is enabled before any page is loaded into the view.
        isVideoBinding.isVideoWV.settings.javaScriptEnabled = true

        val doc: Document = Jsoup.parse(url)
        val ele: Element? = doc.select("iframe").first()

        val newSrc: String? = ele?.attr("src")
        newSrc?.let { isVideoBinding.isVideoWV.loadUrl(it)

        }

        isVideoBinding.closeBtn.setOnClickListener {
            dialog.dismiss()
        }

        //insider kodu
        InsiderAnalyticFunctions.productObject(
            InsiderProductObjectData(
                Base_item.id,
                Base_item.title,
                Base_item.image_list?.let { imageList ->
                    imageList[0]?.getImageBySize(
                        InitConstants.imageSizeDetail
                    )
                }.toString(),
                Base_item.price_sell.addVat(
                    Base_item.vat
                ).toFixed(2),
                Base_item.currency.toString(),
                "",
                "",
                0.0,
                "",
                0.0,
                "",
                Base_item.price_sell.addVat(
                    Base_item.vat
                ).toFixed(2),
                0.0,
                0,
                Base_item.stock.toInt(),
                Base_item.isReallyInStock(
                    InitConstants.stockBelowZero
                )
            )
        )
    }

    /**
     * Keeps priceSell including VAT only when displayVat is set, and showVatWord is always its
     * inverse. priceNotDiscounted gets VAT the same way, and is 0.0 when no discounted price is given.
     */
    private fun calculateProductSellPrice(sell_price_unformatted: Double, old_sell_price: Double, sellPriceDiscountedPrice: Double) {
        // Define the price that is sold
        priceSell = if (displayVat) {
            Tool.addVat(sell_price_unformatted, Base_item.vat)
        } else {
            sell_price_unformatted
        }
        showVatWord = !displayVat

        // A zero discounted price means no discount.
        if (sellPriceDiscountedPrice == 0.0) {
            priceNotDiscounted = 0.0
            return
        }
        // VAT is added only when displayVat is set, like priceSell above.
        priceNotDiscounted = if (displayVat) Tool.addVat(
                sellPriceDiscountedPrice,
                Base_item.vat
        ) else sellPriceDiscountedPrice
    }

    /**
     * Shows either the comments block or the first-comment button. Both callers pass opposite
     * values.
     */
    private fun changeCommentAreaVisibility(visibilityOfLayout: Int, visibilityOfMakeFirstCommentButton: Int) {
        childBinding?.commentsLinearLayout?.root?.visibility = visibilityOfLayout
        childBinding?.makeFirstComment?.visibility = visibilityOfMakeFirstCommentButton
    }

    /**
     * Shows the quantity controls only when the product is in stock, quantity change is enabled
     * and the deal allows it; otherwise both containers are hidden.
     */
    private fun changeProductQuantityContainerVisibility(stockOfTheProducts: Boolean, productQuantityKeeping: Boolean) {
        if (stockOfTheProducts) {
            if (productQuantityKeeping) {
                // Parsed even when deal is 0, so sdf must be initialised first. A deal_end_date not
                // in its pattern counts as passed.
                val date: Date? = try { sdf.parse(Base_item.deal_end_date) } catch (e: ParseException) { null }
                // Allowed cases are no deal, or an active deal still before its end with the
                // opportunity counter on. With deal 1 and an end date already past, the controls
                // are hidden.
                if (Base_item.deal == 0 || (Base_item.deal == 1 && date != null && Date().before(date) && InitConstants.showOpportunityCounter)) {
                    // Display type 1 uses the editable field with plus and minus buttons, showing
                    // the quantity and the capitalized unit; for example 2 and the unit piece read
                    // 2 Piece.
                    if (InitConstants.urunDetayAdetGoruntulemeTipi == "1") {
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

                    // Wires the field's buttons and editing listeners.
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
     * Shows or hides the running-out texts in both sheets. When shown, the count reads last N
     * product, for example last 3 product.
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

    /**
     * In stock, both sheets offer add to cart. Out of stock, both offer the notify-me button
     * instead; when the alarm is hidden or unconfigured, that button is labelled with the
     * stock-out translation or the default out-of-stock text and coloured by
     * setupStockOutTagDataColor.
     */
    private fun changeSelectAndNotifyButtonVisibility(stockOfTheProducts: Boolean) {
        if (stockOfTheProducts) {
            variantSelectSizeDialogBinding?.addToCartMaterialButton?.visibility = View.VISIBLE
            variantSelectSizeDialogBinding?.notifyMeButton?.visibility = View.GONE
            variantSelectColorDialogBinding?.addToCartMaterialButton?.visibility = View.VISIBLE
            variantSelectColorDialogBinding?.notifyMeButton?.visibility = View.GONE
        } else {
            // A configured alarm position other than hide keeps the button's own label, so it
            // works as a real notify-me button.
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
     * Steps the quantity from the field's text by one stock_increment and returns it formatted;
     * text that does not parse starts from min_order_count. Plus stops once the count reaches the
     * smaller of max_order_count and stock. Minus stops at the minimum from
     * getMinOrderCountWithSettings. For example, 2 with an increment of 0.5 and a cap of 10
     * becomes 2.5.
     */
    @SuppressLint("StringFormatInvalid")
    private fun countCalculate(isPlusClicked: Boolean, productCountTemp: String): String {
        productCount = productCountTemp.toDoubleOrNull() ?: Base_item.min_order_count

        if (isPlusClicked) {
            // A product with exactly one in stock shows a warning on every plus tap.
            if (Base_item.stock == 1.0) {
                Toasty.warning(this@ProductDetailActivity, resources.getString(R.string.physical_stock, Toolkt.productCountDecimalFormat.format(stock)), Toast.LENGTH_SHORT).show()
            }
            val comparedValue = when (Base_item.max_order_count < Base_item.stock) {
                true -> {
                    Base_item.max_order_count
                }
                false -> {
                    Base_item.stock
                }
            }

            if (productCount < comparedValue) {
                // toFixed(2) keeps fractional steps from piling up floating-point error.
                productCount = (productCount + Base_item.stock_increment).toFixed(2)
            }
        } else {
            if (productCount > 0 && productCount > Base_item.getMinOrderCountWithSettings()) {
                productCount = (productCount - Base_item.stock_increment).toFixed(2)
            }
        }

        return (productCount.productDecimalFormat() ?: "")
    }

    /**
     * Renders the configured HTML block under the description with this product's data. $params in
     * the template is replaced by an object literal of product and customer fields, each value in
     * backticks, and the page can call AndroidFunction.resize to show or hide the container. A
     * deal date in another pattern throws ParseException, which Run catches.
     */
    @Throws(ParseException::class)
    private fun executeHtmlArea(ext: ProductItem) {
        if (!CustomerValues.detailHtmlArea.isNullOrBlank()) {
            Logger.d("Detay html alan : " + CustomerValues.detailHtmlArea)

            childBinding?.extraWebviewContainer?.visibility = View.VISIBLE
            childBinding?.extraWebviewRow?.settings?.javaScriptEnabled = true

            // The page's JavaScript reaches WebappInterface under the name AndroidFunction.
            childBinding?.extraWebviewRow?.addJavascriptInterface(WebappInterface(), "AndroidFunction")

            val gson = Gson()
            // multiple_discount is embedded as a JSON string.
            val discountString = gson.toJson(ext.multiple_discount)

            val sdfDate = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
            // Both deal dates must parse; their millisecond times are passed as the timestamp
            // fields.
            val startDate = sdfDate.parse(ext.deal_start_date)
            val endDate = sdfDate.parse(ext.deal_end_date)

            // Backticks make every value a JavaScript template string, so single and double quotes
            // inside values do not end it.
            val newliquid = "{'id':`" + ext.id + "`," +
                    "'is_new_product':`" + ext.is_new_product() + "`, " +
                    "'variant_id':`" + ext.variant_id + "`, " +
                    "'category_id':`" + ext.category_id + "`, " +
                    "'price_sell':`" + ext.price_sell + "`, " +
                    "'price_buy':`" + ext.price_buy + "`, " +
                    "'is_display_product':`" + ext.is_display_product() + "`, " +
                    "'price_not_discounted':`" + ext.price_not_discounted + "`, " +
                    "'vat':`" + ext.vat + "`, " +
                    "'has_variant':`" + ext.has_variant + "`, " +
                    "'display_vat':`" + ext.display_vat + "`, " +
                    "'brand_id':`" + ext.brand_id + "`, " +
                    "'is_discount_active':`" + ext.is_discount_active() + "`, " +
                    "'is_display_discounted_active':`" + ext.is_display_discounted_active() + "`, " +
                    "'discount_percent':`" + ext.discount_percent + "`, " +
                    "'min_order_count':`" + ext.min_order_count + "`, " +
                    "'url':`" + ext.url + "`, " +
                    "'in_stock':`" + ext.in_stock + "`, " +
                    "'price_credit_cart':`" + ext.price_credit_cart + "`, " +
                    "'price_money_order':`" + ext.price_money_order + "`, " +
                    "'is_money_order_active':`" + ext.is_money_order_active() + "`, " +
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
                    "'is_multiple_discount_active':`" + ext.is_multiple_discount_active() + "`, " +
                    "'short_description':`" + ext.short_description + "`, " +
                    "'discount_percent_raw':`" + ext.discount_percent_raw + "`}"

            val newliquid2 = CustomerValues.detailHtmlArea!!.replace("\$params", newliquid)
            childBinding?.extraWebviewRow?.setWebViewClient(object : WebViewClient() {

                // After the page loads, its own JavaScript measures the body and reports the
                // height through AndroidFunction.resize.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // JavaScript'in sayfa yükleme işlemini bitirdikten sonra yüksekliği ölçmesi için tetikleyin
                    this@ProductDetailActivity.runOnUiThread {
                        view?.loadUrl("javascript:AndroidFunction.resize(document.body.scrollHeight)")
                    }
                }

                // Links open in a Custom Tab in the app colour rather than inside this WebView;
                // only if that fails does the WebView load the url itself. Returning true stops
                // the WebView's own navigation.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    try {
                        val builder = CustomTabsIntent.Builder()
                        builder.setToolbarColor(ContextCompat.getColor(this@ProductDetailActivity, R.color.app_main_color))
                        builder.setShowTitle(true)
                        val customTabsIntent = builder.build()

                        var mUrl = url
                        mUrl = mUrl.replace("%20https:", "%20https://$appHost", false)
                        mUrl = mUrl.replace("$appHost//", "$appHost/", false)

                        // The rewritten url is used only for links that lack the host and contain
                        // %20https:/; all others open as given.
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

            // Right-to-left languages wrap the block in an rtl html element.
            browserStr = if (CustomerValues.isCurrentLanguageRTL)
                "<html dir=\"rtl\"><body> $newliquid2 </body></html>"
            else
                browserStr

            // No base URL is given, so relative links in the block have no host.
            childBinding?.extraWebviewRow?.loadDataWithBaseURL(null, browserStr, "text/html", "utf-8", null)
        } else
            childBinding?.extraWebviewContainer?.visibility = View.GONE
    }

    /**
     * Shows the try-in-your-room button when the device supports AR or 3D view, additional_field_6
     * is set, and the AugmentedReality list has a non-blank model entry for this product id. That
     * entry's url goes to threeDModelUrl.
     */
    private fun getARModel() {
        val isGel = CustomerValues.isDeviceSupportAR || CustomerValues.isDeviceSupport3DView
        if (isGel && Base_item.additional_field_6 != null) {
            val arModelUrl = AugmentedReality.productIds.firstOrNull { it?.id.toString() == Base_item.id }
            val glb = arModelUrl?.glb ?: ""
            if (glb.isNotBlank() && glb.isNotEmpty()) {
                childBinding?.tryInYourRoom?.visibility = View.VISIBLE
                threeDModelUrl = glb
            }
        }
    }

    /**
     * The comments tab needs the classic mode, and comments are requested only then; setObservers
     * handles the answer.
     */
    private fun getComments() {
        Base_item.openCommentsButtonActive = ProductDetailOptions.commentOption == ProductDetailOptions.detailShowSettings.ClassicClickable
        if (Base_item.openCommentsButtonActive)
            viewModel?.getComments(Base_item.id)
    }

    /**
     * Requests catalog attributes for product_id and shows them as the features list. A row tap
     * loads that row's product into this page and requests its attributes. On failure, the first
     * message text is shown.
     */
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

    /**
     * Variants count as images only when variantAsPhoto is not false and every variant has a
     * non-empty typeImage, so one variant without an image makes the whole level text. A null or
     * empty list counts as images. type 1 writes the first-level flag; anything else writes the
     * second.
     */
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

    /**
     * Wires the editable quantity field. The Ref boxes are shared by the lambdas: productCount
     * holds the last accepted text, wholeSaleIsActive records that Done was pressed, and
     * keyboardOpened tracks the keyboard. So closing the keyboard without Done clears focus, and
     * the focus handler then commits the text.
     */
    private fun isClick() {
        val productCount = Ref.ObjectRef<String>()
        productCount.element = childBinding?.productQuantityTextViewDetail?.text.toString()

        childBinding?.plusButtonDetailTwo?.setOnClickListener { view ->
            onQuantityIncreaseClick(view)
        }

        childBinding?.minusButtonDetailTwo?.setOnClickListener { view ->
            onQuantityDecreaseClick(view)
        }

        childBinding?.productQuantityTextViewDetail?.setOnTouchListener { view, event ->
            onQuantityTouch(view, event)
        }

        val wholeSaleIsActive = Ref.BooleanRef()
        childBinding?.productQuantityTextViewDetail?.setOnEditorActionListener { view, actionId, event ->
            onQuantityEditorAction(wholeSaleIsActive, productCount, view, actionId, event)
        }

        childBinding?.productQuantityTextViewDetail?.setOnFocusChangeListener { view, hasFocus ->
            onQuantityFocusChange(productCount, view, hasFocus)
        }

        val keyboardOpened = Ref.BooleanRef()
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            onRootLayoutChange(keyboardOpened, wholeSaleIsActive)
        }
    }

    /**
     * Adds one step using the number before the first space of the field, for example 3 from 3
     * Piece, and writes it back with the unit. Parse or index errors leave the field unchanged.
     */
    private fun onQuantityIncreaseClick(view: View) {
        try {
            val count = countCalculate(
                true,
                childBinding?.productQuantityTextViewDetail?.text.toString().split(" ")[0]
            )
            childBinding?.productQuantityTextViewDetail?.setText(
                count + " " + Base_item.stock_unit.capitalizeFirstCharacter()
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
                count + " " + Base_item.stock_unit.capitalizeFirstCharacter()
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
        // Returning true consumes the touch, so the view's default touch handling does not run.
        return true
    }

    /**
     * Done commits the typed quantity: the keyboard closes, productCount takes the number (1.0
     * when it does not parse), and the field gets the unit appended. Other editor actions are not
     * handled.
     */
    private fun onQuantityEditorAction(
        editorDone: Ref.BooleanRef,
        lastQuantity: Ref.ObjectRef<String>,
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Marks Done so the keyboard-closing handler does not also clear focus.
            editorDone.element = true
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
            val quantity = childBinding?.productQuantityTextViewDetail?.text.toString()
            if (quantity.isNotBlank()) {
                productCount = quantity.toDoubleOrNull() ?: 1.0
                lastQuantity.element = quantity
                childBinding?.productQuantityTextViewDetail?.setText(
                    quantity + " " + Base_item.stock_unit.capitalizeFirstCharacter()
                )
            } else {
                // Empty input restores the last accepted quantity
                childBinding?.productQuantityTextViewDetail?.setText(lastQuantity.element)
            }
            return true
        }
        return false
    }

    /**
     * Losing focus commits the text the same way Done does; an empty field gets the last accepted
     * text back.
     */
    private fun onQuantityFocusChange(lastQuantity: Ref.ObjectRef<String>, view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            val quantity = childBinding?.productQuantityTextViewDetail?.text.toString()
            if (quantity.isNotBlank()) {
                productCount = quantity.toDoubleOrNull() ?: 1.0
                lastQuantity.element = quantity
                childBinding?.productQuantityTextViewDetail?.setText(
                    quantity + " " + Base_item.stock_unit.capitalizeFirstCharacter()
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
        // For example, a 2000 px root whose visible frame ends at 1500 px leaves 500 px covered,
        // above the 300 px threshold, so the keyboard counts as open.
        val isKeyboardVisible = height - rect.bottom > height * 0.15
        if (keyboardVisible.element != isKeyboardVisible) {
            keyboardVisible.element = isKeyboardVisible
            // When the keyboard closes without Done, focus is cleared so the focus handler commits
            // the text; the Done flag is then reset for next time.
            if (!isKeyboardVisible) {
                if (!editorDone.element) {
                    currentFocus?.clearFocus()
                }
                editorDone.element = false
            }
        }
    }

    /**
     * The video button shows unless is_video_active is "0"; tapping it plays url through
     * alertDialog.
     */
    private fun isOpenToVideo(product: ProductItem, url: String) {
        childBinding?.run {
            if (product.is_video_active() == "0") {
                isVideoBtn.visibility = View.GONE
            } else {
                isVideoBtn.visibility = View.VISIBLE
            }

            isVideoBtn.setOnClickListener {
                alertDialog(url)
            }
        }
    }

    /**
     * With the stored stock-area setting on, shows the stock as a bucket: 1 to 9 read 1, 10 to 99
     * read 10+, and 100 to 9999 read 100+. Zero, negative values and 10000 or more hide the label.
     * Stock is truncated to an int first, so 9.5 counts as 9.
     */
    private fun isStockVisible() {
        if (Share.getBoolean("urunDetaydaStockAlani", false)) {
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

    /**
     * The view-more button follows the detailed-description setting; a null setting hides it.
     */
    private fun isViewMoreVisible() {
        if (InitConstants.urunDetayAciklamaDetayliGor == true) {
            childBinding?.viewMore?.visibility = View.VISIBLE
        } else {
            childBinding?.viewMore?.visibility = View.GONE
        }
    }

    /**
     * Reports the add to the recommendation analytics, with the VAT-inclusive price to two
     * decimals and the quantity just added.
     */
    private fun itemAddedToCart() {
        InsiderAnalyticFunctions.itemAddedToCart(
            InsiderProductAnalyticData(
                Base_item.id,
                Base_item.title,
                Base_item.category_name ?: "",
                Base_item.image?.small ?: "",
                (Base_item.price_sell.addVat(Base_item.vat)).toFixed(2),
                Base_item.currency ?: "",
                productCount
            )
        )
    }

    /**
     * Runs once per page, after the first image load. It shows the redirect notice, loads
     * recommendations after 200 ms and sends the content-view analytics.
     */
    private fun jobsShouldWorkOnceAfterReady() {
        //  numaraya yönlendirilmiş scope nulldan farklıysa ve ilk görüntülemesiyse burada bir kere gösterilir
        if (!redirectedProduct && Base_item.redirected_product != null) {
            // The flag makes the notice appear only once, even if this is reached again.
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
                // The message's {PRODUCT_TITLE} placeholder is replaced by the target product's
                // name.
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
            // The delayed step does nothing if the page stopped running in the meantime.
            if (!activityRunning) {
                return@postDelayed
            }

            // Only one recommendation source is used: the smart recommendation widgets when both
            // their flags are on, otherwise the delegate widgets, otherwise the configured
            // showcases.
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
     * Appends up to 20 quantity labels to productQuantityData, each one stock_increment above the
     * last, and stops once maxOrderCount is reached; an empty list first gets minOrderCount. For
     * example, with a minimum of 1, an increment of 1 and a cap of 5, the list becomes 1, 2, 3, 4,
     * 5.
     */
    private fun loadData() {
        // The cap is the smaller of the current stock and max_order_count.
        maxOrderCount = if (currentStockCount < Base_item.max_order_count) {
            currentStockCount.toFixedWithFormat(2)
        } else {
            Base_item.max_order_count.toFixedWithFormat(2)
        }

        var i =
            if (productQuantityData.isNotEmpty()) 0 else {
                productQuantityData.add(
                    minOrderCount.toFixed(
                            2
                        ).productDecimalFormat()
                )
                1
            }

        var count = minOrderCount
        while (i < 20) {
            if (count >= maxOrderCount)
                break

            val lastQuantity = productQuantityData[productQuantityData.size - 1]
            // Each step parses the previous label, with its comma turned into a dot, rather than
            // keeping a running total, so the list carries on correctly across pages.
            count = ((lastQuantity!!.replace(",", ".").toDouble()).toFixed(2) +
                    Base_item.stock_increment + 0)
            productQuantityData.add((count.toFixed(2)).productDecimalFormat())

            i++
        }
        mProductQuantityDialogAdapter?.notifyDataSetChanged()
    }

    /**
     * Requests smart recommendations for three fixed scope ids, with fixed locale and currency
     * strings; loadInsiderWidgetListResult handles each answer.
     */
    private fun loadInsiderWidgetList() {
        val scopeList = intArrayOf(6, 7, 8)
        for (i in scopeList.indices) {
            showcaseList.clear()
            InsiderAnalyticFunctions.getSmartRecommendation(
                scopeList[i], "tr_TR", "TRY"
            ) { showcaseInsiderModel ->
                loadInsiderWidgetListResult(showcaseInsiderModel)
            }
        }
    }

    /**
     * Each answer becomes one untitled showcase appended to showcaseList, and the list shows
     * whenever it holds anything. Answers that arrive after the page stopped are dropped.
     */
    private val loadInsiderWidgetListResult = { showcaseInsiderModel: List<Data> ->
        if (activityRunning) {
            val dataList = ArrayList<ProductItem>()
            val showcaseList = ArrayList<ProductDetailShowcaseModel>()
            showcaseInsiderModel.forEach { dataList.add(IndexItem.toInsiderWidget(it)) }
            showcaseList.add(ProductDetailShowcaseModel("", dataList, true))
            this.showcaseList.addAll(showcaseList)

            if (this.showcaseList.isNotEmpty()) {
                childBinding?.showcaseRecyclerView?.visibility = View.VISIBLE
                showcaseAdapter?.notifyDataSetChanged()
            } else {
                childBinding?.showcaseRecyclerView?.visibility = View.GONE
            }
        }
    }

    /**
     * Clears the showcases and asks the delegate for widgets, passing this product, its shown
     * price, and the app currency and language. Results are appended, and the list hides when
     * nothing came back. Without a delegate nothing is requested.
     */
    private fun loadSegmentifyProductList(product: ProductItem) {

        showcaseList.clear()

        SegmentifyDelegateManager.productDetailSegmentifyDelegate?.getSegmentifyWidgetsForProductDetail(
            product,
            priceSell,
            CustomerValues.appCurrency.currencyFixTL(),
            CustomerValues.appLanguage.uppercase()
        ) { segProductList ->

            if (activityRunning) {
                val segList = ArrayList<ProductDetailShowcaseModel>()
                segList.addAll(segProductList)
                showcaseList.addAll(segList)

                if (showcaseList.isNotEmpty()) {
                    showcaseAdapter?.notifyDataSetChanged()
                } else {
                    Logger.d("segmentify Ürün listesi boş. Gizlenecek.")
                    childBinding?.showcaseRecyclerView?.visibility = View.GONE
                }
            }
        }
    }

    private val loadProductSuccessOnFeatures = { view: View ->
        openSlidableFeatureActivity(SlidableFeatureType.allFeatures)
    }

    /**
     * Shows the configured showcases: first a placeholder per entry, titled from its translation,
     * then one product request per entry. Parameter values starting with $ are read from the
     * product through showcaseParameter, and a missing key becomes a fixed fallback key. Each
     * request launches a collector that passes results to ProductSecondResultCollector with the
     * entry's index.
     */
    private fun loadShowcaseList() {
        val setting = InitConstants.productDetailShowcaseSetting
        if (setting?.list == null || setting.list.isNullOrEmpty()) {
            Logger.d("showcase listesi boş. recyclerview gizlenecek.")
            childBinding?.showcaseRecyclerView?.visibility = View.GONE
            return
        }

        Logger.d("showcase listesi dolu.")
        showcaseList.clear()

        // One placeholder per configured showcase, filled in when its products arrive
        InitConstants.productDetailShowcaseSetting?.list?.forEachIndexed { index, model ->
            showcaseList.add(index, ProductDetailShowcaseModel(title = model.translation?.getLocaleValue()?.title ?: ""))
        }

        showcaseAdapter?.notifyDataSetChanged()

        InitConstants.productDetailShowcaseSetting?.list?.forEachIndexed { index, model ->
            val base_item_id = if (model.addProductId == true) Base_item.id else ""
            val parameters = HashMap<String, String>()
            model.parameters?.forEach {
                val key = it.key ?: "boş"
                val value = it.value?.toString()?.let { value -> showcaseParameter(value) } ?: ""
                parameters[key] = value
            }
            viewModel?.getProducts(
                base_item_id = base_item_id,
                productDetailShowcaseParameter = parameters,
                isShowcase = true,
            )

            lifecycleScope.launch {
                viewModel?.productSecondResult?.collect {
                    ProductSecondResultCollector(this@ProductDetailActivity, index).invoke(it)
                }
            }
        }
    }

    private fun loadProductSuccessOnFavorite(): (model: FavoriteModel?) -> Unit {
        return { model ->
            if (model != null) {
                currentProductId = model.productId ?: ""
            }
            Base_item.favoriteActive = model != null
        }
    }

    private fun loadProductSuccessFilter(): (ProductDetailFilterItem) -> Boolean {
        return { it.name.isBlank() }
    }

    // Report To Comment
    internal fun mailToReportComment(reportComment: String) {
        // Builds a mailto link to the configured complaint address, with an encoded subject and a
        // body holding the product link and the reported text. With no mail app, the error is only
        // logged.
        val url = "https://$appHost/${Base_item.url}"
        val uriText = "mailto:${InitConstants.complaintText?.mail}" +
                "?subject=${Uri.encode(getString(R.string.comment_reported))}" +
                "&body=${Uri.encode("${getString(R.string.product_link)} $url\n\n ${getString(R.string.reported_comment)} $reportComment")}"

        val uri: Uri = Uri.parse(uriText)
        val mailToAction = Intent(Intent.ACTION_SENDTO, uri)
        try {
            startActivity(mailToAction)
        } catch (e: ActivityNotFoundException) {
            Logger.e("No app to send mail: " + e.message)
        }
    }

    /**
     * Maps a relation tag from s1 to s10 to the product flag of that name, and is true when that
     * flag is "1". Any other tag hides the slot.
     */
    private fun mobileSTagVisibility(item: ProductItem, relationTag: String): Boolean {
        return when (relationTag) {
            "s1" -> item.s1 == "1"
            "s2" -> item.s2 == "1"
            "s3" -> item.s3 == "1"
            "s4" -> item.s4 == "1"
            "s5" -> item.s5 == "1"
            "s6" -> item.s6 == "1"
            "s7" -> item.s7 == "1"
            "s8" -> item.s8 == "1"
            "s9" -> item.s9 == "1"
            "s10" -> item.s10 == "1"

            else -> false
        }
    }

    /**
     * Hands the shown images to the gallery through IntentHelper under image_list, then opens it
     * at the tapped position with the product's image ratio.
     */
    internal fun onImagePagerAdapterClick(position: Int){

        IntentHelper.addObjectForKey(imageList, "image_list")
        supportFragmentManager.addFragment(
            PhotoGalleryFragment.newInstance(position, Base_item.image_ratio.toDouble()),
            "PhotoGalleryFragment"
        )

    }

    /**
     * Passes loginRequestCode so rxLoginStatusChange can recognise a login this page started; the
     * screen slides up from the bottom.
     */
    private fun openLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("request_code", loginRequestCode)
        startActivity(intent)
        overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
    }

    /**
     * Marks only the tab of the requested type as selected, then opens the features screen with
     * all tabs, the product, its detail (or its title when there is no detail), the document info
     * and the filters. A type missing from the tabs leaves none selected.
     */
    private fun openSlidableFeatureActivity(selectedFragmentType: SlidableFeatureType) {
        slidableFeatureList.forEach { it.selected = false }
        slidableFeatureList.forEach { if(it.type == selectedFragmentType){ it.selected = true } }
        SlidableFeaturesActivity.push(
            activity = this,
            list = slidableFeatureList,
            productId =product_id ?: "",
            detailUrl = Base_item.detail ?: Base_item.title ?: "",
            documentInfoUrl = Base_item.document_info ?: "",
            productItem = Base_item,
            filterList = filterList
        )
    }

    /**
     * Writes the variant name. For an out-of-stock choice it appends a styled out-of-stock text in
     * textColor, red by default, sized at 16 dp converted to pixels, for example M - Out of stock.
     * The stock-out translation, when set, replaces the default words.
     */
    private fun outOfStockTextCustomization(
        stockStatus : Boolean,
        selectSizeTextView : TextView?,
        variantType : String,
        textColor: Int? = Color.RED,
    ){
        if (stockStatus){
            selectSizeTextView?.text=variantType
        }else{
            val outStock = resources.getString(R.string.out_stock)
            val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16f,this.resources.displayMetrics).toString()
            var text = "$variantType - ${outStock.textCustomization(textColor?.toRgbString()?.replace("#",""), "Regular", textSize)}"
            if (Config.stockOutTagTranslation().isNotEmpty()){
                text = "$variantType - ${Config.stockOutTagTranslation().textCustomization(textColor?.toRgbString()?.replace("#",""), "Regular", textSize)}"
            }
            selectSizeTextView?.htmlText(text)
        }
    }

    /**
     * Remembers which option wants an image, then asks for the storage permission.
     * handlePermissionResult opens the gallery when it is granted, and handleActivityResult stores
     * the picked path on this option.
     */
    fun personalizationImageUploadClicked(item: PersonalizationItem, position: Int) {
        selectedImageUploadPersonalization = item
        requestPermissionLauncher.launch(
            permissionExternal.toTypedArray()
        )
    }

    /**
     * Opens a chooser for local images only.
     */
    private fun pickImageFromGallery() {
        val intent =
            Intent(Intent.ACTION_GET_CONTENT).setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"
            )
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        activityResult.launch(
            Intent.createChooser(
                intent,
                getString(R.string.pick_image)
            )
        )
    }

    /**
     * Hides the price bar and shows an explanation for display products, for guests when prices
     * need login or dealer status, and for out-of-stock products when such prices are hidden.
     * Otherwise it shows the price bar, the deal counter and the payment methods.
     */
    private fun priceBarAppearanceSetting() {
        // && binds tighter than ||, so this reads: a display product, or dealer-only or login-only
        // prices while not logged in, or prices hidden when out of stock while not in stock.
        if (Base_item.is_display_product() == "1" || (InitConstants.forceDealer == true || InitConstants.hidePricesIfNoLogin == true) && !CustomerValues.isLogin || (InitConstants.hidePricesIfNoStock == true && !Base_item.isReallyInStock(
                InitConstants.stockBelowZero
            ))
        ) {
            Base_item.openPaymentMethodsButtonActive = false
            childBinding?.priceBarContainer?.visibility = View.GONE
            childBinding?.priceBarContainerLine?.visibility = View.GONE
            changeProductQuantityContainerVisibility(
                Base_item.isReallyInStock(InitConstants.stockBelowZero),
                InitConstants.showAmountChange
            )

            childBinding?.priceBarContainer?.visibility = View.GONE
            childBinding?.hidePriceDescriptionContainer?.visibility = View.VISIBLE
            // Text priority: the display-product explanation first, then the not-available text
            // for hidden out-of-stock prices, then the must-login text.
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

            // An end date not in the sdf pattern counts as passed.
            val dealEndDate = try { sdf.parse(Base_item.deal_end_date) } catch (e: ParseException) { null }
            // With no deal, or a deal before its end, the price bar stays; a passed or unparseable
            // deal end hides it.
            if (Base_item.deal == 0 || Base_item.deal == 1 && dealEndDate != null && Date().before(dealEndDate)) {
                childBinding?.priceBarContainer?.visibility = View.VISIBLE
            } else {
                childBinding?.priceBarContainer?.visibility = View.GONE
            }

            // An out-of-stock product keeps the add button's space but hides the button.
            if (!Base_item.isReallyInStock(InitConstants.stockBelowZero)) addToCartLinearButton?.visibility =
                View.INVISIBLE
            else addToCartLinearButton?.visibility = View.VISIBLE

            childBinding?.hidePriceDescriptionContainer?.visibility = View.GONE

            if (ProductDetailOptions.installmentOption == ProductDetailOptions.detailShowSettings.ClassicClickable) {
                if (paymentOptionsAvailable()) Base_item.openPaymentMethodsButtonActive = true
            }

            changeProductQuantityContainerVisibility(
                Base_item.isReallyInStock(InitConstants.stockBelowZero),
                InitConstants.showAmountChange
            )

            // The counter shows for active deals, and the missed message for passed ones.
            setupOpportunityCounter()
        }
    }

    /**
     * Counts a view when view counting is on, then opens item on a new page.
     */
    fun productDetay(item: ProductItem) {
        if (InitConstants.viewsProducts > 0) {
            viewModel?.viewCounter(Base_item.id, isBest = false)
        }

        openProductDetail(item)
    }

    /**
     * Requests best sellers in the product's category when that feature is on; setObservers
     * appends them as a showcase.
     */
    private fun productGet() {
        if (InitConstants.bestSellingProductsActive) {
            Base_item.category_id?.let { viewModel?.productGet(it) }
        }
    }

    /**
     * Tells the user the product is gone, and OK leaves the page. The dialog cannot be cancelled,
     * so OK is the only way out.
     */
    private fun productNotFound() {
        hideLoading()
        if (activityRunning) {
            val productNotFoundDialog = CustomDialog(this@ProductDetailActivity)
            productNotFoundDialog.setPositiveButtonText(getString(R.string.ok))
            productNotFoundDialog.setPositiveButtonClick {
                productNotFoundDialog.dismiss()
                onBackPressed()
            }
            productNotFoundDialog.setMyTitle(getString(R.string.unsuccessful))
            productNotFoundDialog.setContent(getString(R.string.product_not_found_may_be_deleted))
            productNotFoundDialog.setCancelable(false)
            productNotFoundDialog.show()
        }
    }

    /**
     * Broadcasts the new favorite state so other screens and this page's own listener update.
     */
    private fun rxChangeFavoriteState(favoriteState: Boolean) {
        RxBus.publish(Events.FavoriteState(Base_item.id, favoriteState))
    }

    /**
     * True when the product has installments, payment options, a non-zero credit card price or an
     * active money order.
     */
    private fun paymentOptionsAvailable(): Boolean {
        return Base_item.credit_card_installments?.isNotEmpty() == true || Base_item.payment_options?.isNotEmpty() == true || Base_item.price_credit_cart != 0.0 || Base_item.is_money_order_active()
    }

    /**
     * Applies favorite changes for this product, from any screen, on the main thread, and
     * re-enables the favorite button.
     */
    private fun rxFavoriteStateChangeListener(): Disposable {
        return RxBus.listen(Events.FavoriteState::class.java).filter { it.productId == Base_item.id }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Base_item.favoriteActive = it.isFavorite
                favoriteClickable = true
                Logger.d("FavoriteChangeRxDetail Favorite State Change on Detail" + it.productId + " Favorite -> " + it.isFavorite)
            }
    }

    /**
     * On any login change, re-evaluates the price bar when prices depend on login. A welcome
     * dialog shows only for a login this page started, and only once.
     */
    private fun rxLoginStatusChange(): Disposable {
        return RxBus.listen(Events.LoginStatusChanged::class.java).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                if (InitConstants.forceDealer == true || InitConstants.hidePricesIfNoLogin == true) {
                    priceBarAppearanceSetting()
                    Logger.d("rx fiyatlar gizlenecek.")
                }
                if (it.requestCode == loginRequestCode) {
                    if (it.login) {
                        if (CustomerValues.willShowWelcomeMessage) {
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

    /**
     * After a delivery area change, reloads the product while the page is running, or marks it for
     * onResume. The event arrives on an io thread, and lifecycleScope runs the reload on the main
     * thread.
     */
    private fun rxUpdateDeliveryAddressArea(): Disposable {
        return RxBus.listen(Events.UpdateDeliveryAddressArea::class.java)
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe {
                Logger.d("rxUpdateDeliveryAddressArea tetiklendi. Veriler tekrar yüklenecek.")
                if (activityRunning) {
                    lifecycleScope.launch {
                        presenter.loadProduct(product_id ?: intentProductId)
                    }
                } else {
                    willReload = true
                }
            }
    }

    /**
     * Animates the page's scroll to pos pixels over 800 ms, through the scrollY property.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun scrollViewScrolltoPosition(pos: Int) {
        val anim: ObjectAnimator = ObjectAnimator.ofInt(
            childBinding?.allScreen, "scrollY",
            pos
        )
        anim.setDuration(800)
        anim.start()
    }

    /**
     * For logged-in customers with a configured question button, shows the ask-the-store block
     * with the button's localized description and title, in the main colour.
     */
    private fun setAskStore() {
        if (CustomerValues.isLogin) {
            val productDetailShowcaseSetting =
                InitConstants.productDetailShowcaseSetting
            if (productDetailShowcaseSetting != null) {
                val questionButton = productDetailShowcaseSetting.questionButton
                if (questionButton != null) {
                    childBinding?.linearAskStore?.show()
                    childBinding?.textAskStoreInfo?.text = questionButton.translation?.let {
                        it.getLocaleValue()
                    }?.description.orEmpty()
                    childBinding?.buttonAskStore?.text = questionButton.translation?.let {
                        it.getLocaleValue()
                    }?.title.orEmpty()
                    childBinding?.buttonAskStore?.setBackgroundColor(
                        ColorsAndBackgrounds.appMainColor
                    )
                }
            }
        }
    }

    /**
     * Shows the delivery time only where a price is shown: display products, hidden prices, dealer
     * mode, hidden out-of-stock prices and expired deals all hide it.
     */
    private fun setCargoDeliveryTimeUI() {
        when {
            Base_item.is_display_product() == "1" -> hideDeliveryTimeTextView()
            InitConstants.hidePricesIfNoLogin == true && !CustomerValues.isLogin -> hideDeliveryTimeTextView()
            InitConstants.forceDealer == true -> hideDeliveryTimeTextView()
            InitConstants.hidePricesIfNoStock == true && !Base_item.isReallyInStock(InitConstants.stockBelowZero) -> hideDeliveryTimeTextView()
            Base_item.deal == 1 && !Base_item.deal_end_date.isFutureDate() -> hideDeliveryTimeTextView()
            else -> {
                if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.KitapSepeti)) {
                    isStockVisible()
                }
                // The text is the planned delivery time from the product, with app-specific
                // wording in some apps. Without a delivery time it is hidden, except in one app
                // that shows a 24-hour text.
                if (InitConstants.showDeliveryTimeAtProductDetail) {
                    var deliveryTimeText: String? = null
                    val deliveryTime = Base_item.delivery_time
                    if (deliveryTime != null && deliveryTime.length > 0) {
                        deliveryTimeText = getString(
                            R.string.planned_delivery_time,
                            deliveryTime
                        )
                        if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Kitapci)) {
                            // In this app, a delivery date in day.month.year form is rewritten as
                            // day and month name in the device locale; a date that does not parse
                            // keeps the planned text.
                            try {
                                val parsedDate = SimpleDateFormat(
                                    "dd.MM.yyyy",
                                    Locale.getDefault()
                                ).parse(deliveryTime)
                                val formatter = SimpleDateFormat(
                                    DateFormat.getBestDateTimePattern(
                                        Locale.getDefault(),
                                        "dd MMMM"
                                    ), Locale.getDefault()
                                )
                                deliveryTimeText = if (parsedDate == null) deliveryTimeText else getString(
                                    R.string.latest_delivery_time,
                                    formatter.format(parsedDate).toString()
                                )
                            } catch (e: Exception) {
                                Logger.d("Date cant parse. " + deliveryTime)
                            }
                        } else if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Procsin)) {
                            deliveryTimeText =
                                getString(R.string.shipping_within_business_day)
                        } else if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.KitapSepeti)) {
                            if (stock.toInt() <= 10000) {
                                deliveryTimeText = getString(R.string.shipping_24_hours)
                            } else {
                                childBinding?.deliveryTimeTextview?.text = deliveryTimeText
                                childBinding?.deliveryTimeTextview?.show()
                            }
                        }
                    } else if (ApplicationsManager.appConfig()
                            .getAppName() == ApplicationsManager.AppName.Kitapci
                    ) {
                        deliveryTimeText = getString(R.string.shipping_24_hours)
                    } else {
                        hideDeliveryTimeTextView()
                        return
                    }
                    childBinding?.deliveryTimeTextview?.text = deliveryTimeText
                    childBinding?.deliveryTimeTextview?.show()
                } else {
                    hideDeliveryTimeTextView()
                }
            }
        }
    }

    /**
     * Resets everything tied to the previous product before a new one is stored, including the
     * first assignment of the lateinit image lists.
     */
    private fun setDefaultValue() {
        imageList = ArrayList()
        imagesHelperList = ArrayList()
        variantList = listOf()
        variantChildrenList = listOf()
        priceSell = 0.0
        priceNotDiscounted = 0.0
        variantId = ""
        variantName = ""
        variantTypeId = ""
        variant1Selected = false
        variant2Selected = false
        imageAdapter = null
        hasVariant = false
        hasPersonalization = false
        personalizationAdapter = null
        cartIndex = -1
        personalizationData = null
        imageLoaded = false
    }

    /**
     * Wires the page and sheet controls; it relies on setViews having created the sheet bindings.
     */
    private fun setListeners() {
        // EditTexts in the content get touch handling that keeps their parents from taking over
        // their scroll gestures.
        val contentView = findViewById<View>(R.id.product_content_layout)
        setupEditTextTouchListener(contentView)

        // Notify-me in either sheet asks for a stock alarm.
        variantSelectSizeDialogBinding?.notifyMeButton?.setOnClickListener {
            setupStockAlarm()
        }
        variantSelectColorDialogBinding?.notifyMeButton?.setOnClickListener {
            setupStockAlarm()
        }

        // The first selector opens the size sheet in choose mode, and the second opens the color
        // sheet.
        childBinding?.selectSizeLayout?.setOnClickListener {
            isAddToCartForVariant = false
            setupSecondVariantData()
        }

        childBinding?.selectSizeLayout2?.setOnClickListener {
            isAddToCartForVariant = false
            setupFirstVariantData()
        }

        val layoutDirection = if (CustomerValues.isCurrentLanguageRTL) "variantName\$" else "\$variantName"

        //Add to cart for variant product from SizeDialog
        variantSelectSizeDialogBinding?.addToCartMaterialButton?.setOnClickListener {
            isAddToCartForVariant = true
            if (variantTypeId == layoutDirection) {
                setupSecondVariantData()
                variant1Selected = true
            }
            else if (variantSelectSizeDialogBinding?.dialogDescription?.text.toString() == layoutDirection) {
                binding.showDialog(getString(R.string.please_select_product_color))
                variant2Selected = false
                return@setOnClickListener
            }
            var findVariant = false
            var variant: VariantItem? = null
            for (item in variantList!!) {
                if (item.variant_type_id == variantTypeId) {
                    findVariant = true
                    variant = item
                }
            }
            if (findVariant) {
                processAddToCartForVariant(variant!!)?.let {
                    if (itemCount(it!!) > 0) {
                        quantityDialog!!.hide()
                    }
                }
            }
            else {
                if (variant1Selected && variant2Selected) {
                    if (allInOneVariantId != "") {
                        processAddToCartForVariant(findVariant1Variant()!!)?.let {
                            if (itemCount(it!!) > 0) {
                                quantityDialog!!.hide()
                            }
                        }
                    }
                    else {
                        var found = false

                        for (vItem in variantList!!) {
                            if (vItem.variant1_name.equals("") || vItem.variant2_name.equals(
                                    ""
                                )
                            ) {
                                continue
                            }
                            if (vItem.minQuantity!!.toInt() > 0 && vItem.stock!!.toDouble() > 0) {
                                val selectedVariantTypeFromAlertDialog2: String = if (vItem.variant_name1!!.type == "color" && variantSelectSizeDialogBinding?.dialogDescription?.text.toString()
                                        .lowercase(Locale.ROOT)
                                        .contains((vItem.variant1_name)!!.lowercase(Locale.ROOT))
                                ) {
                                    vItem.variant_type_id!!
                                } else if (vItem.variant_name2!!.type == "color" && variantSelectSizeDialogBinding?.dialogDescription?.text.toString()
                                        .lowercase(
                                            Locale.ROOT
                                        ).contains((vItem.variant2_name)!!.lowercase(Locale.ROOT))
                                ) {
                                    vItem.variant_type_id!!
                                } else {
                                    continue
                                }
                                if (selectedVariantTypeFromAlertDialog2 == vItem.variant_type_id!!) {
                                    found = true
                                    processAddToCartForVariant(vItem)?.let {
                                        if (itemCount(it!!) > 0) {
                                            quantityDialog!!.hide()
                                        }
                                    }
                                    break
                                }
                            }
                        }

                        if (!found) {
                            binding.showDialog(getString(R.string.combination_not_found))
                        }
                    }
                }
                else {
                    binding.showDialog(getString(R.string.please_select_product_variant))
                }
            }
        }

        variantSelectSizeDialogBinding?.dismissTheDialogLinearLayout?.setOnClickListener{
            quantityDialog!!.hide()
            if(quantityDialog!!.isShowing ) {
                quantityDialog!!.hide();
            }
            if (variantSelectColorDialogBinding?.selectSizeSheetDialog?.isVisible == true) {
                variantSelectColorDialogBinding?.selectSizeSheetDialog?.setExpanded(false)
            }
            if (variantSelectSizeDialogBinding?.selectSizeSheetDialog?.isExpanded == false) {
                variantSelectSizeDialogBinding?.selectSizeSheetDialog?.setExpanded(false)
            }
        }

        //Add to cart for variant product from ColorDialog
        variantSelectColorDialogBinding?.addToCartMaterialButton?.setOnClickListener {
            isAddToCartForVariant = true
            if (variantTypeId == layoutDirection) {
                setupFirstVariantData()
                variant2Selected = true
            }
            else if (variantSelectColorDialogBinding?.dialogDescription2?.text.toString() == layoutDirection) {
                binding.showDialog(getString(R.string.please_select_product_size))
                variant1Selected = false
                return@setOnClickListener
            }
            var findVariant = false
            var variant: VariantItem? = null
            for (item in variantList!!) {
                if (item.variant_type_id == variantTypeId) {
                    findVariant = true
                    variant = item
                }
            }
            if (findVariant) {
                processAddToCartForVariant(variant!!)?.let {
                    if (itemCount(it!!) > 0) {
                        quantityDialog!!.hide()
                    }
                }
            }
            else {
                if (variant1Selected && variant2Selected) {
                    if (allInOneVariantId != "") {
                        processAddToCartForVariant(findVariant1Variant()!!)?.let {
                            if (itemCount(it!!) > 0) {
                                quantityDialog!!.hide()
                            }
                        }
                    }
                    else {
                        var found = false

                        for (vItem in variantList!!) {
                            if (vItem.variant1_name.equals("") || vItem.variant2_name.equals(
                                    ""
                                )
                            ) {
                                continue
                            }
                            if (vItem.minQuantity!!.toInt() > 0 && vItem.stock!!.toDouble() > 0) {
                                val selectedVariantTypeFromAlertDialog2: String = if (vItem.variant_name1!!.type == "color" && variantSelectColorDialogBinding?.dialogDescription2?.text.toString()
                                        .lowercase(Locale.ROOT)
                                        .contains((vItem.variant1_name)!!.lowercase(Locale.ROOT))
                                ) {
                                    vItem.variant_type_id!!
                                } else if (vItem.variant_name2!!.type == "color" && variantSelectColorDialogBinding?.dialogDescription2?.text.toString()
                                        .lowercase(
                                            Locale.ROOT
                                        ).contains((vItem.variant2_name)!!.lowercase(Locale.ROOT))
                                ) {
                                    vItem.variant_type_id!!
                                } else {
                                    continue
                                }
                                if (selectedVariantTypeFromAlertDialog2 == vItem.variant_type_id!!) {
                                    found = true
                                    processAddToCartForVariant(vItem)?.let {
                                        if (itemCount(it!!) > 0) {
                                            quantityDialog!!.hide()
                                        }
                                    }
                                    break
                                }
                            }
                        }

                        if (!found) {
                            binding.showDialog(getString(R.string.combination_not_found))
                        }
                    }
                }
                else {
                    binding.showDialog(getString(R.string.please_select_product_variant))
                }
            }
        }

        variantSelectColorDialogBinding?.dismissTheDialogLinearLayout?.setOnClickListener {
            quantityDialog!!.hide()
            if(quantityDialog!!.isShowing ) {
                quantityDialog!!.hide();
            }
            if (variantSelectSizeDialogBinding?.selectSizeSheetDialog?.isVisible == true) {
                variantSelectSizeDialogBinding?.selectSizeSheetDialog?.setExpanded(false)
            }
            if (variantSelectColorDialogBinding?.selectSizeSheetDialog?.isExpanded == false) {
                variantSelectColorDialogBinding?.selectSizeSheetDialog?.setExpanded(false)
            }
        }

        // The sheets confirm and close through their handlers: opened by the price bar's add (addToCart, add mode)
        // the confirm adds the chosen variant, opened from the page it keeps the choice
        variantSelectSizeDialogBinding?.addToCartMaterialButton?.setOnClickListener { onSizeConfirmClick("%s", it) }
        variantSelectSizeDialogBinding?.dismissTheDialogLinearLayout?.setOnClickListener { onSizeCancelClick(it) }
        // As for the size sheet, %s is the placeholder in must_select_variant_with_title that the
        // handler replaces with the missing level's title.
        variantSelectColorDialogBinding?.addToCartMaterialButton?.setOnClickListener { onColorConfirmClick("%s", it) }
        variantSelectColorDialogBinding?.dismissTheDialogLinearLayout?.setOnClickListener { onColorCancelClick(it) }

        // The top bar turns white once the page scrolls past the picture area and transparent
        // again when back above it. The state check keeps it from being recoloured on every scroll
        // step.
        childBinding?.allScreen?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY > imageViewHeight.toInt()) {
                if (toolbarVisibilityState == ToolbarVisibilityState.HIDDEN_STATE) {
                    showToolbarUI()
                    toolbarVisibilityState = ToolbarVisibilityState.VISIBLE_STATE
                }
            } else {
                if (toolbarVisibilityState == ToolbarVisibilityState.VISIBLE_STATE) {
                    hideToolbarUI()
                    toolbarVisibilityState = ToolbarVisibilityState.HIDDEN_STATE
                }
            }
        })

        // In one app, leaving with a tapped bundle main item whose promotion is shown asks for
        // confirmation: continue finishes the page, edit stays on it.
        childBinding?.backButton?.setOnClickListener {
            if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.KitapSepeti) && quantityClickedItem?.itemType == QuantityAdapter.TYPE_MAINITEM && quantityClickedItem?.showIncludeAfter == true) {
                binding.showDialog(
                    getString(R.string.dialog_ALERT),
                    getString(R.string.coupon_info_description_not_delivered, quantityClickedItem?.productModel?.productifyInfo?.promotionTitle),
                    getString(R.string.cont), { _: DialogInterface?, _: Int ->
                        finish() },
                    getString(R.string.edit)
                ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }

            } else {
                finish()
            }
        }
        addToCartLinearButton?.setOnClickListener {
            hideKeyboard(it)
            // An expired deal cannot be added to the cart. A variant product with no
            // productSelectedVariant goes through onAddToCartClick (addToCart asks for the variant).
            // A plain product closes the quantity dialog whatever processAddToCart returns.
            if(Base_item.deal == 1 && !Base_item.deal_end_date.isFutureDate()) {
                binding.showDialog(getString(R.string.deal_info_message))
            } else if (hasVariant) {
                productSelectedVariant?.let {
                    processAddToCartForVariant(it)?.let { quantity ->
                        if (itemCount(quantity) > 0) {
                            quantityDialog!!.hide()
                        }
                    }
                } ?: onAddToCartClick(it)
            } else {
                processAddToCart(Base_item).let { quantityDialog!!.hide() }
            }
        }
        childBinding?.richBar?.addStockAlarmContainer?.setOnClickListener {
            onStockAlarmClick(it)
        }
        childBinding?.richBar?.addFavoriteContainer?.setOnClickListener {
            onFavoriteClick(it)
        }
        childBinding?.richBar?.shareContainer?.setOnClickListener {
            onShareClick(it)
        }
        childBinding?.richBar?.addPriceAlarmContainer?.setOnClickListener {
            onPriceAlarmClick(it)
        }
        childBinding?.favoriteButtonOnToolbar?.setOnClickListener {
            onFavoriteClick(it)
        }
        childBinding?.shareButtonOnToolbar?.setOnClickListener {
            onShareClick(it)
        }

        Logger.d("urunDetayAciklamaDetayliGor : " + InitConstants.urunDetayAciklamaDetayliGor)

        // View more opens the product's information content in one app, or when detailed
        // descriptions are on; otherwise the description loads into the page when showNative is
        // set.
        childBinding?.viewMore?.setOnClickListener {
            viewmore = false
            if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Kitapci)) {
                this.eventCollector.contentViewContentHit(
                    ClickTrack.Builder(EventConstants.SHOW_INFORMATION_PAGE_DETAIL).build()
                )
                moveNews(Base_item.n11_info_id)
            } else if (InitConstants.urunDetayAciklamaDetayliGor!!) {
                moveNews(Base_item.product_info)
            } else if (!viewmore) {
                viewmore = true
                showNative?.let { ix ->
                    Base_item.let {
                        childBinding?.descriptionTextview?.loadHtmlText(
                            isMdp,
                            it.product_details,
                            textColor,
                            focusedView,
                            ix
                        )
                    }
                }
            } else {
                binding.showDialog(Base_item.product_info)
            }
        }

        childBinding?.buttonAskStore?.setOnClickListener {
            // The question to the store goes through the messages screen, with this product attached.
            onMessageClick(this, it)
        }

        childBinding?.tryInYourRoom?.setOnClickListener {
            // The product's 3D model (threeDModelUrl, found in getARModel) opens in the model viewer.
            onOpen3DModelClick(this, it)
        }
    }

    /**
     * Walks the view tree. Every EditText found asks its parent not to intercept its touches, so
     * scrolling inside the field is not taken over by the page. Returning false lets the field
     * still handle the touch.
     */
    fun setupEditTextTouchListener(view: View) {
        if (view is EditText) {
            view.setOnTouchListener { v: View?, _: MotionEvent? ->
                v!!.parent.requestDisallowInterceptTouchEvent(true)
                false
            }
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupEditTextTouchListener(innerView)
            }
        }
    }

    /**
     * Confirm in the size sheet. With the title setting on, the error names the level still
     * missing by replacing titlePlaceholder with that level's title. In stock, add mode with both
     * levels chosen closes the sheet and adds; a missing level one shows the error; anything else
     * just closes. Out of stock shows the out-of-stock error.
     */
    private fun onSizeConfirmClick(titlePlaceholder: String, it: View) {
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

        variantSelectSizeDialogBinding?.selectSizeErrorMessageTextView?.text = variantWarningMessage


        if (inStockStatus) {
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

    /**
     * Cancel leaves add mode, so the next confirm only chooses.
     */
    private fun onSizeCancelClick(it: View) {
        variantSelectSizeDialogBinding?.selectSizeErrorMessageTextView?.visibility = View.GONE
        isAddToCartForVariant = false
        variantSelectSizeDialog?.dismiss()
    }

    /**
     * Confirm in the color sheet, with the same message rule as the size sheet. In add mode it
     * adds once both levels are chosen and shows the error while level two is missing. In choose
     * mode it closes once level two is chosen. Out of stock shows the out-of-stock error.
     */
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

    private fun onColorCancelClick(it: View) {
        variantSelectColorDialogBinding?.selectColorErrorMessageTextView?.visibility = View.GONE

        isAddToCartForVariant = false

        variantSelectColorDialog?.dismiss()
    }

    private fun onScrollChanged(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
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
            backgroundColorAnimator.duration = 300
            backgroundColorAnimator.start()
        }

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

    /**
     * Out of stock only warns; in stock goes through addToCart's checks.
     */
    private fun onAddToCartClick(it: View) {
        if (inStockStatus) {
            addToCart()
        } else {
            Toasty.warning(this, resources.getString(R.string.out_stock)).show()
        }
    }

    private fun onStockAlarmClick(it: View) {
        setupStockAlarm()
    }

    /**
     * For a logged-in customer, each tap toggles the favorite once per request. A removal waits
     * for removeFavoriteSuccess to change the state and re-enables the button after two seconds.
     * Adding saves the product locally and marks it at once; the RxBus event or a failure
     * re-enables the button. Guests get the login toast once, and the login screen.
     */
    private fun onFavoriteClick(it: View) {
        if (CustomerValues.isLogin) {
            if (favoriteClickable) {
                favoriteClickable = false
                if (Base_item.favoriteActive) {
                    presenter.removeFavorite(
                        FavoriteData(
                            Base_item.id,
                            "",
                            Base_item.title
                        )
                    )
                    // GlobalScope is not tied to this page, so the delay completes even after the
                    // page closes.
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
            if (!favoriteLoginMessageDisplayed) {
                favoriteLoginMessageDisplayed = true
                Toasty.info(this, getString(
                    R.string.must_login_to_this_feature)).show()
            }
            openLoginActivity()
        }
    }

    /**
     * Shares the product link as plain text, after sending share analytics, when the product has a
     * url. If no app can share it, an error toast shows. A blank url does nothing.
     */
    private fun onShareClick(it: View) {
        if (!this.Base_item.url.isNullOrBlank()) {
            AnalyticsFunctions.shareProduct(ShareProductAnalyticData(Base_item.id, Base_item.title, Base_item.url ?: ""))

            InsiderAnalyticFunctions.productShared(InsiderProductSharedData(
                Base_item.title,
                Base_item.id,
                Base_item.category_name ?: "",
                Base_item.price_sell.addVat(Base_item.vat).toFixedWithFormat(2)
            ))

            val content = "https://$appHost/${Base_item.url}"
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.putExtra(Intent.EXTRA_TEXT, content)
            share.type = "text/plain"
            val shareCount = share.showShareOptions(packageManager)
            if (shareCount > 0) {
                startActivity(share)
            } else {
                Toasty.error(this, resources.getString(R.string.application_not_found_for_share)).show()
            }
        }
    }

    /**
     * Logged-in customers get the price alarm form with the product id, target currency, VAT flag
     * (0 when missing) and the shown price. Guests get the login toast once, and the login screen.
     */
    private fun onPriceAlarmClick(it: View){
        if(CustomerValues.isLogin){
            val addAlarmData = AddAlarmData()

            addAlarmData.productId = Base_item.id
            addAlarmData.currency = Base_item.target_currency
            addAlarmData.vatIncluded = Base_item.display_vat ?: "0"
            addAlarmData.currentPrice = priceSell


            Logger.d("price alarm product \n" +
                    " id: ${Base_item.id}" +
                    " currency : ${Base_item.target_currency}" +
                    " vat_included : ${Base_item.display_vat}")



            supportFragmentManager.addFragment(AddPriceAlarmFragment.newInstance(addAlarmData,this),
                "AddPriceAlarmFragment")
        }else{
            if (!priceAlarmLoginMessageDisplayed) {
                priceAlarmLoginMessageDisplayed = true
                Toasty.info(this, getString(
                    R.string.must_login_to_this_feature)).show()
            }
            openLoginActivity()
        }
    }

    /**
     * Subscribes to the view model results for comments, best sellers, store stock and loading
     * state.
     */
    private fun setObservers() {
        viewModel?.getCommentsResponse?.observe(this) {
            if (it != null && it.success) {
                val result = it
                val commentList = result.list
                if (commentList != null) {
                    // A non-empty list fills the comment block; an empty one shows the
                    // first-comment button instead.
                    if (commentList.isNotEmpty()) {
                        setupCommentsData()

                        // Toplam yorum sayısını göster
                        childBinding?.commentsLinearLayout?.totalCommentTextView?.text =
                            String.format(resources.getString(R.string.parenthetic), result.summary?.totalRecordCount.toString())

                        // English with more than one comment in the list uses the plural word.
                        if (commentList.size > 1 && Locale.getDefault().language == "en") {
                            childBinding?.commentsLinearLayout?.productReviewsCommentCount?.text =
                                result.summary?.totalRecordCount.toString() + " " + resources.getString(R.string.comments)
                        } else {
                            childBinding?.commentsLinearLayout?.productReviewsCommentCount?.text =
                                result.summary?.totalRecordCount.toString() + " " + resources.getString(R.string.comment)
                        }

                        val commentAdapter: BaseQuickAdapter<CommentModel, CommentListAdapter.CustomViewHolder> =
                            CommentListAdapter(commentList.toMutableList(), CommentListAdapterListener(this))
                        // The empty view is the comment item layout. Taps go to onItemClick, which
                        // opens the comments tab.
                        commentAdapter.setEmptyView(
                            DataBindingUtil.inflate<ItemProductDetailCommentBinding>(
                                layoutInflater, R.layout.item_product_detail_comment,
                                childBinding?.commentsLinearLayout?.commentsRecyclerView?.parent as ViewGroup, false
                            ).root
                        )
                        commentAdapter.setOnItemClickListener(this)
                        val mLayoutManager = LinearLayoutManager(this)

                        childBinding?.commentsLinearLayout?.commentsRecyclerView?.apply {
                            setHasFixedSize(true)
                            layoutManager = mLayoutManager
                            adapter = commentAdapter
                        }
                    } else {
                        changeCommentAreaVisibility(View.GONE, View.VISIBLE)
                    }
                }
            } else if (activityRunning) {
                // While the page is running, a failed answer shows the API message in a dialog.
                val dialog = CustomDialog(this)
                dialog.setPositiveButtonText(getString(R.string.ok))
                dialog.setPositiveButtonClick { dialog.dismiss() }
                dialog.setMyTitle(getString(R.string.error))
                dialog.setContent(it?.message.getApiMessage())
                dialog.setCancelable(false)
                dialog.show()
            }
        }

        // Best sellers become one showcase titled best selling products, appended after any
        // others; an empty answer still adds an empty showcase.
        viewModel?.productResponse?.observe(this) { productList ->
            if (activityRunning) {
                val mappedList = ArrayList<ProductDetailShowcaseModel>()
                val list = if (productList == null) {
                    arrayListOf()
                } else {
                    productList.toArrayList() ?: arrayListOf()
                }
                mappedList.add(ProductDetailShowcaseModel(getString(R.string.bestSellingProducts), list, true))
                showcaseList.addAll(mappedList)

                if (showcaseList.isNotEmpty()) {
                    showcaseAdapter?.notifyDataSetChanged()
                } else {
                    Logger.e("productGetResponse Ürün listesi boş. Gizlenecek.")
                    childBinding?.showcaseRecyclerView?.visibility = View.GONE
                }
            }
        }

        // An empty store list shows the no-stock message; otherwise the store dialog opens.
        viewModel?.whichStore?.collectIn(this) { result ->
            result.onSuccess {
                if (it.isEmpty()) {
                    Toasty.info(this@ProductDetailActivity, R.string.no_store_stock, Toast.LENGTH_LONG).show()
                } else {
                    WhichStoreDialog().show(supportFragmentManager, "WhichStoreDialog")
                    Logger.i("Which store response: $it")
                }
            }.onFailure { error ->
                Logger.e("Which store error: $error")
            }
        }

        // The loading flag drives the base screen's loading indicator.
        viewModel?.loading?.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

  /**
   * Writes prices to the page and both sheets. The struck old price shows only when priceSell is
   * below priceNotDiscounted and discount display is on; the discount badge also needs a positive
   * percent and the hide setting set to false. A card discount turns the price into two lines, and
   * a money order percent adds a transfer price.
   */
  private fun setPrice() {
    val mContext = priceSellTextView?.context ?: binding.contentLayout.context

    // For example, a sell price of 80 against 100 shows 100 struck through, while 100 against 100,
    // or discount display 0, shows only the sell price. A missing old price of 0.0 also counts as
    // no discount.
    if (priceSell >= priceNotDiscounted || Base_item.is_display_discounted_active() == "0") {
      //fiyat arasında indirim yok
      //ya da
      //ürün fiyatına müşteri indirimi uygulanıyor ve is_display_discounted_active alanı 0 olarak geliyor
      Logger.d("İndirim gösterme kapalı")
      discountPercentTextView?.visibility = View.GONE
      priceNotDiscountedTextView?.visibility = View.GONE
      variantSelectSizeDialogBinding?.reducedPriceTextView?.visibility = View.GONE
      variantSelectSizeDialogBinding?.reducedPriceFromTheCartTextView?.visibility = View.GONE
      variantSelectColorDialogBinding?.reducedPriceTextView?.visibility = View.GONE
      variantSelectColorDialogBinding?.reducedPriceFromTheCartTextView?.visibility = View.GONE
    } else {
      discountPercentTextView?.visibility = View.VISIBLE
      priceNotDiscountedTextView?.visibility = View.VISIBLE
      variantSelectSizeDialogBinding?.reducedPriceTextView?.visibility = View.VISIBLE
      variantSelectSizeDialogBinding?.reducedPriceFromTheCartTextView?.visibility = View.VISIBLE
      variantSelectColorDialogBinding?.reducedPriceTextView?.visibility = View.VISIBLE
      variantSelectColorDialogBinding?.reducedPriceFromTheCartTextView?.visibility = View.VISIBLE
      Logger.d("İndirim açık.")
      var discountPercent: Int = Base_item.discount_percent
      Logger.d("indirim oranı = $discountPercent")

      if (discountPercent > 0 && InitConstants.hideDiscountPercentView == false) {
        //ürünün fiyatından dolayı indirim oranı yoksa ya da hideDiscountPercentView ile özellikle istenmemişse
        // indirim oranı tablosunu gizliyoruz
        discountPercentTextView?.background = ColorsAndBackgrounds.detailDiscountActiveBackground
        variantSelectSizeDialogBinding?.reducedPriceFromTheCartTextView?.background = ColorsAndBackgrounds.detailDiscountActiveBackground
        variantSelectColorDialogBinding?.reducedPriceFromTheCartTextView?.background = ColorsAndBackgrounds.detailDiscountActiveBackground
        // The badge text has the percent sign before the number and the word on a new line, for
        // example %20 followed by discount.
        val discountPercentToShow: String = "%$discountPercent\n" + getString(R.string.discount)
        Log.d("TAG", "setPrice:123123 $discountPercent ")
        discountPercentTextView?.text = discountPercentToShow
        variantSelectSizeDialogBinding?.reducedPriceFromTheCartTextView?.text = discountPercentToShow
        variantSelectColorDialogBinding?.reducedPriceFromTheCartTextView?.text = discountPercentToShow
      } else {
        discountPercentTextView?.visibility = View.GONE
        variantSelectSizeDialogBinding?.reducedPriceFromTheCartTextView?.visibility = View.GONE
        variantSelectColorDialogBinding?.reducedPriceFromTheCartTextView?.visibility = View.GONE
      }
      val priceNotDiscountedText = priceNotDiscounted.preparePriceText(Base_item.target_currency, false, mContext)
      variantSelectSizeDialogBinding?.reducedPriceTextView?.text = priceNotDiscountedText
      variantSelectSizeDialogBinding?.reducedPriceTextView?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
      variantSelectColorDialogBinding?.reducedPriceTextView?.text = priceNotDiscountedText
      variantSelectColorDialogBinding?.reducedPriceTextView?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
      // One app shows the product's own old price, formatted with showVatWord, and hides it when
      // it is not above the sell price.
      if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Pelagos)) {
        if (Base_item.price_not_discounted > Base_item.price_sell) {
          priceNotDiscountedTextView?.text =
            Base_item.price_not_discounted.preparePriceText(Base_item.target_currency, showVatWord, mContext)
        } else {
          priceNotDiscountedTextView?.visibility = View.GONE
        }
      } else {
        Log.d("TAG", "setPrice:123123 $priceNotDiscountedText ")
        priceNotDiscountedTextView?.text = priceNotDiscountedText
      }
      priceNotDiscountedTextView?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
    }

    // Display products show no sell price text.
    val priceSellTitle = if (Base_item.is_display_product() == "1") {
      ""
    } else {
      priceSell.preparePriceText(Base_item.target_currency, showVatWord, mContext)
    }
    // With a card discount, cash and card prices show on two lines, and the card price is
    // priceSell less the percent; for example 150 with 20 gives 120. The struck price is hidden in
    // this layout.
    if ((InitConstants.creditCardSpecialDiscount ?: 0.0) > 0.0) {
      //nakit fiyat ya da havale fiyatı hesaplarken yaptığımız indirim sadece 1 kez uygulanmalı. o yüzden bir değişken oluşturup buna
      // indirimli fiyatını eşitliyoruz, hesaplamada buna bakıyoruz
      val discountedPriceSell =
        (priceSell) - (InitConstants.creditCardSpecialDiscount
          ?: 0.0) * (priceSell) / 100
      val specialDiscountedPriceSellTitle =
        discountedPriceSell.toDouble().preparePriceText(Base_item.target_currency, false, mContext)
      val finalHtml: Spanned?
      val html: String =
        "<p>COD: $priceSellTitle<br><font color='#e56b4e'><b>CC\u00a0\u00a0 : $specialDiscountedPriceSellTitle<b></font></p>"

      priceSellTextView?.maxLines = 2
      priceSellTextView?.typeface = Typeface.DEFAULT
      priceNotDiscountedTextView?.visibility = View.GONE
      variantSelectSizeDialogBinding?.priceTextView?.maxLines = 2
      variantSelectSizeDialogBinding?.priceTextView?.typeface = Typeface.DEFAULT
      variantSelectSizeDialogBinding?.reducedPriceTextView?.visibility = View.GONE
      variantSelectColorDialogBinding?.priceTextView?.maxLines = 2
      variantSelectColorDialogBinding?.priceTextView?.typeface = Typeface.DEFAULT
      variantSelectColorDialogBinding?.reducedPriceTextView?.visibility = View.GONE

      finalHtml = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
      } else {
        Html.fromHtml(html)
      }
      Log.d(TAG, "setPrice:123 $finalHtml")
      priceSellTextView?.text = finalHtml
      variantSelectSizeDialogBinding?.priceTextView?.text = finalHtml
      variantSelectColorDialogBinding?.priceTextView?.text = finalHtml
    } else {
      Log.d(TAG, "setPrice:1234 $priceSellTitle")
      priceSellTextView?.text = priceSellTitle
      variantSelectSizeDialogBinding?.priceTextView?.text = priceSellTitle
      variantSelectColorDialogBinding?.priceTextView?.text = priceSellTitle
    }

    // No money order percent means no transfer price.
    if (Base_item.money_order_percent == 0.0) {
      return
    }

    //Havale fiyatı
    setRemittanceTransfer(Base_item.money_order_percent)
  }

  private fun setRemittanceTransfer(percent: Double) {
    //bize gelen percent değeri eğer 25 ise bu bize temel fiyatın üstüne %25 ekleyerek fiyat döndürüyor
    //diğer bir deyişle havale fiyatı bulmak için önce x = priceSell * percent / 100 i bulmamız gerekiyor. daha sonra bunu
    // priceSell ile topluyoruz
    val remittancePrice = priceSell + (priceSell * percent / 100)
    val priceText = remittancePrice.preparePriceText(Base_item.target_currency, showVatWord, this)
    childBinding?.remittancePriceTV?.text = priceText
    // The percent is truncated to an int; a negative one such as -5 reads %5 followed by the
    // discount word.
    val moneyOrderPercentString = "${percent.toInt()}"
    if (moneyOrderPercentString.contains("-")) {
      childBinding?.remittanceDiscountPercentageTV?.text = moneyOrderPercentString.replace("-", "%") + " " + getString(R.string.discount)
    } else if (moneyOrderPercentString.contains("+")) {
      childBinding?.remittanceDiscountPercentageTV?.gone()
    }
    childBinding?.remittanceLL?.show()
  }

    /**
     * Every subscription goes into compositeDisposable, which clears them when the activity is
     * destroyed; the delivery-area one is added only with location-based shipping.
     */
    private fun setRxListeners() {
        addToComposite(rxFavoriteStateChangeListener())
        addToComposite(rxLoginStatusChange())
        if (CustomerValues.isActiveLocationBasedShipping) {
            addToComposite(rxUpdateDeliveryAddressArea())
        }
    }

    /**
     * Shows the showcase-variant block: the title from the setting, a products request with its
     * parameters, and, when any parameter resolved, a collector that shows either the title or a
     * dynamic price with the first product's image and capacity list. No setting, no resolved
     * parameters or a failed result hides the block.
     */
    private fun setShowcaseVariant() {
        if (InitConstants.detailShowcaseVariantActive) {
            val variant = InitConstants.productDetailShowcaseSetting?.variant

            // Falls back to the block below when there is no variant setting
            // or when the showcase container could not be hidden
            variant?.let {
                val title = variant.translation?.localeValue?.title ?: ""

                if (title.isNotEmpty()) {
                    childBinding?.showcaseVariantTitle?.visibility = View.VISIBLE
                    childBinding?.showcaseVariantTitle?.text = title
                    childBinding?.showcaseVariantColorLine?.visibility = View.VISIBLE
                    childBinding?.showcaseVariantCount?.visibility = View.VISIBLE
                } else {
                    childBinding?.showcaseVariantTitle?.visibility = View.GONE
                    childBinding?.showcaseVariantCount?.visibility = View.GONE
                    childBinding?.showcaseVariantColorLine?.visibility = View.GONE
                }

                // The product id is sent only when the setting asks for it. Parameters starting
                // with $ come from the product, and empty values are left out.
                val addProductId = if (variant.addProductId == true) Base_item.id else ""
                val specsHashMap = hashMapOf<String, CharSequence>()

                variant.parameters?.forEach { param ->
                    param.value?.toString()?.let { value ->
                        val formattedValue = showcaseParameter(value)

                        if (!formattedValue.isNullOrEmpty()) {
                            specsHashMap[param.key ?: "boş"] = formattedValue
                        }
                    }
                }

                viewModel?.getProducts(addProductId, specsHashMap)

                // Only a request with at least one resolved parameter is followed; otherwise the
                // block hides.
                if (specsHashMap.values.isNotEmpty()) {

                    lifecycleScope.launch {
                        viewModel?.productResult?.collect { result ->
                            val binding = childBinding ?: return@collect
                            when (val productResult = result) {
                                is ProductResult.Success -> {
                                    val products = productResult.products
                                    // The dynamic price shows only when the setting's price is
                                    // active and the result does not turn the lowest price off;
                                    // otherwise the title shows.
                                    val variantVisible = when {
                                        !variant.priceActive.value -> {
                                            // price false, title true
                                            binding.showcaseVariantTitleD.isVisible = true
                                            binding.richBar.dynamicPrice.isVisible = false
                                            false
                                        }

                                        productResult.params?.variantLowestPriceActive == false -> {
                                            // price true, lowest false
                                            binding.showcaseVariantTitleD.isVisible = true
                                            binding.richBar.dynamicPrice.isVisible = false
                                            false
                                        }

                                        else -> {
                                            binding.showcaseVariantTitleD.isVisible = false
                                            binding.richBar.dynamicPrice.isVisible = true
                                            true
                                        }
                                    }

                                    // Update showcase variant title
                                    binding.showcaseVariantTitle.text = title

                                    // Variant count is shown only when products exist
                                    binding.showcaseVariantCount.isVisible = products.isNotEmpty()

                                    // With products and a visible price, the first product's price
                                    // and currency go on the rich bar, its first image shows, and
                                    // the count opens the capacity list.
                                    when {
                                        (products.isNotEmpty() && variant.priceActive.value && variantVisible) -> {
                                            // price info
                                            val price = products[0].amount_other
                                            val currency = products[0].currency_name ?: ""
                                            val symbol = Constants.NumberFormat.format(price)
                                            binding.richBar.productDynamicPrice.text = "$symbol $currency"


                                            binding.showcaseProductImg.isVisible = true
                                            val firstImage = products.getOrNull(0)?.images?.firstOrNull()
                                            if (InitConstants.imageLoader) {
                                                GeneralValues.loadImage(
                                                    url = firstImage,
                                                    imageView = binding.showcaseProductImg,
                                                    itemImageSize = ItemImageSize.Product
                                                )
                                            } else if (!firstImage.isNullOrEmpty()) {
                                                ImageStore.getInstance()
                                                    .load(firstImage)
                                                    .load(binding.showcaseProductImg)
                                            }

                                            binding.showcaseVariantCount.isVisible = price != null && price > 1
                                            binding.showcaseVariantCount.setOnClickListener(null)
                                            binding.showcaseVariantCount.setOnClickListener { view ->
                                                showCapacityListDialog(products)
                                            }
                                        }

                                        (products.isNotEmpty() && !variant.priceActive.value) -> {
                                            binding.showcaseProductImg.isVisible = false

                                            binding.showcaseVariantCount.isVisible = false
                                            binding.showcaseVariantCount.setOnClickListener(null)
                                        }

                                        else -> {
                                            binding.showcaseProductImg.isVisible = false
                                            binding.richBar.dynamicPrice.isVisible = false

                                            binding.showcaseVariantCount.isVisible = false
                                            binding.showcaseVariantCount.setOnClickListener(null)
                                        }
                                    }
                                }

                                else -> {
                                    binding.showcaseVariantRecyclerview.adapter = null
                                    binding.showcaseVariantContainer.visibility = View.GONE
                                }
                            }
                        }
                    }
                } else {
                    childBinding?.showcaseVariantRecyclerview?.adapter = null
                    childBinding?.showcaseVariantContainer?.let { container ->
                        container.visibility = View.GONE
                    }
                }
            } ?: run {
                Logger.d("showcase variant gösterme özelliği açık ama variant settings null")
                childBinding?.showcaseVariantRecyclerview?.adapter = null
                childBinding?.showcaseVariantContainer?.visibility = View.GONE
            }
        } else {
            Logger.d("showcase variant gösterme özelliği kapalı. showcase variant gizlenecek.")
            childBinding?.showcaseVariantRecyclerview?.adapter = null
            childBinding?.showcaseVariantContainer?.visibility = View.GONE
        }
    }

    /**
     * The stock alarm button shows only for products that cannot be bought, and only when its
     * position is not hide.
     */
    private fun setStockAlarmContainerVisibility(isExist: Boolean) {
        childBinding?.richBar?.addStockAlarmContainer?.isVisible =
            (Config.stockAlarmTagDetailPosition() != TagPosition.hide) && !isExist
    }

    /**
     * Quantity titles use the product's stock unit, or the default text when the unit is empty.
     */
    private fun setStockUnitTitle() {
        if (Base_item.stock_unit.isNullOrEmpty()) {
            childBinding?.productQuantityTitleTextView?.text = resources.getString(R.string.default_stock_unit)
            productQuantityDialogBinding?.selectQuantityTitleTextView?.text =
                resources.getString(R.string.default_stock_unit)
        }else{
            childBinding?.productQuantityTitleTextView?.text = Base_item.stock_unit
            productQuantityDialogBinding?.selectQuantityTitleTextView?.text =
                Base_item.stock_unit
        }
    }

    /**
     * Sizes the image pager. Clothing apps use height = width / ratio. The ratio is image_ratio
     * raised to minImageRatio when below it; it applies only to ratios below 1, or in one app
     * always, and otherwise the ratio is 1. For example, 1080 px wide at 0.75 gives 1440 px. Other
     * app types get a square pager.
     */
    private fun setViewPagerSize() {

        val ratio: Float?
        if (ApplicationsManager.appConfig().appType == ApplicationsManager.AppType.Clothing) {

            ratio =
                if (Base_item.image_ratio < 1f || ApplicationsManager.appConfig().appName == ApplicationsManager.AppName.Sertex) {
                    // For example, image_ratio 0.5 with minImageRatio 0.66 uses 0.66; a null
                    // minimum compares against 0.
                    if (Base_item.image_ratio < InitConstants.minImageRatio ?: 0f) {
                        InitConstants.minImageRatio
                    } else Base_item.image_ratio
                } else {
                    1f
                }
            childBinding?.viewPager?.layoutParams?.width = Toolkt.screenWidth
            childBinding?.viewPager?.layoutParams?.height = (Toolkt.screenWidth / (ratio ?: 0f)).toInt()
        } else {
            childBinding?.viewPager?.setLayoutParams(
                ConstraintLayout.LayoutParams(
                    Toolkt.screenWidth,
                    Toolkt.screenWidth
                )
            )
        }
    }

    /**
     * Builds the view state that does not depend on the product: tag positions, the price bar
     * choice, colours, RTL price alignment, the showcase list and the three bottom sheets. It must
     * run before setListeners and before any product is shown, since both use what it creates.
     */
    private fun setViews() {
        setCustomActionBar("", false)
        // Hidden positions hide the rich bar buttons, and the price alarm button shows only in the
        // rich bar position.
        if (Config.favoriteTagDetailPosition() == TagPosition.hide) {
            childBinding?.richBar?.addFavoriteContainer?.visibility = View.GONE
            childBinding?.favoriteButtonOnToolbar?.visibility = View.GONE
        }
        if (Config.shareTagDetailPosition() == TagPosition.hide) {
            childBinding?.richBar?.shareContainer?.visibility = View.GONE
        }
        if (Config.priceAlarmTagDetailPosition() == TagPosition.rich_bar) {
            childBinding?.richBar?.addPriceAlarmContainer?.visibility = View.VISIBLE
        }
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
            childBinding?.priceBar?.root?.visibility = View.GONE
            discountPercentTextView = childBinding?.priceBarWithCount?.discountPercent
            priceNotDiscountedTextView = childBinding?.priceBarWithCount?.priceNotDiscounted
            priceSellTextView = childBinding?.priceBarWithCount?.priceSell
            addToCartLinearButton = childBinding?.priceBarWithCount?.addToCart
            addToCartTextView = childBinding?.priceBarWithCount?.addToCartTextview
        } else {
            childBinding?.priceBarWithCount?.root?.visibility = View.GONE
            discountPercentTextView = childBinding?.priceBar?.discountPercent
            priceNotDiscountedTextView = childBinding?.priceBar?.priceNotDiscounted
            priceSellTextView = childBinding?.priceBar?.priceSell
            addToCartLinearButton = childBinding?.priceBar?.addToCart
            addToCartTextView = childBinding?.priceBar?.addToCartTextview
        }
        addToCartLinearButton?.background = ColorsAndBackgrounds.detailAddToCartBackground
        priceSellTextView?.setTextColor(ColorsAndBackgrounds.appMainColor)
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
        // Auto-sizes the add-to-cart label between 14 and 16 sp on API 26 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addToCartTextView?.setAutoSizeTextTypeUniformWithConfiguration(
                14,
                16,
                1,
                TypedValue.COMPLEX_UNIT_SP
            )
        }
        InitConstants.appVariables?.document_info?.let {
            childBinding?.buttonOpenDocument?.text = it.getLocaleValue()
        }
        // The showcase list is set up only when some showcase source is enabled. Nested scrolling
        // is off, so the page scrolls it.
        if (InitConstants.detailShowcaseListActive || CustomerValues.segmentifyProductPageWidgetEnabled || CustomerValues.insiderSmartRecommendationProductPageWidgetEnabled) {
            val manager = LinearLayoutManager(this)
            childBinding?.showcaseRecyclerView?.setHasFixedSize(true)
            childBinding?.showcaseRecyclerView?.layoutManager = manager
            childBinding?.showcaseRecyclerView?.adapter = showcaseAdapter
            childBinding?.showcaseRecyclerView?.isNestedScrollingEnabled = false
        } else {
            Logger.d("Detail showcase list pasif ve segmentify listesi de kullanılmıyor. Gizlenecek..")
            childBinding?.showcaseRecyclerView?.visibility = View.GONE
        }
        // Sheet bindings are inflated without a parent; setupFirstVariantData and
        // setupSecondVariantData set them as the sheets' content when opening them.
        variantSelectSizeDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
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
        productQuantityDialog = BottomSheetDialog(this)
        productQuantityDialogBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.fragment_product_quantity_dialog, null, false)
        // The quantity sheet shows the price without VAT: card's priceSell minus its tax. For
        // example, 120 with 20 percent VAT shows 100.
        childBinding?.selectProductQuantityLinearLayout?.setOnClickListener {
            val lessTax = card?.priceSell?.minus((card?.tax ?: 0.0))
            productQuantityDialogBinding?.orderPriceTextView?.text = lessTax.priceFormat()
            productQuantityDialog?.show()
        }
        productQuantityDialogBinding?.dismissTheDialogLinearLayout?.setOnClickListener {
            productQuantityDialog?.dismiss()
        }
        // Sets the special-discount web view's initial scale to 170 percent.
        childBinding?.priceBar?.specialDiscountInTheCartWebView?.setInitialScale(
            (170))
    }

    /**
     * Fills the comment summary: colours, the brand when enabled, the title, the small image and
     * the rank.
     */
    private fun setupCommentsData() {
        changeCommentAreaVisibility(View.VISIBLE, View.GONE)

        childBinding?.commentsLinearLayout?.seeAllCommentsImageView?.setColorFilter(ColorsAndBackgrounds.appMainColor)
        childBinding?.commentsLinearLayout?.seeAllTextView?.setTextColor(ColorsAndBackgrounds.appMainColor)
        childBinding?.commentsLinearLayout?.totalCommentTextView?.setTextColor(ColorsAndBackgrounds.appMainColor)
        childBinding?.viewMore?.setTextColor(ColorsAndBackgrounds.appMainColor)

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
        // A rank whose text is three characters long, such as 5.0 from a comment_rank of 100, is
        // shown as is; longer values are cut to one digit after the comma by toDigitAfterComma.
        if (tempCommentRank.toString().length == 3) {
            childBinding?.commentsLinearLayout?.commentRankTextView?.text = "$tempCommentRank".replace(",", ".")
        } else {
            childBinding?.commentsLinearLayout?.commentRankTextView?.text = tempCommentRank.toDigitAfterComma(1).replace(",", ".")
        }

        childBinding?.commentsLinearLayout?.commentRankImageView?.setColorFilter(ColorsAndBackgrounds.commentStarColor)

    }

    /**
     * Prepares and opens the color sheet, which lists second-level variants. It clears the error,
     * sets colours, labels the confirm button add to cart or select according to
     * isAddToCartForVariant, shows the brand and title, and opens at full screen height.
     */
    private fun setupFirstVariantData() {
        variantSelectColorDialogBinding?.selectColorErrorMessageTextView?.visibility = View.GONE

        variantSelectColorDialogBinding?.notifyMeButton?.strokeColor = ColorStateList.valueOf(ColorsAndBackgrounds.appMainColor)
        variantSelectColorDialogBinding?.priceTextView?.setTextColor(ColorsAndBackgrounds.appMainColor)

        if (isAddToCartForVariant) {
            variantSelectColorDialogBinding?.addToCartMaterialButton?.text = resources.getText(R.string.add_to_cart)
        } else {
            variantSelectColorDialogBinding?.addToCartMaterialButton?.text = resources.getText(R.string.select)
        }

        variantSelectColorDialogBinding?.addToCartMaterialButton?.setBackgroundColor(ColorsAndBackgrounds.detailAddtoCartColor)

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

        variantSelectColorDialogBinding?.root?.let {
            variantSelectColorDialog?.setContentView(it)
            // open the sheet at full screen height
            variantSelectColorDialog?.behavior?.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            variantSelectColorDialog?.show()
        }
    }

    /**
     * For a deal with the counter on, a future end date starts the countdown for the remaining
     * milliseconds, and a past or unparseable one shows the missed message with the end date.
     * Every other state hides the counter.
     */
    private fun setupOpportunityCounter() {
        if (Base_item.deal == 1 && InitConstants.showOpportunityCounter) {
            childBinding?.opportunityCounterParentLayout?.visibility = View.VISIBLE
            // sdf must be initialised before this point. A deal_end_date not in its pattern counts
            // as passed.
            val finishDate: Date? = try { sdf.parse(Base_item.deal_end_date) } catch (e: ParseException) { null }
            if (finishDate != null && Date().before(finishDate)) {
                childBinding?.opportunityCounterLayout?.visibility = View.VISIBLE
                childBinding?.missedTheOpportunityLayout?.visibility = View.GONE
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
     * Replaces the quantity list's adapter and layout manager over productQuantityData, sets the
     * unit title and loads the first page. Callers that want a fresh list clear
     * productQuantityData first.
     */
    private fun setupProductQuantityAdapter() {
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

    /**
     * Prepares and opens the size sheet, which lists first-level variants, in the same way as
     * setupFirstVariantData. It also shows the image the pager last reported, or the small product
     * image.
     */
    private fun setupSecondVariantData() {
        variantSelectSizeDialogBinding?.selectSizeErrorMessageTextView?.visibility = View.GONE
        variantSelectSizeDialogBinding?.notifyMeButton?.strokeColor =
            ColorStateList.valueOf(ColorsAndBackgrounds.appMainColor)
        variantSelectSizeDialogBinding?.priceTextView?.setTextColor(ColorsAndBackgrounds.appMainColor)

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
        // The small image must exist for any image to load, even when the pager's image is the one
        // shown.
        Base_item.image?.small?.let { smallImage ->
            variantSelectSizeDialogBinding?.productImageView?.let { imageView ->
                imageView.loadUrl(selectedImageUrl ?: smallImage)
            }
        }
        variantSelectSizeDialogBinding?.root?.let {
            variantSelectSizeDialog?.setContentView(it)
            variantSelectSizeDialog?.behavior?.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            variantSelectSizeDialog?.show()
        }

    }

    /**
     * With the alarm hidden or unconfigured, nothing happens. Logged-in customers get an alarm for
     * the product and the current variantId; guests get the login toast once, and the login
     * screen.
     */
    private fun setupStockAlarm() {
        when (InitConstants.stockAlarmData?.positionDetail) {
            null, "hide" -> {

            }
            else -> {
                if (CustomerValues.isLogin) {
                    val data = AddAlarmData().apply {
                        productId = Base_item.id
                        subProductId = variantId
                    }
                    lifecycleScope.launch { addStockAlarmPresenter.addStockAlarm(data) }
                } else {
                    if (!stockAlarmLoginMessageDisplayed) {
                        stockAlarmLoginMessageDisplayed = true
                        Toasty.info(this, getString(R.string.must_login_to_this_feature)).show()
                    }
                    openLoginActivity()
                }
            }
        }
    }

    /**
     * Styles notify-me as a plain stock-out label with white text. A configured colour gives a
     * filled background without stroke; without one, the button keeps a 2 px stroke.
     */
    private fun setupStockOutTagDataColor() {
        val color = InitConstants.stockOutTagData?.color

        variantSelectSizeDialogBinding?.notifyMeButton?.strokeWidth = 0
        variantSelectColorDialogBinding?.notifyMeButton?.strokeWidth = 0

        variantSelectSizeDialogBinding?.notifyMeButton?.setTextColor(Color.WHITE)
        variantSelectColorDialogBinding?.notifyMeButton?.setTextColor(Color.WHITE)

        color?.let {
            variantSelectSizeDialogBinding?.notifyMeButton?.setBackgroundColor(Color.parseColor(it.addSharp()))
            variantSelectColorDialogBinding?.notifyMeButton?.setBackgroundColor(Color.parseColor(it.addSharp()))
        }

        if (color == null) {
            variantSelectSizeDialogBinding?.notifyMeButton?.strokeWidth = 2
            variantSelectColorDialogBinding?.notifyMeButton?.strokeWidth = 2
        }
    }

    /**
     * Reveals the personalization list with a fall-down layout animation.
     */
    private fun showCheckBox() {
        val controller =
            AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down)

        childBinding?.rvPersonalization?.layoutAnimation = controller
        childBinding?.rvPersonalization?.visibility = View.VISIBLE
        isPersonalizationCheckBox = true





    }

    /**
     * Values starting with $ name a product field: $category_id gives the product's category id
     * and $related_products_ids1 its first related ids. Unknown names and missing values give an
     * empty string, and all other values pass through unchanged.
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
        countDownTimer = downCounterTimer(remainingTime, this).start()
    }

    private fun tryAgainLoad() {
        hideLoading()

        this.alertDialog(
            activityRunning
        ) {
            lifecycleScope.launch { tryAgainLoad() }
        }
    }

    /**
     * Offers a retry of the gallery pick, with the network or generic error text; nothing shows
     * once the page has stopped.
     */
    internal fun tryAgainPickImage() {
        if (!activityRunning) return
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

        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Reprices for a variant. A null price does nothing; 0.0 uses the product's own prices; any
     * other value uses the variant's price and its old price (0.0 when missing). setPrice then
     * writes the result.
     */
    private fun updatePriceForVariant(
        productPrice: Double?,
        priceNoneDiscounted: Double?
    ) {
        if (productPrice == null) return

        if (productPrice == 0.0) {
            calculateProductSellPrice(
                sell_price_unformatted = Base_item.price_sell,
                old_sell_price = Base_item.price_buy,
                sellPriceDiscountedPrice = Base_item.price_not_discounted
            )
        } else {
            calculateProductSellPrice(
                sell_price_unformatted = productPrice,
                old_sell_price = productPrice,
                sellPriceDiscountedPrice = priceNoneDiscounted ?: 0.0
            )
        }
        setPrice()
    }

    /**
     * Shows the current quantity on the page and empties the quantity list adapter, so it is
     * refilled for the new choice.
     */
    private fun updateQuantityData() {
        childBinding?.productQuantityTextView?.text =
            productCount.toFixed(2).productDecimalFormat()

        mProductQuantityDialogAdapter?.updateData(ArrayList())
    }

    /**
     * Reports the view, and shows how many people are looking once that count reaches the
     * configured threshold viewsProducts.
     */
    private fun viewsCounter(productId: String) {
        viewModel?.viewCounter(productId, true)
        childBinding?.viewerCount?.setTextColor(ColorsAndBackgrounds.getAppMainColor())
        viewModel?.viewCounter?.collectIn(this) {
            if (InitConstants.viewsProducts <= it) {
                childBinding?.viewsProductLL?.show()
                childBinding?.viewerCount?.text = resources.getString(R.string.looking_product, it)
            }
        }
    }

    /**
     * Shows the store availability row only when the feature is both enabled and licensed. A tap
     * queries stores by product code. A variant product needs both levels first: otherwise the
     * missing sheet opens in choose mode with a hint, and with both chosen the query adds the
     * second-level code matched by variantId.
     */
    private fun whichStoreAvailable() {
        if (!(InitConstants.whichStoreAvailableEnabled && InitConstants.whichStoreAvailableLicence)) {
            return
        }

        childBinding?.whichStoreAvailableContainer?.show()
        childBinding?.includeWhichStore?.badgeIcon?.imageTintList =
            ColorStateList.valueOf(ColorsAndBackgrounds.getAppMainColor())
        childBinding?.includeWhichStore?.arrow?.imageTintList =
            ColorStateList.valueOf(ColorsAndBackgrounds.getAppMainColor())
        childBinding?.includeWhichStore?.subtitle?.setTextColor(
            ColorStateList.valueOf(ColorsAndBackgrounds.getAppMainColor())
        )

        childBinding?.includeWhichStore?.whichStoreContainer?.setOnClickListener {
            if (!hasVariant) {
                viewModel?.whichStore(Base_item.product_code ?: "", null)
            } else {
                if (!variant1Selected || !variant2Selected) {
                    isAddToCartForVariant = false
                    if (!variant1Selected && !variant2Selected) {
                        setupSecondVariantData()
                    } else {
                        if (!variant1Selected)
                            setupSecondVariantData()
                        if (!variant2Selected)
                            setupFirstVariantData()
                    }
                    scrollViewScrolltoPosition(
                        (childBinding?.productTitleBar?.height ?: 0) + (childBinding?.pictureContainer?.height ?: 0)
                    )
                    lifecycleScope.launch(Dispatchers.Main.immediate) {
                        whichStoreAvailableBlock(this@ProductDetailActivity)
                    }
                } else {
                    val variant2List =
                        Base_item.variantFeature2List.firstOrNull { it.id == variantId }

                    Base_item.has_variant?.toInt()?.let {
                        viewModel?.whichStore(Base_item.product_code ?: "", variant2List?.wsCode)
                    }
                }
            }
        }
    }

    /**
     * Lets the favorite button be tapped again.
     */
    override fun addFavoriteFailed(data: FavoriteData, message: String) {
        Logger.d("addFavoriteFailed  : $message  data  : $data")
        favoriteClickable = true
    }

    /**
     * Broadcasts the new state, which also re-enables the button through the Rx listener, and
     * reports the favorite to analytics with the VAT-inclusive price.
     */
    override fun addFavoriteSuccess(data: FavoriteData, message: String, item: ProductItem) {
        Logger.d("addFavoriteSuccess product : $item  data  : $data ")

        rxChangeFavoriteState(true)
        InsiderAnalyticFunctions.addToFavorite(
            item.id,
            item.title,
            item.variant_name ?: "",
            item.category_id ?: "",
            item.category_name ?: "",
            Tool.addVat(item.price_sell, item.vat).toFixedWithFormat()
        )
    }

    override fun addToCartFailed(data: AddCartData, message: String, errorCode: String) {
        Toasty.error(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Publishes the new cart count and whether to offer going to the cart, then reports the add.
     */
    override fun addToCartSuccess(data: AddCartData, cartCount: Double, message: String, willShowGoCartDialog: Boolean) {
        RxBus.publish(Events.CartCountChanged(CartCountChangeData(cartCount, willShowGoCartDialog)))
        itemAddedToCart()
    }

    override fun hideProgress() {
        hideLoading()
    }

    override fun loadProductError(message: String) {
        Logger.d("Ürün yüklerken servise bağlanılamadı.")
        tryAgainLoad()
    }

    override fun loadProductFailed(message: String) {
        Logger.d("Ürün yükleme başarısız oldu")
        childBinding?.emptyLayout?.visibility = View.VISIBLE
        tryAgainLoad()
    }

    override fun loadProductNullData() {
        Logger.d("ürün bulunamadı. Data null döndü.")
        productNotFound()
    }

    /**
     * Stores a newly loaded product and derives per-product state before Run fills the page.
     */
    @SuppressLint("SetTextI18n")
    override fun loadProductSuccess(product: ProductItem, filterList: MutableList<ProductDetailFilterItem>?) {
        // Old variant, image and price state must be cleared before anything new is stored.
        setDefaultValue()
        Base_item = product
        if (InitConstants.viewsProducts>0) viewsCounter(Base_item.id)
        //favorite and stock alarm state
        viewModel?.let {
            // The favorite record sets the stock alarm state (an alarm, or a price-change
            // notification id) and the price alarm state.
            it.isFavorite(Base_item.id)?.observe(this) { model: FavoriteModel? ->
                Base_item.stockAlarmActive = (model != null && (model.alarmMe == 1 || !model.priceChangeNotificationId.isNullOrEmpty())) //stock alarm
                Base_item.priceAlarmActive = (model != null && model.priceAlarm == 1) //price alarm
            }
        }
        setAskStore()
        setShowcaseVariant()
        this.filterList.clear()
        if (filterList != null) this.filterList.addAll(filterList)
        // Filters that have displayActive are kept when it is not 0; filters without it are kept
        // when priceActive is not 0.
        this.filterList.removeAll { defaultItem: ProductDetailFilterItem ->
            if(defaultItem.displayActive!=null){
                return@removeAll defaultItem.displayActive == 0
            }else {
                return@removeAll defaultItem.priceActive == 0
            }
        }
        Logger.d("favorite -> " + Base_item.favoriteActive  + " ${product.title} : ");
        // Binds the product to the layout before the fields below are derived.
        childBinding?.setData(Base_item)
        product_id = Base_item.id
        hasVariant = Base_item.has_variant == "1"
        // VAT is shown when display_vat is "1", and always in one app.
        displayVat = Base_item.display_vat == "1" || ApplicationsManager.appConfig().appName == ApplicationsManager.AppName.VipBrands
        // A launch intent carrying a count extra for this same product starts at 1; otherwise the
        // quantity starts at the product's minimum.
        productCount = if (intent.extras != null && (intent.extras!!.containsKey("count") && intentProductId == product_id)) 1.0 else Base_item.min_order_count
        stock = Base_item.stock
        minOrderCount = Base_item.min_order_count
        // A stock-unit setting matching the product's unit overrides the minimum, using 1.0 when
        // that setting has none.
        InitConstants.productMinOrderCountSettings?.firstOrNull {
            it?.stock_unit_id == product.stock_unit_id
        }.let {
            if (it!=null) {
                Logger.d("stock_unit_id aynı. minOrderCount Override edilecek. : ${it.min_order_count}")
                minOrderCount = it.min_order_count ?: 1.0
            }
        }

        stockIncrement = Base_item.stock_increment

        setViewPagerSize()
        if (personalizationData == null) personalizationData = Base_item.personalization
        // Variants need both the flag and a non-empty list; an empty list turns hasVariant off.
        if (hasVariant) {
            variantList = Base_item.variants ?: arrayListOf()
            hasVariant = variantList?.isNotEmpty()==true
        }
        // Catalog products show their attributes. Others show up to three filters, with the full
        // list behind a button that appears only when there are more than three.
        if(product.is_catalog() == "1"){
            this.getProductAttributes()
        }else{
            if(this.filterList.isNotEmpty() && !InitConstants.hideProductDetailFilter){
                Base_item.featuresContainerActive = true
                childBinding?.buttonOpenFilter?.isGone = this.filterList.size<=3
                val dataCount=if(this.filterList.size<3) this.filterList.size else 3
                val firstList= ArrayList(this.filterList.take(kotlin.math.min(this.filterList.size,dataCount)))
                val mProductDetailFilterAdapter = ProductDetailFilterAdapter(firstList)
                val layoutManager = LinearLayoutManager(this)
                childBinding?.recyclerViewProductFilter?.apply {
                    setHasFixedSize(true)
                    this.layoutManager = layoutManager
                    adapter = mProductDetailFilterAdapter
                }
                childBinding?.buttonOpenFilter?.setOnClickListener {
                    if (!canOpenFragment()) return@setOnClickListener
                    FiltersDialogFragment.newInstance(ArrayList(this@ProductDetailActivity.filterList))
                        .show(this@ProductDetailActivity.supportFragmentManager, "FiltersDialogFragment")
                }
            }else{
                this.filterList.clear()
                Base_item.featuresContainerActive = false
            }
        }

        getComments()
        getARModel()
        productGet()

        // stock limit check
        currentStockCount = Base_item.stock
        // Run must come after the fields above, since it reads them.
        Run(Base_item)
        //last view product
        val lastViewedProductsModel = Base_item.toLastViewedProductsModel()
        // The last-viewed record is written on GlobalScope, outside this page's lifecycle.
        GlobalScope.launch {
            AppDataBase.getInstance(this@ProductDetailActivity).lastViewedProductsDaoAccess()
                .insertOrUpdate(lastViewedProductsModel)
        }

        //running out of stock
        if (Base_item.isReallyInStock(InitConstants.stockBelowZero) && Base_item.stock<=InitConstants.productRunningOutCount) {
            // The running-out label shows for in-stock products at or below
            // productRunningOutCount.
            childBinding?.productRunningOutLinearLayout?.visibility = View.VISIBLE
        } else {
            childBinding?.productRunningOutLinearLayout?.visibility = View.GONE
        }
        childBinding?.productQuantityTextView?.text = minOrderCount.toFixed(2).productDecimalFormat()
        setStockUnitTitle()
        // The special in-cart discount is filled into whichever price bar is shown, and in two
        // apps its result decides whether the sell price is struck through.
        val hasSpecialPrice: Boolean = if(InitConstants.showAmountChange){
            Base_item.showNumeric1Price(this, childBinding?.priceBarWithCount?.specialDiscountInTheCartWebView,
                childBinding?.priceBarWithCount?.specialDiscountInTheCartLinearLayout)
        }else{
            Base_item.showNumeric1Price(this, childBinding?.priceBar?.specialDiscountInTheCartWebView,
                childBinding?.priceBar?.specialDiscountInTheCartLinearLayout)
        }
        if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.ModaSelvim)|| ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Zulays)) {
            if(hasSpecialPrice){
                priceSellTextView?.paintFlags = priceSellTextView!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }else{
                priceSellTextView?.paintFlags = 0
            }
        }

        InsiderAnalyticFunctions.visitProductDetailPage(
            InsiderProductAnalyticData(
                Base_item.id,
                Base_item.title,
                Base_item.category_name ?: "",
                Base_item.image?.small ?: "",
                Base_item.price_sell.addVat(product.vat),
                Base_item.target_currency,
                productCount
            )
        )

        //product detail analytics
        val map = HashMap<String, String>()
        map["OM.pv"] = Base_item.product_code.toString()
        map["OM.pn"] = Base_item.title
        map["OM.ppr"] = Base_item.price_sell.addVat(product.vat).toString()
        map["OM.pv.1"] = Base_item.brand
        map["OM.inv"] = Base_item.stock.toString()

        AnalyticsFunctions.relatedCustomDetailEvent(map)
        //play video
        isOpenToVideo(product,product.video_info?.embed.toString())
    }

    /**
     * Opens the comment form for this product with its id, name and category.
     */
    fun makeFirstComment(view: View) {
        val intent = Intent(this@ProductDetailActivity, ProductSendCommentActivity::class.java)
        intent.putExtra("product_id", Base_item.id ?: "")
        intent.putExtra("product_name", Base_item.title ?: "")
        intent.putExtra("product_category", Base_item.category_name ?: "")
        startActivity(intent)
    }

    /**
     * Hides the system bars before super.onCreate, which also performs the Hilt injection. It then
     * builds the page in this order: child binding, view model, host, observers and Rx listeners,
     * presenter, views, product load, listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.hideNavStatusBar()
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
        // Quotes are stripped from the stored site address, and an empty one falls back to the
        // app_host string.
        appHost = if (CustomerValues.siteAddress.isNullOrEmpty())
            getString(R.string.app_host)
        else
            CustomerValues.siteAddress?.replace("\"", "")

        childBinding?.let { setChildBindingView(it.root) }

        setObservers()
        setRxListeners()

        // Segmentify Product Page Analytic
        SegmentifyDelegateManager.productDetailSegmentifyDelegate?.apply {
            segmentifyProductPageAnalytic(
                CustomerValues.customerId,
                CustomerValues.appCurrency.currencyFixTL(),
                CustomerValues.appLanguage.uppercase()
            )
        }
        // segmentify end

        loginRequestCode = Random.nextInt(10, 10000)
        // loginRequestCode, drawn just above, is between 10 and 9999, since the upper bound of
        // nextInt is exclusive.
        presenter =
            ProductDetailPresenter(this, baseRepository, service)
        addStockAlarmPresenter = AddStockAlarmRepository(this)
        setViews()
        // The content stays hidden until Run shows it.
        childBinding?.allScreen?.visibility = View.GONE
        if (intent.extras != null) {
            previousPage = intent.extras!!.getString("previous_page") ?: ""
            intentProductId = intent.extras!!.getString("product_id", "") ?: ""

            personalizationData = null

            Logger.d("Product_id : $product_id")
            Logger.d("AutoSelectVariant : ${InitConstants.autoSelectFirstVariant}")

            // product_id starts as the intent's id. Without extras nothing is loaded.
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
     * Detaches adapters, destroys the HTML web view and drops the bindings, so the sheets and
     * lists release this activity. It also cancels the countdown and clears the shared
     * personalization state.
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

        childBinding?.extraWebviewContainer?.removeAllViews()
        childBinding?.extraWebviewRow?.destroy()

        childBinding = null

        showcaseAdapter = null
        personalizationAdapter = null

        personalizationData = null

        countDownTimer?.cancel()
        PersonalizationAdapter.clear()
    }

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
     * Any comment tap opens the comments tab.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        openSlidableFeatureActivity(SlidableFeatureType.commentList)
    }

    /**
     * A list pick sets productCount from its label, reading the comma as the decimal point (1,5
     * gives 1.5), then shows the label and closes the sheet.
     */
    override fun onRecyclerViewItemClick(position: Int) {
        productQuantityData[position]?.apply{
            productCount = (replace(",", ".").toDouble()).toFixed(2)
        }
        childBinding?.productQuantityTextView?.text = productQuantityData[position]
        productQuantityDialog?.dismiss()
    }

    /**
     * Counts the page as viewed again, and reloads it when a delivery area change happened while
     * it was away.
     */
    override fun onResume() {
        super.onResume()
        if (!Base_item.id.isNullOrEmpty()) {
            viewModel?.viewCounter(Base_item.id, true)
        }

        if (willReload) { //ürünü en son baktığım ürünün id sine göre tekrar yüklüyorum.
            lifecycleScope.launch {
                presenter.loadProduct(product_id ?: intentProductId) //product id ile product class ını dolduruyorum.
            }
        }
    }

    /**
     * Reports that the page is no longer being viewed.
     */
    override fun onStop() {
        super.onStop()

        if (Base_item.id.isNotBlank()) {
            viewModel?.viewCounter(Base_item.id, false)
        }
    }

    /**
     * Public view handlers that open the features screen on a given tab.
     */
    fun openProductComments(view: View) {
        openSlidableFeatureActivity(SlidableFeatureType.commentList)
    }

    fun openProductDescription(view: View) {
        openSlidableFeatureActivity(SlidableFeatureType.description)
    }

    fun openProductDocument(view: View) {
        openSlidableFeatureActivity(SlidableFeatureType.technicalDescription)
    }

    fun openProductPaymentMethods(view: View) {
        openSlidableFeatureActivity(SlidableFeatureType.installmentList)
    }

    override fun showProgress() {
        showLoading()
    }

    override fun showProgressWithContent() {
        showLoading()
    }

    /**
     * A blank message falls back to the check-connection text.
     */
    override fun priceAlarmCreatedFailed(message: String) {
        var mesaj = message
        if (mesaj.isBlank()) mesaj = getString(R.string.check_connection_try_again)
        Toasty.error(this, mesaj).show()
    }

    /**
     * Shows the success message, then goes back.
     */
    override fun priceAlarmCreatedSuccess(message: String) {
        Toasty.success(this, message).show()
        onBackPressed()
    }

    override fun removeFavoriteFailed(data: FavoriteData, message: String) {
        Logger.d("removeFavoriteFailed  : " + message + "  data  : " + data)
        favoriteClickable = true
    }

    /**
     * Broadcasts the removed state, which re-enables the button through the Rx listener, and
     * reports the removal to analytics.
     */
    override fun removeFavoriteSuccess(data: FavoriteData, message: String, item: ProductItem) {
        Logger.d("removeFavoriteSuccess product : " + item + "  data  : " + data)
        rxChangeFavoriteState(false)
        InsiderAnalyticFunctions.removeFromFavorite(
            item.id,
            item.title,
            item.variant_name.orEmpty(),
            item.category_id.orEmpty(),
            item.category_name.orEmpty()
        )
    }

    override fun stockAlarmCreatedFailed(message: String) {
        var mesaj = message
        if (mesaj.isBlank()) mesaj = getString(R.string.check_connection_try_again)
        Toasty.error(this, mesaj).show()
    }

    /**
     * Uses the app's own success text rather than the server message.
     */
    override fun stockAlarmCreatedSuccess(message: String) {
        Toasty.success(this, getString(R.string.success_message_add_stock_alarm)).show()
    }

    // Called from the web page to show or hide the extra web view container.
    private inner class WebappInterface {
        /**
         * JavaScript interface methods run on a WebView thread, so the view changes go through
         * runOnUiThread. A positive height shows the container; zero or less hides it.
         */
        @JavascriptInterface
        fun resize(height: Float) {
            Logger.d("web app interface height  : $height")

            if (height > 0) {
                runOnUiThread {
                    childBinding?.extraWebviewContainer?.visibility = View.VISIBLE
                }
            } else {
                Logger.d("height 0 dan küçük olduğu için webview gizlenecek.")
                runOnUiThread {
                    childBinding?.extraWebviewContainer?.visibility = View.GONE
                }
            }
        }
    }

    // Members the merged pieces call that their other bases held.

    /** The quantity sheet, as the variant sheets' handlers name it. */
    private val quantityDialog: BottomSheetDialog?
        get() = productQuantityDialog

    /** Whether the page's top bar is shown over the scrolled content. */
    private var toolbarVisibilityState = ToolbarVisibilityState.HIDDEN_STATE

    /** The scroll offset past which the top bar is shown: the height of the picture area. */
    private val imageViewHeight: Float
        get() = (childBinding?.pictureContainer?.height ?: 0).toFloat()

    /**
     * The top bar turns solid white once the page has scrolled past the pictures.
     */
    private fun showToolbarUI() {
        childBinding?.toolBarDetail?.setBackgroundColor(ContextCompat.getColor(this, R.color.md_white_1000))
    }

    private fun hideToolbarUI() {
        childBinding?.toolBarDetail?.setBackgroundColor(ContextCompat.getColor(this, R.color.full_transparent))
    }

    private fun showSnackbar(message: String) {
        com.google.android.material.snackbar.Snackbar.make(binding.root, message, com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Closes the keyboard for the view's window and drops its focus.
     */
    private fun hideKeyboard(view: View) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    /** A message with an OK button, over this screen. */
    private fun com.velvania.shopper.databinding.ActivitySimpleActionBarLayoutBinding.showDialog(message: String?) {
        // Nothing is shown once the page has stopped running.
        if (!activityRunning) return
        AlertDialog.Builder(root.context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** A titled question with two answers, over this screen. */
    private fun com.velvania.shopper.databinding.ActivitySimpleActionBarLayoutBinding.showDialog(
        title: String,
        message: String,
        positiveText: String,
        positiveAction: (DialogInterface?, Int) -> Unit,
        negativeText: String,
        negativeAction: (DialogInterface, Int) -> Unit
    ) {
        if (!activityRunning) return
        AlertDialog.Builder(root.context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { dialog, which -> positiveAction(dialog, which) }
            .setNegativeButton(negativeText) { dialog, which -> negativeAction(dialog, which) }
            .show()
    }

    /**
     * Counts down to the deal's end on the opportunity counter (days, hours, minutes, seconds, once a second); at
     * the end the counter gives way to the missed-deal message.
     */
    private fun downCounterTimer(remainingTime: Long, activity: ProductDetailActivity): CountDownTimer =
        object : CountDownTimer(remainingTime, 1000) {
            // Splits the remaining seconds into days, hours, minutes and seconds; for example
            // 90061 s reads 1 day, 1 hour, 1 minute and 1 second.
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                activity.childBinding?.dayOfRemaining?.text = (seconds / 86400).toString()
                activity.childBinding?.hourOfRemaining?.text = ((seconds % 86400) / 3600).toString()
                activity.childBinding?.minuteOfRemaining?.text = ((seconds % 3600) / 60).toString()
                activity.childBinding?.secondOfRemaining?.text = (seconds % 60).toString()
            }

            // At the end, the counter is replaced by the missed-deal message.
            override fun onFinish() {
                activity.childBinding?.missedTheOpportunityTextView?.text = String.format(
                    activity.resources.getString(R.string.missed_the_opportunity), activity.Base_item.deal_end_date
                )
                activity.childBinding?.missedTheOpportunityLayout?.visibility = View.VISIBLE
                activity.childBinding?.opportunityCounterLayout?.visibility = View.GONE
            }
        }

    /** The storage permission the image pick needs on this Android version. */
    private fun buildPermissionExternal(): ArrayList<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayListOf(android.Manifest.permission.READ_MEDIA_IMAGES)
        else arrayListOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)

    /** With the permission granted, the gallery opens for the personalization image. */
    private fun handlePermissionResult(activity: ProductDetailActivity, permissions: Map<String, Boolean>) {
        // The gallery opens only when every requested permission is granted; an empty result map
        // does nothing.
        if (permissions.isNotEmpty() && permissions.values.all { it }) activity.pickImageFromGallery()
    }

    /**
     * The picked image becomes the value of the personalization option that asked for it; an image that can't be
     * read asks to try again.
     */
    private fun handleActivityResult(activity: ProductDetailActivity, result: androidx.activity.result.ActivityResult) {
        // A cancelled pick does nothing, and a uri whose path cannot be resolved offers a retry.
        if (result.resultCode != RESULT_OK) return
        val uri = result.data?.data
        val path = uri?.let { com.velvania.shopper.util.PathHelper.getPathFromUri(activity, it) }
        if (path.isNullOrBlank()) {
            activity.tryAgainPickImage()
            return
        }
        activity.selectedImageUploadPersonalization?.value = path
        activity.personalizationAdapter?.notifyDataSetChanged()
    }

    /** The variant id of a product sold as one combined variant (empty when the product has separate variants). */
    private var allInOneVariantId = ""

    /** The first-level variant the combined variant id names. */
    private fun findVariant1Variant(): VariantItem? = variantList?.firstOrNull { it.variantId == allInOneVariantId }

    /** The variant the sheets last settled on, which the price bar's add-to-cart button adds. */
    private var productSelectedVariant: VariantItem? = null

    /**
     * Adds the chosen quantity of this variant to the cart and gives the quantity asked for (null when no
     * quantity is chosen).
     */
    private fun processAddToCartForVariant(variant: VariantItem): Double? {
        // A quantity of 0 or less adds nothing and returns null. Otherwise the variant's ids
        // become the current choice before the request is sent.
        if (productCount <= 0) return null
        variantId = variant.variantId
        variantName = variant.type
        variantTypeId = variant.typeId
        productSelectedVariant = variant
        addToCartService()
        return productCount
    }

    /** Adds the chosen quantity of the product (without variants) to the cart and gives that quantity. */
    private fun processAddToCart(item: ProductItem): Double {
        // product_id is taken from the item before the request.
        product_id = item.id
        addToCartService()
        return productCount
    }

    /** How many items a (possibly fractional) quantity makes: any part of an item counts as one. */
    private fun itemCount(quantity: Double): Int = kotlin.math.ceil(quantity).toInt()

    /** A shop error by its code: a missing delivery area (CRE007) opens the area picker, others are logged. */
    override fun onErrorWithCode(errorCode: com.velvania.shopper.api.model.ErrorCodes) {
        when (errorCode) {
            com.velvania.shopper.api.model.ErrorCodes.CRE007 -> supportFragmentManager.addFragment(
                com.velvania.shopper.app_modules.location_based_shipping.SelectDeliveryAddressAreaFragment.newInstance(),
                "SelectDeliveryAddressAreaFragment"
            )
            else -> Logger.e("errorCode: $errorCode")
        }
    }

    /** The page's Rx subscriptions, disposed of when the activity is destroyed. */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable().also { disposables ->
        lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            // Clears the page's subscriptions when the lifecycle reaches destroyed.
            override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                disposables.clear()
            }
        })
    }

    private fun addToComposite(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /** Opens the page of another product (a showcase's). */
    private fun openProductDetail(item: ProductItem) {
        // A product whose id is 0 or blank opens nothing, because intentData returns null.
        intentData(this, item.id, PreviousPage.productDetail)?.let { startActivity(it) }
    }

    /** The store lookup waits for the variant choice: the page says to choose one first. */
    private fun whichStoreAvailableBlock(activity: ProductDetailActivity) {
        // Shows the choose-a-variant hint; the store query waits for a later tap with both levels
        // chosen.
        activity.showSnackbar(activity.getString(R.string.please_select_product_variant))
    }

    /** The products of the showcase variant (its other capacities) to choose from; a choice opens its page. */
    private fun showCapacityListDialog(products: List<ProductItem>) {
        // Lists the product titles, and picking one opens that product's page.
        if (!activityRunning || products.isEmpty()) return
        AlertDialog.Builder(this)
            .setItems(products.map { it.title }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                openProductDetail(products[which])
            }
            .show()
    }

    /** The product's price as the quantity sheet shows it: the sell price and the VAT it holds. */
    private class PriceCard(val priceSell: Double?, val tax: Double?)

    /** Read on every tap, so it follows the page's current price (priceSell holds the VAT when it is shown). */
    private val card: PriceCard?
        get() = PriceCard(priceSell, if (displayVat) priceSell - priceSell / (1 + Base_item.vat / 100.0) else 0.0)

    /** A price in the product's currency, as the page writes prices; none gives an empty text. */
    private fun Double?.priceFormat(): String =
        this?.preparePriceText(Base_item.target_currency, false, this@ProductDetailActivity) ?: ""

    /** Whether the description is shown in full in the page (the "view more" text). */
    private var viewmore = false

    /** Lines of the description shown in the page; none keeps it out of the page. */
    private var showNative: Int? = null
    private var isMdp = false
    private var textColor: Int? = null
    private var focusedView: View? = null

    /** Records the page's tracked clicks as analytics screen views. */
    private val eventCollector = object {
        // Sends the tracked event as a screen view.
        fun contentViewContentHit(track: ClickTrack) {
            AnalyticsFunctions.screen(track.event)
        }
    }

    /** Opens an information page (a content) by its id; no id opens nothing. */
    private fun moveNews(contentId: String?) {
        // A blank id opens nothing; otherwise the content viewer opens with that id.
        if (contentId.isNullOrBlank()) return
        supportFragmentManager.addFragment(
            com.velvania.shopper.app_modules.content.ContentViewerFragment.newInstance(contentId),
            "ContentViewerFragment"
        )
    }

    /** The quantity row last tapped (a bundle's); none until one is. */
    private var quantityClickedItem: QuantityItem? = null

    /** A catalog row's product is loaded into the page. */
    private suspend fun loadCatalogAttributes(activity: ProductDetailActivity, productId: String) {
        // Loads the catalog row's product through the presenter.
        activity.presenter.loadProduct(productId)
    }
}
