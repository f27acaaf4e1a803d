package com.velvania.shopper.app_modules.product_detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.insider.model.InsiderProductAnalyticData
import com.velvania.model.PersonalizationItem
import com.velvania.model.ProductItem
import com.velvania.model.VariantItem
import com.velvania.model.data.ProductDetailFilterItem
import com.velvania.model.isReallyInStock
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.InitConstants
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.product_comment.ProductSendCommentActivity
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.favorite.FavoriteModel
import com.velvania.shopper.model.extension.toLastViewedProductsModel
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addVat
import com.velvania.shopper.util.canOpenFragment
import com.velvania.shopper.util.productDecimalFormat
import com.velvania.shopper.util.showNumeric1Price
import com.velvania.shopper.util.toFixed
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProductDetailActivity : ParentBaseActivity(),
    ProductDetailCallback, AddStockAlarmCallback, BaseQuickAdapter.OnItemClickListener,
    ProductQuantityDialogAdapter.ItemClickListener, AddPriceAlarmCallback {

    companion object {
        fun intentData(context: Context, productId: String, previousPage: String): Intent? {
            // A blank id or "0" yields no Intent, so callers must handle null instead of starting
            // the screen.
            if (productId.isBlank() || productId == "0") return null
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra("product_id", productId)
            intent.putExtra("previous_page", previousPage)
            return intent
        }
    }
    var childBinding: ActivityProductDetailBinding? = null
    lateinit var Base_item: ProductItem
    private var displayVat = false
    private var hasVariant = false
    lateinit var intentProductId: String
    private var viewModel: ProductDetailViewModel? = null
    private var variantList: List<VariantItem>? = null
    private var currentStockCount = 0.0
    var product_id: String? = null
    var personalizationData: List<PersonalizationItem>? = null

    private var stockIncrement = 0.0
    private var productCount = 0.0
    private var minOrderCount = 0.0
    private var stock = 0.0
    private var priceSellTextView: TextView? = null
    private var filterList = arrayListOf<ProductDetailFilterItem>()

    @SuppressLint("SetTextI18n")
    override fun loadProductSuccess(product: ProductItem, filterList: MutableList<ProductDetailFilterItem>?) {
        setDefaultValue()
        Base_item = product
        if (InitConstants.viewsProducts>0) viewsCounter(Base_item.id)
        //favorite and stock alarm state
        viewModel?.let {
            // The observer fires asynchronously, so both alarm flags can change after the binding
            // is first set below. The stock alarm counts as active when alarmMe is 1 or a
            // price-change notification id exists.
            it.isFavorite(Base_item.id)?.observe(this) { model: FavoriteModel? ->
                Base_item.setStockAlarmActive((model != null && (model.alarmMe == 1 || !model.priceChangeNotificationId.isNullOrEmpty()))) //stock alarm
                Base_item.setPriceAlarmActive((model != null && model.priceAlarm == 1)) //price alarm
            }
        }
        setAskStore()
        setShowcaseVariant()
        this.filterList.clear()
        if (filterList != null) this.filterList.addAll(filterList)
        // A filter's own displayActive decides whether it is dropped when it is set. Only when it
        // is null does priceActive decide, and a value of 0 removes the item.
        this.filterList.removeAll { defaultItem: ProductDetailFilterItem ->
            if(defaultItem.displayActive!=null){
                return@removeAll defaultItem.displayActive == 0
            }else {
                return@removeAll defaultItem.priceActive == 0
            }
        }
        Logger.d("favorite -> " + Base_item.favoriteActive  + " ${product.title} : ");
        childBinding?.setData(Base_item)
        product_id = Base_item.id
        hasVariant = Base_item.has_variant == "1"
        // VipBrands always shows VAT-inclusive display regardless of the product flag.
        displayVat = Base_item.display_vat == "1" || ApplicationsManager.appConfig().appName == ApplicationsManager.AppName.VipBrands
        // Opening with a "count" extra for this same product starts the quantity at 1.0. Otherwise
        // it starts at the product's min_order_count.
        setProductCount(if (intent.extras != null && (intent.extras!!.containsKey("count") && intentProductId == product_id)) 1.0 else Base_item.min_order_count)
        stock = Base_item.stock
        minOrderCount = Base_item.min_order_count
        // A min-order setting whose stock_unit_id matches replaces minOrderCount, and a null value
        // becomes 1.0. This runs after setProductCount, which already used the product's own
        // minimum.
        InitConstants.getProductMinOrderCountSettings()?.firstOrNull {
            it?.stock_unit_id == product.stock_unit_id
        }.let {
            if (it!=null) {
                Logger.d("stock_unit_id aynı. minOrderCount Override edilecek. : ${it.min_order_count}")
                minOrderCount = it.min_order_count ?: 1.0
            }
        }

        stockIncrement = Base_item.stock_increment

        setViewPagerSize()
        if (personalizationData == null) personalizationData = Base_item.getPersonalization()
        if (hasVariant) {
            // hasVariant is re-evaluated here, so a product flagged "1" with a null or empty
            // variants list is treated as having none.
            variantList = Base_item.variants ?: arrayListOf()
            hasVariant = variantList?.isNotEmpty()==true
        }
        if(product.is_catalog == "1"){
            this.getProductAttributes()
        }else{
            if(this.filterList.isNotEmpty() && !InitConstants.hideProductDetailFilter){
                Base_item.featuresContainerActive = true
                // At most three filters show inline, and the button appears only when more exist.
                // For example, 5 filters show 3 with the button, while 2 filters show 2 without
                // it.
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
                    // The dialog gets a copy, so later clears of filterList do not alter the list
                    // it shows.
                    FiltersDialogFragment.newInstance(ArrayList(this@ProductDetailActivity.filterList))
                        .show(this@ProductDetailActivity.supportFragmentManager, "FiltersDialogFragment")
                }
            }else{
                // The list is emptied so the filter dialog has nothing when the feature section is
                // hidden.
                this.filterList.clear()
                Base_item.featuresContainerActive = false
            }
        }

        getComments()
        getARModel()
        productGet()

        // stock limit check
        currentStockCount = Base_item.stock
        Run(Base_item)
        //last view product
        val lastViewedProductsModel = Base_item.toLastViewedProductsModel()
        // The insert runs on GlobalScope, not tied to this activity, so it can finish after the
        // screen closes.
        GlobalScope.launch {
            AppDataBase.getInstance(this@ProductDetailActivity).lastViewedProductsDaoAccess()
                .insertOrUpdate(lastViewedProductsModel)
        }

        //running out of stock
        if (Base_item.isReallyInStock(InitConstants.getStockBelowZero()) && Base_item.stock<=InitConstants.getProductRunningOutCount()) {
            childBinding?.productRunningOutLinearLayout?.visibility = View.VISIBLE
        } else {
            childBinding?.productRunningOutLinearLayout?.visibility = View.GONE
        }
        childBinding?.productQuantityTextView?.text = minOrderCount.toFixed(2).productDecimalFormat()
        setStockUnitTitle()
        // Which price bar hosts the special-discount views depends on showAmountChange.
        val hasSpecialPrice: Boolean = if(InitConstants.showAmountChange){
            Base_item.showNumeric1Price(this, childBinding?.priceBarWithCount?.specialDiscountInTheCartWebView,
                childBinding?.priceBarWithCount?.specialDiscountInTheCartLinearLayout)
        }else{
            Base_item.showNumeric1Price(this, childBinding?.priceBar?.specialDiscountInTheCartWebView,
                childBinding?.priceBar?.specialDiscountInTheCartLinearLayout)
        }
        if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.ModaSelvim)|| ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Zulays)) {
            if(hasSpecialPrice){
                // A special price strikes through the regular sell price for these apps. Setting 0
                // otherwise clears every paint flag, not just strike-through.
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
        // These analytics keys carry the VAT-inclusive price and the raw stock value as strings.
        map["OM.pv"] = Base_item.product_code.toString()
        map["OM.pn"] = Base_item.title
        map["OM.ppr"] = Base_item.price_sell.addVat(product.vat).toString()
        map["OM.pv.1"] = Base_item.brand
        map["OM.inv"] = Base_item.stock.toString()

        AnalyticsFunctions.relatedCustomDetailEvent(map)
        //play video
        isOpenToVideo(product,product.video_info?.embed.toString())
    }

    fun makeFirstComment(view: View) {
        val intent = Intent(this@ProductDetailActivity, ProductSendCommentActivity::class.java)
        // Empty strings replace null values so the comment screen always receives these extras.
        intent.putExtra("product_id", Base_item.id ?: "")
        intent.putExtra("product_name", Base_item.title ?: "")
        intent.putExtra("product_category", Base_item.category_name ?: "")
        startActivity(intent)
    }
}
