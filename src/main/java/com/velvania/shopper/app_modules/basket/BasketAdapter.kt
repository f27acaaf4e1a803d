/*
 * Renders the shopping basket screen as a RecyclerView whose rows are sections, one per
 * CommonPageItem in baseItems, each picked by its type string. getItemViewType turns that string
 * into an int code, onCreateViewHolder inflates the layout for the code, and onBindViewHolder
 * casts the holder back and hands it its section plus the callbacks this adapter stores. Setting
 * item (the cart data) regroups its campaigns and rebinds every row. The cart-items holder pushes
 * its product list into basketItemArrayList through a creation-time callback, and the campaign row
 * forwards that list to mBasketClickListener once it is set.
 */
package com.velvania.shopper.app_modules.basket

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.CommonPageItem
import com.velvania.model.ProductItem
import com.velvania.model.TypeItem
import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.common.DiscountCouponViewHolder
import com.velvania.shopper.app_modules.common.EmptyViewHolder
import com.velvania.shopper.app_modules.common.FavorCouponTypeViewHolder
import com.velvania.shopper.app_modules.common.HorizontalTypeViewHolder
import com.velvania.shopper.app_modules.common.KuponYagmuruTypeViewHolder
import com.velvania.shopper.app_modules.common.LastViewedProductsTypeViewHolder
import com.velvania.shopper.app_modules.common.VerticalTypeViewHolder
import com.velvania.shopper.app_modules.segmentify.SegmentifyWidgetTypeViewHolder
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show

/**
 * favoriteItem and baseItems are public vars read directly at bind time, so a caller that swaps or
 * edits them must notify the adapter itself, as RecyclerView requires.
 */
