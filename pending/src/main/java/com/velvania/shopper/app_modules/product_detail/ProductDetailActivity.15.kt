package com.velvania.shopper.app_modules.product_detail

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.model.ProductItem
import com.velvania.model.enum_.TagPosition
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.databinding.FragmentProductQuantityDialogBinding
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.localeValue
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProductDetailActivity : BaseActivity(), ProductDetailCallback, AddStockAlarmCallback,
    AddPriceAlarmCallback, BaseQuickAdapter.OnItemClickListener, ProductQuantityDialogAdapter.ItemClickListener {

    internal lateinit var Base_item: ProductItem
    internal var childBinding: ActivityProductDetailBinding? = null
    private var productQuantityDialogBinding: FragmentProductQuantityDialogBinding? = null
    private var viewModel: ProductDetailViewModel? = null


    private fun setRxListeners() {
        addToComposite(rxFavoriteStateChangeListener())
        addToComposite(rxLoginStatusChange())
        // The delivery-area listener is registered only when location-based shipping is active at
        // the time of the call.
        if (CustomerValues.isActiveLocationBasedShipping) {
            addToComposite(rxUpdateDeliveryAddressArea())
        }
    }

    private fun setShowcaseVariant() {
        if (InitConstants.detailShowcaseVariantActive) {
            val variant = InitConstants.productDetailShowcaseSetting?.variant

            // Falls back to the block below when there is no variant setting
            // or when the showcase container could not be hidden
            variant?.let {
                val title = variant.translation?.localeValue?.title ?: ""

                // An empty title hides the title, count and colour line together.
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

                // The current item's id is passed only when addProductId is true.
                val addProductId = if (variant.addProductId == true) Base_item.id else ""
                val specsHashMap = hashMapOf<String, CharSequence>()

                variant.parameters?.forEach { param ->
                    param.value?.toString()?.let { value ->
                        val formattedValue = value.showcaseParameter()

                        if (!formattedValue.isNullOrEmpty()) {
                            // Parameters without a key all share this one fallback key, so only
                            // the last of them stays in the map.
                            specsHashMap[param.key ?: "boş"] = formattedValue
                        }
                    }
                }

                // Products are requested before the empty-spec check, so the request is still made
                // even when the container is then hidden.
                viewModel?.getProducts(addProductId, specsHashMap)

                // With no usable parameter values, the container is hidden and no result is
                // collected.
                if (specsHashMap.values.isNotEmpty()) {

                    lifecycleScope.launch {
                        // This collection runs for the activity's lifecycleScope. The binding is
                        // read again on each emission because childBinding may be null by then.
                        getViewModel()?.productResult?.collect { result ->
                            val binding = childBinding ?: return@collect
                            when (val productResult = result) {
                                is ProductResult.Success -> {
                                    val products = productResult.products
                                    // Dynamic price shows only when priceActive is true and the
                                    // result does not turn lowest price off. A null flag counts as
                                    // on.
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

                                    // Branches are checked in order. Both fallback branches hide
                                    // the product image and clear the count's click listener.
                                    when {
                                        (products.isNotEmpty() && variant.priceActive.value && variantVisible) -> {
                                            // price info
                                            val price = products[0].amount_other
                                            val currency = products[0].currency_name ?: ""
                                            val symbol = Constants.NumberFormat.format(price)
                                            binding.richBar.productDynamicPrice.text = "$symbol $currency"


                                            binding.showcaseProductImg.isVisible = true
                                            val firstImage = products.getOrNull(0)?.images?.firstOrNull()
                                            // The imageLoader flag picks the loader. GeneralValues
                                            // gets the URL even when it is null, while ImageStore
                                            // is called only for a non-empty URL.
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

                                            // This replaces the products-based visibility set
                                            // above. The count shows only when the first product's
                                            // amount_other is above 1.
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
                                            // Dynamic price is hidden here too, which also covers
                                            // an empty product list.
                                            binding.richBar.dynamicPrice.isVisible = false

                                            binding.showcaseVariantCount.isVisible = false
                                            binding.showcaseVariantCount.setOnClickListener(null)
                                        }
                                    }
                                }

                                else -> {
                                    // Any non-Success result hides the whole variant container and
                                    // drops its adapter.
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

    private fun setStockAlarmContainerVisibility(isExist: Boolean) {
        // The stock alarm entry is hidden when the tag position is hide or an alarm already exists
        // for the item.
        childBinding?.richBar?.addStockAlarmContainer?.isVisible =
            (Config.stockAlarmTagDetailPosition() != TagPosition.hide) && !isExist
    }

    private fun setStockUnitTitle() {
        // A null or empty stock_unit falls back to the default string. The dialog title is updated
        // only if that dialog's binding exists.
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

    private fun setViewPagerSize() {

        val ratio: Float?
        if (ApplicationsManager.appConfig().appType == ApplicationsManager.AppType.Clothing) {

            // For clothing apps, ratios of 1 or more become 1 (square) unless the app name
            // matches, and smaller ratios are raised to minImageRatio. For example, 0.5 with a
            // minimum of 0.6 gives 0.6.
            ratio =
                if (Base_item.image_ratio < 1f || ApplicationsManager.appConfig().appName == ApplicationsManager.AppName.Sertex) {
                    // Elvis binds tighter than "<", so this compares against minImageRatio or 0f.
                    // With no minimum set, only a negative image_ratio takes this branch.
                    if (Base_item.image_ratio < InitConstants.minImageRatio ?: 0f) {
                        InitConstants.minImageRatio
                    } else Base_item.image_ratio
                } else {
                    1f
                }
            childBinding?.viewPager?.layoutParams?.width = Toolkt.screenWidth
            // Height is width divided by ratio. For example, 1080 px at a ratio of 0.75 gives 1440
            // px, so a lower ratio makes the pager taller.
            childBinding?.viewPager?.layoutParams?.height = (Toolkt.screenWidth / (ratio ?: 0f)).toInt()
        } else {
            // Apps of other types always get a square pager as wide as the screen.
            childBinding?.viewPager?.setLayoutParams(
                ConstraintLayout.LayoutParams(
                    Toolkt.screenWidth,
                    Toolkt.screenWidth
                )
            )
        }
    }

}
