package com.velvania.shopper.app_modules.basket

import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import com.firetrap.permissionhelper.action.OnDenyAction
import com.firetrap.permissionhelper.action.OnGrantAction
import com.firetrap.permissionhelper.helper.PermissionHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvania.model.PersonalizationItem
import com.velvania.model.ProductItem
import com.velvania.model.data.HopiDataModel
import com.velvania.model.data.ProductDetailShowcaseModel
import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.InitConstants
import com.velvania.shopper.app_modules.add_to_cart.AddToCart
import com.velvania.shopper.app_modules.add_to_cart.AddToCartImpl
import com.velvania.shopper.app_modules.favorite.AddFavoriteCallback
import com.velvania.shopper.app_modules.favorite.FavoritesPresenter
import com.velvania.shopper.app_modules.favorite.GetFavoritesCallback
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignFragmentDelegate
import com.velvania.shopper.app_modules.product_detail.PersonalizationAdapter
import com.velvania.shopper.app_modules.product_detail.ProductDetailCallback
import com.velvania.shopper.app_modules.product_detail.ProductDetailPresenter
import com.velvania.shopper.databinding.FragmentBasketBinding
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Share
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt entry point. AddToCart calls made without a receiver go to the single AddToCartImpl created
 * with the fragment.
 */
@AndroidEntryPoint
class BasketFragment @Inject constructor() : Hilt_BasketFragment(), HopiSelectCampaignFragmentDelegate,
        AddFavoriteCallback, ProductDetailCallback, BasketAdapter.BasketClickListener,
        BasketRecyclerViewListener, AddToCart by AddToCartImpl(), GetFavoritesCallback {

    private lateinit var binding: FragmentBasketBinding

    private lateinit var viewModel: BasketFragmentViewModel
    private val basketVM: BasketViewModel by viewModels()

    private var showcaseList: ArrayList<ProductDetailShowcaseModel>? = null
    private var cartResponseData: GetCartResponseItem? = null
    private var currentTotalPrice: Double = 0.0

    internal lateinit var favoritesPresenter: FavoritesPresenter

    internal var progressBar: ProgressBar? = null
    private var presenter: ProductDetailPresenter? = null
    internal var personalizationData: List<PersonalizationItem>? = null
    internal var personalizationAdapter: PersonalizationAdapter? = null
    private var productId: String? = null
    private var personalizationDialog: BottomSheetDialog? = null
    private var mData: GetCartResponseItem.DataBean.ProductsBean? = null

    @Inject
    lateinit var mService: Service

    @Inject
    lateinit var platformService: PlatformService

    /**
     * The adapter holds this exact list. Update it in place; assigning a new list would leave the
     * adapter showing the old one.
     */
    private var favoriteItem: ArrayList<ProductItem> = ArrayList()
    /**
     * Built while the fragment is being constructed, so favoriteItem must stay declared above this
     * field. Otherwise the adapter would receive null. productid is only read when a callback
     * runs, so its later declaration is fine.
     */
    private var adapter: BasketAdapter = BasketAdapter(
            favoriteItem,
            InitConstants.basketItems,
            this,
            {productId, prouctSize, productColorCode, productColor, productImage, freeShipping ->
                productid = productId
                // This callback stores the id in productid first and adds through a new
                // AddToCartImpl. The other two use the delegated one.
                AddToCartImpl().addToCart(
                        CustomProduct(
                                productId = productId,
                                prouctSize = prouctSize,
                                productColorCode = productColorCode,
                                productColor = productColor,
                                productImage = productImage,
                                freeShipping = freeShipping,
                        ),
                        this)
            },
            {productId, prouctSize, productColorCode, productColor, productImage, freeShipping ->
                addToCart(
                        CustomProduct(
                                productId = productId,
                                prouctSize = prouctSize,
                                productColorCode = productColorCode,
                                productColor = productColor,
                                productImage = productImage,
                                freeShipping = freeShipping,
                        ), this)
            },
            {productId, prouctSize, productColorCode, productColor, productImage, freeShipping ->
                addToCart(
                        CustomProduct(
                                productId = productId,
                                prouctSize = prouctSize,
                                productColorCode = productColorCode,
                                productColor = productColor,
                                productImage = productImage,
                                freeShipping = freeShipping,
                        ), this)
            })
    private var CouponCode = ""

    private var openOutWeb = false

    private var onRestartProductId = ""


    private val HopiRequestCode = 1001

    /**
     * Lazy because requireActivity() and requireContext() throw until the fragment is attached.
     * The first access must happen after onAttach.
     */
    private val personalizationRepository by lazy {
        PersonalizationRepository(
                localDataSource = PersonalizationLocalDataSourceImp(requireActivity().contentResolver),
                remoteDataSource = PersonalizaitonSourceImp(),
                context = requireContext(),
                mService = mService,
                platformService = platformService)
    }

    /**
     * Request codes differ from each other and from HopiRequestCode (1001) so results can be
     * matched by code.
     */
    private val requestReadExternal = 973
    private val pickImageRequestCode = 992


    internal val selectedImagePositionList = arrayListOf<Int>()
    internal var selectedImageUploadPersonalization: PersonalizationItem? = null


    private var addressCount: Int? = 0
    private var hopiSelectedCampaign: HopiDataModel.Campaign? = null

    private var isChangeBasket = false
    private var isCampaign = true

    private var permissionRequest: PermissionHelper.PermissionBuilder? = null

    private var fromCouponGame: Boolean = false

    /**
     * Read once when the fragment is constructed. Later writes to Share are seen only if these
     * fields are reassigned.
     */
    private var utmSource: String = Share.getString("utm_source", "")
    private var utmMedium: String = Share.getString("utm_medium", "")

    /**
     * Fixed for the fragment's lifetime.
     */
    private val utmSourceSendHeap = Share.getString("utm_sourceSendheap", "")
    private val utmMediumSendheap = Share.getString("utm_mediumSendheap", "")
    private val utmCampaignSendHeap = Share.getString("utm_campaignSendheap", "")

    private var isSegmentiftyLoadedBefore = false

    private var productid: String = ""

    /**
     * A denial does nothing, so the gallery is not opened.
     */
    private val onDenyAction: OnDenyAction = object : OnDenyAction {
        override fun call(requestCode: Int, canAskAgain: Boolean) {
        }
    }
    /**
     * Once permission is granted, the image picker opens right away.
     */
    private val onGrantAction: OnGrantAction = OnGrantAction {
        Logger.i("read_external_storage yetki verildi.")

        pickImageFromGallery()
    }

    /**
     * Passes no arguments, so the new fragment starts with no saved state.
     */
    companion object {
        fun newInstance(): BasketFragment {
            return BasketFragment()
        }
    }

}