@StabilityInferred(parameters = 0)
class BasketAdapter(
    var favoriteItem: ArrayList<ProductItem>,
    var baseItems: ArrayList<CommonPageItem>,
    private val mBasketClickListener: BasketClickListener? = null,
    private val variant: ((Boolean, ProductItem, Int) -> Unit),
    private val addBasket: ((ProductItem, Int) -> Unit),
    private val openProduct: ((ProductItem) -> Unit)
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only the vertical and horizontal sections receive this parser; it stays null unless assigned
     * from outside.
     */
    var typeArrParser: ((List<TypeItem>, String, String) -> Unit)? = null
    var campaignClickListener: CampaignClickListener? = null
    /**
     * Null until a CartItemsTypeViewHolder invokes the callback passed to it in
     * onCreateViewHolder; while null, the campaign row skips calling mBasketClickListener.
     */
    var basketItemArrayList: ArrayList<GetCartResponseItem.DataBean.ProductsBean>? = null
    var item: GetCartResponseItem.DataBean? = null
        set(value) {
            // Group the cart's campaigns by their group id, keeping first-seen group order
            campaignMap.clear()
            // Both collections are cleared before regrouping so a new cart value never mixes with
            // groups from the previous one.
            groupIDList.clear()

            // A null cart or null campaign_list leaves the map and list empty, but the value is
            // still stored and the list still refreshed below.
            value?.campaign_list?.let {
                for (i in 0 until it.size) {
                    val currentCampaignItem: GetCartResponseItem.DataBean.CampaignListBean? =
                        it.get(i)
                    // A null campaign or a campaign without a group both fall under the null key.
                    // Example: groups A, B, A give groupIDList [A, B] and campaignMap A to [c0,
                    // c2], B to [c1].
                    val currentCampaignGroupId: String? = currentCampaignItem?.group
                    var subGroup: MutableList<GetCartResponseItem.DataBean.CampaignListBean?>? =
                        campaignMap[currentCampaignGroupId]
                    if (subGroup == null) {
                        subGroup = arrayListOf<GetCartResponseItem.DataBean.CampaignListBean?>()
                        groupIDList.add(currentCampaignGroupId)
                    }
                    // The element is re-read by index and may be null; nulls are kept in the group
                    // list as they are.
                    subGroup.add(it.get(i))
                    campaignMap.put(currentCampaignGroupId, subGroup)
                }
            }
            // The field is assigned only after grouping, then notifyDataSetChanged rebinds every
            // row so holders reading item see the new cart.
            field = value
            notifyDataSetChanged()
        }

    /**
     * Overwritten with the first campaign of the cart each time the campaign row is bound.
     */
    var campaignSelected: GetCartResponseItem.DataBean.CampaignListBean? = null
    /**
     * Keys are campaign group ids (null allowed); each value holds that group's campaigns in list
     * order.
     */
    private var campaignMap: HashMap<String?, MutableList<GetCartResponseItem.DataBean.CampaignListBean?>> =
        hashMapOf<String?, MutableList<GetCartResponseItem.DataBean.CampaignListBean?>>()
    /**
     * Records each distinct group id once, in the order the group first appears in campaign_list.
     */
    private val groupIDList: MutableList<String?> =
        arrayListOf<String?>()
    var selectedCategory: ((Int) -> Unit)? = null
    /**
     * Replaced with the holder's own adapter on every bind of the last-viewed section, so it
     * points at whichever holder was bound most recently.
     */
    var favoriteAdapter: BasketFavoriteAndLastViewedAdapter? = null
    var favorCouponClickListener: FavorCouponClickListener? = null
    var changeCountListener: CartProductItemAdapter.ChangeCountListener? = null
    var inputProductCount: CartProductItemAdapter.InputProductCount? = null
    var cartItemRemoveClickListener: CartProductItemAdapter.customClickListener? = null
    var cartItemClickListener: CartProductItemAdapter.customClickListener? = null
    var giftAndOrderNoteListener: CartProductItemAdapter.GiftAndOrderNoteListener? = null
    var personalizationListener: CartProductItemAdapter.PersonalizationListener? = null
    var personalizationImageUploadListener: CartProductItemAdapter.PersonalizationImageUploadListener? =
        null
    var discountCouponClickListener: ((String) -> Unit)? = null
    var kuponYagmuruClickListener: (() -> Unit)? = null

    /**
     * These codes must agree between getItemViewType, onCreateViewHolder and onBindViewHolder; a
     * code handled in one but not another yields a wrong cast or an unbound row.
     */
    companion object {
        private const val CartItemsType = 0
        private const val CampaignType = 1
        private const val VerticalType = 2
        private const val HorizontalType = 3
        private const val SegmentifyWidgetType = 4
        private const val LastViewedProductsType = 5
        private const val KuponYagmuruType = 6
        private const val FavorCouponType = 7
        private const val DiscountCouponType = 8
        private const val CouponType = 9
    }

    override fun getItemCount(): Int {
        return baseItems.size
    }

    /**
     * Any type string outside this list, or a null type, maps to -1, which onCreateViewHolder
     * turns into an EmptyViewHolder and onBindViewHolder leaves untouched.
     */
    override fun getItemViewType(position: Int): Int {
        return when (baseItems[position].type) {
            "cart_items" -> CartItemsType
            "cart_campaigns" -> CampaignType
            "vertical" -> VerticalType
            "horizontal" -> HorizontalType
            "segmentify_widget" -> SegmentifyWidgetType
            "last_viewed_products" -> LastViewedProductsType
            "kupon_yagmuru" -> KuponYagmuruType
            "discount_coupon" -> DiscountCouponType
            "coupon_favor" -> FavorCouponType
            else -> -1
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header flag stays true only when it was already true and a header exists; a null
        // header always forces it to false before binding.
        baseItems[position].is_header_visible =
            baseItems[position].header != null && baseItems[position].is_header_visible
        when (holder.itemViewType) {
            CampaignType -> {
                // If the cart or its campaign_list is null the holder is not bound at all and
                // keeps whatever it showed before.
                item?.let {
                    it.campaign_list?.let { currentCampaignList ->
                        if (currentCampaignList.isNotEmpty())
                            // The first campaign is treated as the selected one; a null first
                            // element skips the selection and the listener call but the row is
                            // still bound.
                            currentCampaignList.get(0)?.let { eligibleCampaign ->
                                campaignSelected = eligibleCampaign
                                // The listener fires on every bind of this row, and only after the
                                // cart-items holder has reported its products.
                                basketItemArrayList?.run {
                                    mBasketClickListener?.onClick(eligibleCampaign, this)
                                }
                            }

                        (holder as CampaignTypeViewHolder).apply {
                            if (currentCampaignList.isNotEmpty())
                                // The inner campaign list is hidden for an empty list rather than
                                // removing the row.
                                this.itemCampaignContainerRecyclerView.visibility = View.VISIBLE
                            else
                                this.itemCampaignContainerRecyclerView.visibility = View.GONE

                            this.bind(
                                baseItems[position],
                                this,
                                currentCampaignList,
                                campaignClickListener
                            )
                        }


                    }
                }
            }
            CartItemsType -> {
                (holder as CartItemsTypeViewHolder).bind(
                    baseItems,
                    holder,
                    position,
                    item,
                    cartItemRemoveClickListener,
                    cartItemClickListener,
                    giftAndOrderNoteListener,
                    personalizationListener,
                    personalizationImageUploadListener,
                    changeCountListener,
                    inputProductCount
                )
            }
            SegmentifyWidgetType -> {
                (holder as SegmentifyWidgetTypeViewHolder).bind(
                    baseItems,
                    holder,
                    position,
                    openProduct
                )
            }
            LastViewedProductsType -> {
                (holder as LastViewedProductsTypeViewHolder).apply {
                    this.bind(
                        favoriteItem,
                        baseItems[position],
                        selectedCategory,
                        addBasket,
                        openProduct,
                        variant
                    )
                    // The holder creates its adapter during bind, so it is copied only after bind
                    // has run.
                    this@BasketAdapter.favoriteAdapter = this.favoriteAdapter
                }
            }
            VerticalType -> {
                (holder as VerticalTypeViewHolder).bind(
                    baseItems,
                    holder,
                    position,
                    typeArrParser
                )
            }
            HorizontalType -> {
                (holder as HorizontalTypeViewHolder).bind(
                    baseItems,
                    holder,
                    position,
                    typeArrParser
                )
            }
            KuponYagmuruType -> {
                (holder as KuponYagmuruTypeViewHolder).bind(kuponYagmuruClickListener)
            }
            FavorCouponType -> {
                (holder as FavorCouponTypeViewHolder).apply {
                    // Only an explicit true shows the card; false or a null cart hides it.
                    if (this@BasketAdapter.item?.is_favor_coupon_active == true)
                        doABeautyCardView.show()
                    else
                        doABeautyCardView.gone()

                    this.bind(baseItems[position], this, this@BasketAdapter.item)
                    // The click listener is set again on each bind and reads item at click time,
                    // so it passes the cart current when tapped, which may be null.
                    this.doABeautyCardView.setOnClickListener {
                        favorCouponClickListener?.onClick(this@BasketAdapter.item)
                    }
                }
            }
            // This section receives only the header text and the coupon callback, not the cart.
            DiscountCouponType -> {
                (holder as DiscountCouponViewHolder).bind(
                    discountCouponClickListener,
                    baseItems[position].header
                )
            }
        }
    }

    /**
     * Each code gets its own layout, while cart items, Segmentify widgets and vertical sections
     * share item_showcase_base_recyclerview.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            CartItemsType -> {
                CartItemsTypeViewHolder(
                    LayoutInflater.from(viewGroup.context).inflate(
                        R.layout.item_showcase_base_recyclerview,
                        viewGroup,
                        false
                    )
                ) {
                    // Runs whenever the holder reports its product list; the stored list is what
                    // the campaign row later passes to mBasketClickListener.
                    this@BasketAdapter.basketItemArrayList = it
                }
            }
            CampaignType -> {
                CampaignTypeViewHolder(
                    LayoutInflater.from(viewGroup.context).inflate(
                        R.layout.item_campaign_container_recyclerview,
                        viewGroup,
                        false
                    )
                )
            }
            SegmentifyWidgetType -> {
                SegmentifyWidgetTypeViewHolder(
                    LayoutInflater.from(viewGroup.context).inflate(
                        R.layout.item_showcase_base_recyclerview,
                        viewGroup,
                        false
                    )
                )
            }
            VerticalType -> {
                VerticalTypeViewHolder(
                    LayoutInflater.from(viewGroup.context).inflate(
                        R.layout.item_showcase_base_recyclerview,
                        viewGroup,
                        false
                    )
                )
            }
            HorizontalType -> {
                HorizontalTypeViewHolder(
                    LayoutInflater.from(viewGroup.context).inflate(
                        R.layout.item_basket_viewpager,
                        viewGroup,
                        false
                    )
                )
            }

            LastViewedProductsType -> {
                LastViewedProductsTypeViewHolder(
                    LayoutInflater.from(viewGroup.context).inflate(
                        R.layout.item_show_case_recyclerviews,
                        viewGroup,
                        false
                    )
                )
            }
            KuponYagmuruType -> {

                KuponYagmuruTypeViewHolder(
                    LayoutInflater.from(viewGroup.context).inflate(
                        R.layout.item_kupon_yagmuru,
                        viewGroup,
                        false
                    )
                )
            }
            FavorCouponType -> {

                FavorCouponTypeViewHolder(
                    LayoutInflater.from(viewGroup.context).inflate(
                        R.layout.item_favor_coupon,
                        viewGroup,
                        false
                    )
                )
            }
            DiscountCouponType -> {

                DiscountCouponViewHolder(
                    LayoutInflater.from(viewGroup.context).inflate(
                        R.layout.item_discount_coupon,
                        viewGroup,
                        false
                    )
                )
            }
            else -> {
                // A bare View with no layout params or content, used for unrecognised section
                // types so they take up no visible space.
                EmptyViewHolder(View(viewGroup.context))
            }
        }
    }

    /**
     * Receives the first campaign of the cart together with the product list last reported by the
     * cart-items holder.
     */
    interface BasketClickListener {
        fun onClick(
            item: GetCartResponseItem.DataBean.CampaignListBean,
            itemList: ArrayList<GetCartResponseItem.DataBean.ProductsBean>
        )
    }

    /**
     * Passed to CampaignTypeViewHolder, which decides when a campaign tap calls it.
     */
    interface CampaignClickListener {
        fun onClick(item: GetCartResponseItem.DataBean.CampaignListBean)
    }

    interface FavorCouponClickListener {
        /**
         * The argument is the adapter's current cart and can be null if no cart has been set.
         */
        fun onClick(item: GetCartResponseItem.DataBean?)
    }
}
