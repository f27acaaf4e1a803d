package com.velvania.shopper.app_modules.product_detail

import android.content.res.ColorStateList
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.model.ProductItem
import com.velvania.model.data.AddCartData
import com.velvania.model.data.CartCountChangeData
import com.velvania.model.data.FavoriteData
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.collectIn
import com.velvania.shopper.util.productDecimalFormat
import com.velvania.shopper.util.toFixed
import com.velvania.shopper.util.toFixedWithFormat
import com.velvania.shopper.util.extensions.show
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProductDetailActivity : BaseActivity<ActivityProductDetailBinding>(ActivityProductDetailBinding::inflate),
    ProductDetailCallback, AddStockAlarmCallback, AddPriceAlarmCallback,
    BaseQuickAdapter.OnItemClickListener, ProductQuantityDialogAdapter.ItemClickListener {

    // Function data
    @Inject lateinit var baseRepository: BaseRepository
    @Inject lateinit var service: Service

    // Variables
    internal var childBinding: ActivityProductDetailBinding? = null
    internal lateinit var Base_item: ProductItem

    private var isAddToCartForVariant: Boolean = false
    private var productCount = 0.0
    private var variantId: String? = null
    private var hasVariant: Boolean = false
    private var variant1Selected = false
    private var variant2Selected = false
    private var favoriteClickable: Boolean = true

    var viewModel: ProductDetailViewModel? = null

    // Adapter
    internal var mProductQuantityDialogAdapter: ProductQuantityDialogAdapter? = null

    private fun updatePriceForVariant(
        productPrice: Double?,
        priceNoneDiscounted: Double?
    ) {
        // A null price returns early, so the price already shown stays as it is.
        if (productPrice == null) return

        // A zero variant price falls back to the base item's own sell, buy and non-discounted
        // prices.
        if (productPrice == 0.0) {
            calculateProductSellPrice(
                sellPrice = Base_item.price_sell,
                buyPrice = Base_item.price_buy,
                sellPriceDiscountedPrice = Base_item.price_not_discounted
            )
        } else {
            // The variant price is used as both sell and buy price. A missing non-discounted price
            // is passed as 0.0.
            calculateProductSellPrice(
                sellPrice = productPrice,
                buyPrice = productPrice,
                sellPriceDiscountedPrice = priceNoneDiscounted ?: 0.0
            )
        }
        setPrice()
    }

    private fun updateQuantityData() {
        // The quantity is rounded to two decimals before display formatting.
        childBinding?.productQuantityTextView?.text =
            productCount.toFixed(2).productDecimalFormat()

        mProductQuantityDialogAdapter?.updateData(ArrayList())
    }

    private fun viewsCounter(productId: String) {
        viewModel?.viewCounter(productId, true)
        childBinding?.viewerCount?.setTextColor(ColorsAndBackgrounds.getAppMainColor())
        viewModel?.viewCounter?.collectIn(this) {
            // The viewer count is shown only once it reaches the InitConstants.viewsProducts
            // threshold.
            if (InitConstants.viewsProducts <= it) {
                childBinding?.viewsProductLL?.show()
                childBinding?.viewerCount?.text = resources.getString(R.string.looking_product, it)
            }
        }
    }

    private fun whichStoreAvailable() {
        // The section needs both the feature flag and the licence. Either one missing leaves it
        // hidden.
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
                viewModel?.whichStore(Base_item.product_code, null)
            } else {
                // The which-store query runs only once both variants are chosen. Otherwise the
                // variant setup is opened, the view scrolls to it, and the which-store block is
                // shown.
                if (!variant1Selected || !variant2Selected) {
                    // The variant selection started here is not an add-to-cart.
                    isAddToCartForVariant = false
                    if (!variant1Selected && !variant2Selected) {
                        setupSecondVariantData()
                    } else {
                        if (!variant1Selected)
                            setupSecondVariantData()
                        if (!variant2Selected)
                            setupFirstVariantData()
                    }
                    // The scroll offset is the title bar height plus the picture height, for
                    // example 120 + 800 = 920. A missing view counts as 0.
                    scrollViewScrolltoPosition(
                        (childBinding?.productTitleBar?.height ?: 0) + (childBinding?.pictureContainer?.height ?: 0)
                    )
                    // Main.immediate runs the block at once when already on the main thread,
                    // instead of posting it.
                    lifecycleScope.launch(Dispatchers.Main.immediate) {
                        whichStoreAvailableBlock(this@ProductDetailActivity)
                    }
                } else {
                    val variant2List =
                        Base_item.variantFeature2List.firstOrNull { it.id == variantId }

                    // The store lookup happens only when has_variant converts to a non-null Int.
                    // wsCode is null when no second-variant entry matches variantId.
                    Base_item.has_variant?.toInt()?.let {
                        viewModel?.whichStore(Base_item.product_code, variant2List?.wsCode)
                    }
                }
            }
        }
    }

    override fun addFavoriteFailed(data: FavoriteData, message: String) {
        Logger.d("addFavoriteFailed  : $message  data  : $data")
        // Clicks are allowed again after a failure. The success path does not reset this flag
        // here.
        favoriteClickable = true
    }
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
        // Unlike loadProductError, a failed load also shows the empty layout before retrying.
        childBinding?.emptyLayout?.visibility = View.VISIBLE
        tryAgainLoad()
    }

    override fun loadProductNullData() {
        Logger.d("ürün bulunamadı. Data null döndü.")
        productNotFound()
    }

}
