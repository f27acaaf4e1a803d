package com.velvania.shopper.app_modules.product_detail

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.velvania.anlytics.PreviousPage
import com.velvania.model.ProductDetailTitleBarModel
import com.velvania.model.ProductItem
import com.velvania.model.VariantItem
import com.velvania.model.isReallyInStock
import com.velvania.shopper.InitConstants
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.product_detail.adapter.VariantAdapter
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.databinding.FragmentSelectColorDialogBinding
import com.velvania.shopper.databinding.FragmentSelectSizeDialogBinding
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.getValueByKey
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProductDetailActivity : BaseActivity<ActivityProductDetailBinding>(),
    ProductDetailCallback, AddStockAlarmCallback, AddPriceAlarmCallback,
    BaseQuickAdapter.OnItemClickListener,
    ProductQuantityDialogAdapter.ItemClickListener {
    /**
     * It is nullable, and every access uses ?., so calls made before the binding is set change no
     * views.
     */
    var childBinding: ActivityProductDetailBinding? = null
    private var currentStockCount: Double = 0.0
    private var maxOrderCount: Double = 0.0
    private var priceNotDiscounted: Double = 0.0
    private var variant1Selected: Boolean = false
    private var variant2Selected: Boolean = false
    private var variantChildrenList: List<VariantItem>? = null
    private var variantSelectColorDialogBinding: FragmentSelectColorDialogBinding? = null
    private var variantSelectSizeDialogBinding: FragmentSelectSizeDialogBinding? = null
    lateinit var Base_item: ProductItem
    private var variantId: String? = null
    private var variantName: String? = null
    private var variantTypeId: String? = null
    private var secondImageVariantActive: Boolean = false
    private var inStockStatus: Boolean = false
    var productQuantityData: ArrayList<String> = ArrayList()


    /**
     * Each RecyclerView needs its own LayoutManager instance, which is why the dialog and the
     * inline list use separate managers even with identical settings.
     */
    private val dialogChildrenVariantImageLayoutManager: LinearLayoutManager =
        LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
    private val dialogChildrenVariantTextLayoutManager: FlexboxLayoutManager =
        FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP)

    private val childrenVariantImageLayoutManager: LinearLayoutManager =
        LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )


    companion object {
        fun intentData(
            context: Context, productId: String, previousPage: String
        ): Intent? {
            // A blank id or "0" means no product. Callers get null and must not start the
            // activity.
            if (productId.isNotBlank() && productId != "0") {
                val intent = Intent(context, ProductDetailActivity::class.java)
                intent.putExtra("product_id", productId)
                intent.putExtra("previous_page", previousPage)
                return intent
            }
            return null
        }

        // Opens the product gallery filtered by the clicked title bar item.
        private fun onTitleBarItemClick(
            model: ProductDetailTitleBarModel, productDetailActivity: ProductDetailActivity,
            displayValue: String,
            view: View
        ) {
            // A missing requestKey is passed on as an empty type, and a missing requestValue as an
            // empty key.
            val type = model.requestKey ?: ""
            val groupId: String = model.groupId
            val getValueByKeyName = getValueByKey(
                productDetailActivity.Base_item, model.requestValue ?: "", groupId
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

            // Any earlier "please select" error in either dialog is cleared once a choice is made.
            productDetailActivity.variantSelectSizeDialogBinding?.selectSizeErrorMessageTextView?.visibility =
                View.GONE
            productDetailActivity.variantSelectColorDialogBinding?.selectColorErrorMessageTextView?.visibility =
                View.GONE
            productDetailActivity.inStockStatus = isReallyInStock(
                selectedItem, InitConstants.stockBelowZero
            )
            productDetailActivity.updateQuantityData()
            productDetailActivity.changeSelectAndNotifyButtonVisibility(productDetailActivity.inStockStatus)
            productDetailActivity.changeProductQuantityContainerVisibility(
                productDetailActivity.inStockStatus, InitConstants.showAmountChange
            )
            productDetailActivity.setStockAlarmContainerVisibility(productDetailActivity.inStockStatus)
            // From here on, the variant fields describe the first-level item until a child
            // replaces them.
            productDetailActivity.variant1Selected = true
            productDetailActivity.variantChildrenList = selectedItem.children
            productDetailActivity.variantId = selectedItem.variantId
            productDetailActivity.variantName = selectedItem.type
            productDetailActivity.variantTypeId = selectedItem.typeId
            productDetailActivity.updatePriceForVariant(0.0, 0.0)
            productDetailActivity.RunImage(true)
            // Only the first child is checked. The second-level selector is shown when the list is
            // non-empty and that child has a non-empty type and a typeId other than "0"; otherwise
            // the else branch treats the children as plain stock entries.
            if (!productDetailActivity.variantChildrenList.isNullOrEmpty() && productDetailActivity.variantChildrenList?.getOrNull(
                    0
                )?.type != null && productDetailActivity.variantChildrenList?.getOrNull(0)?.type != "" && productDetailActivity.variantChildrenList?.getOrNull(
                    0
                )
                    ?.typeId != "0" && !productDetailActivity.variantChildrenList.isNullOrEmpty()) {
                val differentSelectedItem =
                    productDetailActivity.variantChildrenList?.find { it .selected }

                // No child is pre-selected, so the second level stays unchosen and the running-out
                // hint is hidden until the user picks one.
                if (differentSelectedItem == null) {
                    productDetailActivity.variant2Selected = false
                    productDetailActivity.changeProductRunningOutVisibility(View.GONE)
                } else {
                    // This uses inStockStatus, which comes from the first-level item, not the
                    // child. An out-of-stock parent therefore hides the running-out hint even when
                    // the child's stock is low.
                    if (productDetailActivity.inStockStatus && differentSelectedItem.stock <= InitConstants.productRunningOutCount) {
                        productDetailActivity.changeProductRunningOutVisibility(
                            View.VISIBLE, differentSelectedItem.stock
                        )
                    } else {
                        productDetailActivity.changeProductRunningOutVisibility(View.GONE)
                    }
                    productDetailActivity.currentStockCount =
                        differentSelectedItem.stock.toDouble()
                    productDetailActivity.maxOrderCount =
                        productDetailActivity.Base_item.max_order_count.toDouble()
                    // A new list is assigned rather than the old one cleared, so anything still
                    // holding the previous list keeps its contents. This runs after
                    // currentStockCount and maxOrderCount are set for the chosen child, before the
                    // adapter is set up.
                    productDetailActivity.productQuantityData = ArrayList()
                    productDetailActivity.setupProductQuantityAdapter()
                    productDetailActivity.setStockAlarmContainerVisibility(
                        isReallyInStock(
                            differentSelectedItem, InitConstants.stockBelowZero
                        )
                    )
                    productDetailActivity.variant2Selected = true
                    // These overwrite the first-level id, name and typeId set above, so the
                    // selected child is what later reads see.
                    productDetailActivity.variantId = differentSelectedItem.variantId
                    productDetailActivity.variantName = differentSelectedItem.type
                    productDetailActivity.variantTypeId = differentSelectedItem.typeId
                    val reallyInStock = isReallyInStock(
                        differentSelectedItem, InitConstants.stockBelowZero
                    )
                    productDetailActivity.outOfStockTextCustomization(
                        reallyInStock, productDetailActivity.childBinding?.selectSize2,
                        productDetailActivity.variantName
                    )

                }
                productDetailActivity.childBinding?.feature2Container?.visibility = View.VISIBLE
                productDetailActivity.childBinding?.feature2Line?.visibility = View.VISIBLE

                // A blank title leaves feature2Title's visibility unchanged; it is not hidden
                // here.
                if (!item.variant_feature2_title.isNullOrBlank()) {
                    productDetailActivity.childBinding?.feature2Title?.visibility = View.VISIBLE
                    productDetailActivity.childBinding?.feature2Title?.text =
                        item.variant_feature2_title ?: ""
                }

                val selectedItemName = item.variant_feature2_selected ?: ""
                val items: MutableList<VariantItem> =
                    productDetailActivity.variantChildrenList?.toMutableList() ?: mutableListOf()

                // This parameter shadows the outer item; the lambda only forwards the tapped
                // child.
                val onClick: (VariantItem) -> Unit = { item ->
                    onVariantChildSelected(productDetailActivity, item)
                }
                // One adapter instance is attached both to the dialog list and, in the image
                // branch, to feature2Recyclerview, so both views show the same item list.
                val variantsAdapter = VariantAdapter(
                    selectedItemName, items, onClick
                )

                // This runs before secondImageVariantActive is read by addVariantAsString and by
                // the branch below.
                productDetailActivity.imageVariantIsActive(productDetailActivity.variantChildrenList, 2)
                productDetailActivity.addVariantAsString(
                    productDetailActivity.secondImageVariantActive,
                    productDetailActivity.variantChildrenList,
                    productDetailActivity.childBinding?.selectSize2,
                    productDetailActivity.childBinding?.selectSizeLayout2,
                    productDetailActivity.childBinding?.feature2Recyclerview
                )

                // The image layout is used only when variantAsPhoto is exactly true and
                // secondImageVariantActive is set; every other case gets the wrapping flexbox text
                // layout in the dialog. Each branch styles the first-level label itself before
                // returning.
                if (InitConstants.variantAsPhoto == true) {
                    if (productDetailActivity.secondImageVariantActive) {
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
                        productDetailActivity.outOfStockTextCustomization(
                            isReallyInStock(
                                selectedItem, InitConstants.stockBelowZero
                            ), productDetailActivity.childBinding?.selectSize, selectedItem.type
                        )
                        return
                    } else {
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
                            isReallyInStock(
                            selectedItem, InitConstants.stockBelowZero
                        ), productDetailActivity.childBinding?.selectSize, selectedItem.type
                        )
                        return
                    }
                } else {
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
                        isReallyInStock(
                        selectedItem,  InitConstants.stockBelowZero
                    ), productDetailActivity.childBinding?.selectSize, selectedItem.type
                    )
                    return
                }
            } else {
                // There is no second level to choose, so it counts as already selected and its
                // container and divider are hidden.
                productDetailActivity.variant2Selected = true
                productDetailActivity.childBinding?.feature2Container?.visibility = View.GONE
                productDetailActivity.childBinding?.feature2Line?.visibility = View.GONE

                // Children exist but carry no usable second-level type: use the first child directly.
                if (!productDetailActivity.variantChildrenList.isNullOrEmpty()) {
                    val variantItem = productDetailActivity.variantChildrenList?.getOrNull(0)
                    if (variantItem != null) {
                        isReallyInStock(variantItem, InitConstants.stockBelowZero)
                    }

                    // A missing first child gives a price of 0.0 and an undiscounted price of 0.0.
                    productDetailActivity.updatePriceForVariant(
                        variantItem?.price ?: 0.0, variantItem?.priceNotDiscounted ?: 0.0
                    )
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
                        // This recomputes quantity visibility from the child's stock, overriding
                        // the value set from the first-level item earlier in this method.
                        productDetailActivity.changeProductQuantityContainerVisibility(
                            isReallyInStock(
                                variantItem, InitConstants.stockBelowZero
                            ), InitConstants.showAmountChange
                        )
                    }
                }

            }


            // Reached only when the children carry no usable second-level type, because every
            // branch of the second-level path returns first. The first-level label then gets its
            // stock styling here.
            productDetailActivity.outOfStockTextCustomization(
                isReallyInStock(
                    selectedItem, InitConstants.stockBelowZero
                ), productDetailActivity.childBinding?.selectSize, selectedItem.type
            )
        }
    }
}
