package com.velvania.shopper.app_modules.product_detail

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

@AndroidEntryPoint
class ProductDetailActivity : Hilt_ProductDetailActivity(), ProductDetailCallback, AddStockAlarmCallback,
    AddPriceAlarmCallback, BaseQuickAdapter.OnItemClickListener, ProductQuantityDialogAdapter.ItemClickListener {
    /**
     * lateinit: reading either presenter before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: ProductDetailPresenter
    private lateinit var addStockAlarmPresenter: AddStockAlarmRepository

    private val TAG = "ProductDetailActivity"
    private var viewModel: ProductDetailViewModel? = null

    @Inject
    lateinit var service: Service

    /**
     * Starts as an empty ProductItem instead of null, so it can be read before any product data is
     * set.
     */
    internal var Base_item: ProductItem = ProductItem()
    private lateinit var imageList : ArrayList<ProductImageItem>
    private lateinit var imagesHelperList : ArrayList<ProductImageItem>
    internal var personalizationData: List<PersonalizationItem>? = null
    private var variantList: List<VariantItem>? = null
    private var variantChildrenList: List<VariantItem>? = null
    private var variantId: String? = ""
    private var variantName: String? = ""
    private var variantTypeId: String? = ""
    internal var isLoading = false
    private var willReload = false
    internal var intentProductId: String = ""
    internal var childBinding: ActivityProductDetailBinding? = null
    internal var countDownTimer: CountDownTimer? = null
    internal var product_id: String? = null
    private var imageAdapter: ImagePagerAdapter? = null
    internal var personalizationAdapter: PersonalizationAdapter? = null
    internal var selectedImageUploadPersonalization: PersonalizationItem? = null
    internal val showcaseList: ArrayList<ProductDetailShowcaseModel> = ArrayList()
    internal var showcaseAdapter: ProductDetailShowcaseParentAdapter? = ProductDetailShowcaseParentAdapter(showcaseList,
        ShowcaseCallback(this)
    )

    /**
     * HH gives a 24-hour clock, so hours run from 0 to 23. The default locale is captured once,
     * when the activity is constructed.
     */
    private val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())

    private var imageLoaded = false
    private var variant1Selected = false
    private var variant2Selected = false
    private var favoriteLoginMessageDisplayed = false
    private var stockAlarmLoginMessageDisplayed = false
    /**
     * Quantities are Double, so a fractional step such as 0.5 can be held as well as whole units.
     */
    private var maxOrderCount = 0.0
    private var stockIncrement = 1.0
    private var minOrderCount = 0.0
    private var productCount = 1.0
    private var stock = 1.0
    private var currentStockCount = 0.0
    internal var productQuantityData = arrayListOf<String>()
    private var productQuantityDialog: BottomSheetDialog? =null
    /**
     * -1 lies outside every valid list index.
     */
    private var cartIndex = -1
    private var priceSell = 0.0
    private var priceNotDiscounted = 0.0
    private var discountPercentTextView: TextView? = null
    private var priceSellTextView: TextView? = null
    private var priceNotDiscountedTextView: TextView? = null
    private var favoriteClickable = true
    private var previousPage = ""
    private var priceAlarmLoginMessageDisplayed = false
    private var toolbarActivated = false

    internal var mProductQuantityDialogLayoutManager: LinearLayoutManager?=null
    internal var mProductQuantityDialogAdapter: ProductQuantityDialogAdapter? = null

    private var slidableFeatureList: ArrayList<SlidableFragmentDataModel> = ArrayList()
    private var redirectedProduct = false
    private var appHost: String? = null
    private var selectedImageUrl: String? = null
    private var threeDModelUrl: String? = null
    private var displayVat = false
    private var showVatWord = false
    private var hasVariant = false
    private var hasPersonalization = false
    private var filterList: ArrayList<ProductDetailFilterItem> = ArrayList()

    internal var currentProductId: String = ""

    companion object {
        // Returns null for a blank product id or the id "0"
        fun intentData(context: Context, productId: String, previousPage: String): Intent? {
            // The trim means an id made only of whitespace is also rejected. Callers must handle
            // the null and not start the activity.
            if (productId == "0" || productId.trim().isEmpty()) {
                return null
            }
            val intent = Intent(context, ProductDetailActivity::class.java)
            // The receiving side has to read these same two extra keys, "product_id" and
            // "previous_page".
            intent.putExtra("product_id", productId)
            intent.putExtra("previous_page", previousPage)
            return intent
        }
    }

    /**
     * Each RecyclerView needs its own LayoutManager instance. Attaching one instance to a second
     * RecyclerView while it is still attached to the first throws, so these must not be shared.
     */
    private val variantImageLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    private val dialogVariantImageLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    private val childrenVariantImageLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    private val dialogChildrenVariantImageLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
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
     * Built on first access, not at construction.
     */
    private val permissionExternal: ArrayList<String> by lazy {
        buildPermissionExternal()
    }

    /**
     * registerForActivityResult must run before the activity reaches STARTED. Registering in a
     * property initializer guarantees that on every creation, including recreation.
     */
    private val activityResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleActivityResult(this, result)
    }

    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        handlePermissionResult(this, permissions)
    }

    private var productQuantityDialogBinding: FragmentProductQuantityDialogBinding? = null
    private var variantSelectColorDialogBinding: FragmentSelectColorDialogBinding? = null
    private var variantSelectSizeDialogBinding: FragmentSelectSizeDialogBinding? = null
    private var variantSelectColorDialog: BottomSheetDialog? = null
    private var variantSelectSizeDialog: BottomSheetDialog? = null

    private var firstImageVariantActive = true
    private var secondImageVariantActive = true
    private var isAddToCartForVariant = true

    private var inStockStatus = true
    private var addToCartTextView: TextView? = null
    private var addToCartLinearButton: LinearLayout? = null

    private var isPersonalizationCheckBox: Boolean =true

    private val authorList = ArrayList<String>()
    private var loginRequestCode = 0

    @Inject
    lateinit var baseRepository: BaseRepository
}
