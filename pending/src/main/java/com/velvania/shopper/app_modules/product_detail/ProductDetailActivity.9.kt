package com.velvania.shopper.app_modules.product_detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.model.ProductImageItem
import com.velvania.model.ProductItem
import com.velvania.model.data.Data
import com.velvania.model.data.ProductDetailFilterItem
import com.velvania.model.data.ProductDetailShowcaseModel
import com.velvania.model.data.SlidableFragmentDataModel
import com.velvania.model.enum_.SlidableFeatureType
import com.velvania.segmentify.SegmentifyDelegateManager
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.app_modules.product_detail.slidable.SlidableFeaturesActivity
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.db.favorite.FavoriteModel
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.util.IntentHelper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.currencyFixTL
import com.velvania.shopper.util.extensions.toRgbString
import com.velvania.shopper.util.getLocaleValue
import com.velvania.shopper.util.htmlText
import com.velvania.shopper.util.textCustomization
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProductDetailActivity  : Hilt_ProductDetailActivity(), ProductDetailCallback,
    AddStockAlarmCallback, AddPriceAlarmCallback, BaseQuickAdapter.OnItemClickListener,
    ProductQuantityDialogAdapter.ItemClickListener {


    private lateinit var imageList: ArrayList<ProductImageItem>

    private var filterList: ArrayList<ProductDetailFilterItem> = arrayListOf()

    private var loginRequestCode: Int = 3
    private var priceSell: Double = 0.0

    private var appHost: String? = null

    private lateinit var slidableFeatureList: ArrayList<SlidableFragmentDataModel>

    var childBinding: ActivityProductDetailBinding? = null

    var product_id: String? = null

    var viewModel: ProductDetailViewModel? = null

    lateinit var Base_item: ProductItem

    var currentProductId: String = ""


    // Showcase
    val showcaseList = ArrayList<ProductDetailShowcaseModel>()

    private val loadInsiderWidgetListResult = { showcaseInsiderModel: List<Data> ->
        if (activityRunning) {
            val dataList = ArrayList<ProductItem>()
            val showcaseList = ArrayList<ProductDetailShowcaseModel>()
            showcaseInsiderModel.forEach { dataList.add(IndexItem.toInsiderWidget(it)) }
            showcaseList.add(ProductDetailShowcaseModel("", dataList, true))
            // Only the property list is shown by the adapter, so `this.` is needed here: the local
            // `showcaseList` declared above shadows it.
            this.showcaseList.addAll(showcaseList)

            if (this.showcaseList.isNotEmpty()) {
                childBinding?.showcaseRecyclerView?.visibility = View.VISIBLE
                showcaseAdapter?.notifyDataSetChanged()
            } else {
                childBinding?.showcaseRecyclerView?.visibility = View.GONE
            }
        }
    }
    var showcaseAdapter: ProductDetailShowcaseParentAdapter? = null

    private fun loadSegmentifyProductList(product: ProductItem) {

        // Emptied before the request; the callback appends, so one load gives one set of rows.
        showcaseList.clear()

        SegmentifyDelegateManager.getProductDetailSegmentifyDelegate()?.getSegmentifyWidgetsForProductDetail(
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

        // Placeholders are shown first so the titles appear before any product request returns.
        showcaseAdapter?.notifyDataSetChanged()

        InitConstants.productDetailShowcaseSetting?.list?.forEachIndexed { index, model ->
            val base_item_id = if (model.addProductId == true) Base_item.id else ""
            val parameters = HashMap<String, String>()
            model.parameters?.forEach {
                // Every parameter with a null key lands under the same "boş" key, so only the last
                // such value is kept.
                val key = it.key ?: "boş"
                val value = it.value?.toString()?.showcaseParameter() ?: ""
                parameters[key] = value
            }
            viewModel?.getProducts(
                base_item_id = base_item_id,
                productDetailShowcaseParameter = parameters,
                isShowcase = true,
            )

            // Each configured showcase starts its own collector, and the captured index routes its
            // results to the placeholder at that position.
            lifecycleScope.launch {
                viewModel?.productSecondResult?.collect {
                    ProductSecondResultCollector(this@ProductDetailActivity, index).invoke(it)
                }
            }
        }
    }



    private fun loadProductSuccessOnFavorite(): (model: FavoriteModel?) -> Unit {
        // A null model means not a favourite; `currentProductId` is only updated when a favourite
        // exists.
        return { model ->
            if (model != null) {
                currentProductId = model.productId
            }
            Base_item.isFavoriteActive = model != null
        }
    }

    private fun loadProductSuccessFilter(): (ProductDetailFilterItem) -> Boolean {
        // Matches items whose name is empty or only whitespace.
        return { it.name.isBlank() }
    }

    // Report To Comment
    private fun mailToReportComment(reportComment: String) {
        val url = "https://$appHost/${Base_item.url}"
        val uriText = "mailto:${InitConstants.complaintText?.mail}" +
                "?subject=${getString(R.string.comment_reported)}" +
                "&body=${getString(R.string.product_link)} $url\n\n ${getString(R.string.reported_comment)} $reportComment"

        val uri: Uri = Uri.parse(uriText)
        val mailToAction = Intent(Intent.ACTION_SENDTO, uri)
        startActivity(mailToAction)
    }


    /**
     * Only the exact string "1" turns a tag on; any tag outside s1 to s10 is off.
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

    private fun onImagePagerAdapterClick(position: Int){

        // The images are stored under "image_list" before the gallery is added, so they are there
        // when the gallery opens.
        IntentHelper.addObjectForKey(imageList, "image_list")
        supportFragmentManager.addFragment(
            PhotoGalleryFragment.newInstance(position, Base_item.image_ratio),
            "PhotoGalleryFragment"
        )

    }

    private fun openLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        // The code travels as an extra because the activity is started with `startActivity`, not
        // for a result.
        intent.putExtra("request_code", loginRequestCode)
        startActivity(intent)
        overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
    }

    private fun openSlidableFeatureActivity(selectedFragmentType: SlidableFeatureType) {
        // Everything is cleared first, so afterwards only entries of the requested type are
        // selected.
        slidableFeatureList.forEach { it.isSelected = false }
        slidableFeatureList.forEach { if(it.type == selectedFragmentType){ it.isSelected = true } }
        SlidableFeaturesActivity.push(
            activity = this,
            slidableFeatureList = slidableFeatureList,
            productId =product_id ?: "",
            productDetail = Base_item.detail ?: Base_item.title ?: "",
            documentInfo = Base_item.document_info ?: "",
            baseItem = Base_item,
            filterList
        )
    }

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
            // Converts 16dp to pixels and passes them as text, e.g. "32.0" on a density-2 screen.
            val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,16f,this.resources.displayMetrics).toString()
            // The colour string has its '#' removed before it goes into the markup.
            var text = "$variantType - ${outStock.textCustomization(textColor?.toRgbString()?.replace("#",""), "Regular", textSize)}"
            // A non-empty configured out-of-stock label replaces the bundled string.
            if (Config.stockOutTagTranslation().isNotEmpty()){
                text = "$variantType - ${Config.stockOutTagTranslation().textCustomization(textColor?.toRgbString()?.replace("#",""), "Regular", textSize)}"
            }
            selectSizeTextView?.htmlText(text)
        }
    }

    companion object {
        // Returns null when there is no usable product id
        fun intentData(context: Context, productId: String, previousPage: String): Intent? {
            // A blank id and the id "0" both count as no product.
            if (productId.isNotBlank() && productId != "0") {
                val intent = Intent(context, ProductDetailActivity::class.java)
                intent.putExtra("product_id", productId)
                intent.putExtra("previous_page", previousPage)
                return intent
            }
            return null
        }
    }

}
