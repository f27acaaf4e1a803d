/*
 * Binds each ProductItem to a product card in a BaseQuickAdapter list, filling the image pager,
 * title, rating, tags, prices and add-to-cart controls from the product and from app-wide settings
 * in InitConstants, Config and ColorsAndBackgrounds. The product list doubles as the adapter's
 * data, and pList holds one image list per product at the same index. The host calls setColumn to
 * fix the text sizes. After that, convert runs once per bound row. It writes the shared fields
 * viewPager, dotIndicator, pagerAdapter, displayVat and the two price doubles before reading them
 * back, so these fields only describe the row currently being bound. Clicks on favorite, quantity
 * and related-product controls go to callbacks the host supplies.
 */
package com.velvania.shopper.app_modules.product_gallery

import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.rd.PageIndicatorView
import com.velvania.model.ProductImageItem
import com.velvania.model.ProductItem
import com.velvania.model.enum_.TagPosition
import com.velvania.model.isReallyInStock
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.DataBindingAdatpers
import com.velvania.shopper.util.Helper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.changeProductPriceTextSize
import com.velvania.shopper.util.getDoubleFromString
import com.velvania.shopper.util.getValueByKey
import com.velvania.shopper.util.loadUrl
import com.velvania.shopper.util.getMinOrderCountWithSettings
import com.velvania.shopper.util.preparePriceText
import com.velvania.shopper.util.productDecimalFormat
import com.velvania.shopper.util.setPriceText
import com.velvania.shopper.util.showNumeric1Price
import com.velvania.shopper.util.specialDiscountInTheCart
import com.velvania.shopper.util.spannableCustomization
import com.velvania.shopper.util.toFixed
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import es.dmoral.toasty.Toasty
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * pList is indexed by the same position as productList, so the two lists must stay the same length
 * and order; showRelatedProducts receives the related product ids string and their count string.
 */
class ProductGalleryAdapter(
    private val productList: ArrayList<ProductItem>,
    private val pList: ArrayList<List<com.velvania.model.ProductImageItem>>,
    private val showRelatedProducts: (String, String) -> Unit
) : BaseQuickAdapter<ProductItem, BaseViewHolder>(
    R.layout.item_product_gallery_vertical,
    productList as MutableList<ProductItem>?
) {

    private val TAG = this::class.java.simpleName
    /**
     * Holds the sell price for the row being bound, with VAT added when displayVat is set. Each
     * convert call overwrites it before it is read.
     */
    private var priceSellD = 0.0
    /**
     * Holds the undiscounted price for the row being bound, with VAT added when displayVat is set.
     * Each convert call overwrites it.
     */
    private var priceNotDiscountedD = 0.0
    /**
     * Shared by every row: setColumn fills the text sizes, convert fills the image ratio, and
     * ImagePagerAdapter reads that ratio when it binds each photo.
     */
    private var size = ProductListViewSizes()
    private var displayVat = false
    /**
     * Points at the pager of the row most recently bound; setupViewPager and the rest of convert
     * rely on convert assigning it first.
     */
    private var viewPager: ViewPager2? = null
    private var dotIndicator: PageIndicatorView? = null
    private var pagerAdapter: ImagePagerAdapter? = null
    /**
     * Invoked with the product when a logged-in user unfavorites it; if null, only the local state
     * and database change.
     */
    var addFavorite: ((ProductItem) -> Unit)? = null
    var removeFavorite: ((ProductItem) -> Unit)? = null
    /**
     * Receives the product and a setter; the host calls the setter with the new count text, and
     * the quantity label then shows that text followed by the stock unit.
     */
    var inputProductCount: ((ProductItem, (count: String) -> Unit) -> Unit)? = null

    /**
     * Steps the order quantity up or down by stock_increment and stores the result on the item. If
     * the label text does not parse as a number, the current value falls back to min_order_count.
     * The returned string is formatted for the quantity label.
     */
    private fun countCalculate(isPlus: Boolean, item: ProductItem, currentText: String): String {

        item.productCount = currentText.toDoubleOrNull() ?: item.min_order_count
        Logger.d(
            "currentProductCount : ${item.productCount} , minOrderCount : ${item.getMinOrderCountWithSettings()} , stockIncrement : ${item.stock_increment}"
        )

        // The upper limit is the smaller of max_order_count and stock. Example: max 10, stock 5,
        // increment 0.5 and current 1 gives a cap of 5, so 1 becomes 1.5. The cap is checked
        // before the step is added.
        if (isPlus) {
            val getMaxOrdStock =
                if (item.max_order_count < item.stock) item.max_order_count else item.stock
            if ((item.productCount ?: 0.0) < getMaxOrdStock) {
                // toFixed(2) rounds the sum so that repeated fractional increments do not pile up
                // floating-point error.
                item.productCount = ((item.productCount ?: 0.0) + item.stock_increment).toFixed(2)
            }
        } else {
            // Decreasing is allowed only while the count is positive and above the minimum from
            // getMinOrderCountWithSettings. Example: min 1, increment 1: 2 goes to 1, and 1 then
            // stays 1.
            if ((item.productCount ?: 0.0) > 0 && (item.productCount
                    ?: 0.0) > item.getMinOrderCountWithSettings()
            ) {
                item.productCount = ((item.productCount ?: 0.0) - item.stock_increment).toFixed(2)
            }
        }

        return item.productCount?.productDecimalFormat().orEmpty()
    }

    /**
     * relationTag names which of the product's s1 to s10 flags drives a tag; the tag is visible
     * only when that flag is exactly "1". Any other tag name, including an empty one, gives false.
     */
    private fun mobileSTagVisibility(product: ProductItem, relationTag: String): Boolean {
        return when (relationTag) {
            "s1" -> product.s1 == "1"
            "s2" -> product.s2 == "1"
            "s3" -> product.s3 == "1"
            "s4" -> product.s4 == "1"
            "s5" -> product.s5 == "1"
            "s6" -> product.s6 == "1"
            "s7" -> product.s7 == "1"
            "s8" -> product.s8 == "1"
            "s9" -> product.s9 == "1"
            "s10" -> product.s10 == "1"
            else -> false
        }
    }

    /**
     * Makes the view visible and then pins two of its edges according to position. Most positions
     * pin to the image pager's corners; bottom_top and bottom_bottom centre it horizontally on the
     * first or second tag container. Any position not listed hides the view instead. The
     * constraints are cloned from the layout passed in, so the view must be a direct child of that
     * layout for the connections to apply.
     */
    private fun setPositionOfTag(
        position: TagPosition,
        childView: View,
        constraintLayout: ConstraintLayout
    ) {
        childView.visibility = View.VISIBLE
        // Cloning first keeps every existing constraint in the layout, so only the two edges set
        // below change for this child.
        val set = ConstraintSet()
        set.clone(constraintLayout)
        when (position) {
            TagPosition.right_top -> {
                set.connect(
                    childView.id,
                    ConstraintSet.RIGHT,
                    R.id.view_pager,
                    ConstraintSet.RIGHT
                )
                set.connect(
                    childView.id,
                    ConstraintSet.TOP,
                    R.id.view_pager,
                    ConstraintSet.TOP
                )
            }

            TagPosition.left_top -> {
                set.connect(childView.id, ConstraintSet.TOP, R.id.view_pager, ConstraintSet.TOP)
                set.connect(childView.id, ConstraintSet.LEFT, R.id.view_pager, ConstraintSet.LEFT)
            }

            TagPosition.left_bottom -> {
                set.connect(childView.id, ConstraintSet.BOTTOM, R.id.view_pager, ConstraintSet.BOTTOM)
                set.connect(childView.id, ConstraintSet.LEFT, R.id.view_pager, ConstraintSet.LEFT)
            }

            TagPosition.right_bottom -> {
                set.connect(
                    childView.id,
                    ConstraintSet.BOTTOM,
                    R.id.view_pager,
                    ConstraintSet.BOTTOM
                )
                set.connect(
                    childView.id,
                    ConstraintSet.RIGHT,
                    R.id.view_pager,
                    ConstraintSet.RIGHT
                )
            }

            TagPosition.bottom_top -> {
                set.connect(
                    childView.id,
                    ConstraintSet.START,
                    R.id.first_tag_container,
                    ConstraintSet.START
                )
                set.connect(
                    childView.id,
                    ConstraintSet.END,
                    R.id.first_tag_container,
                    ConstraintSet.END
                )
            }

            TagPosition.bottom_bottom -> {
                set.connect(
                    childView.id,
                    ConstraintSet.START,
                    R.id.second_tag_container,
                    ConstraintSet.START
                )
                set.connect(
                    childView.id,
                    ConstraintSet.END,
                    R.id.second_tag_container,
                    ConstraintSet.END
                )
            }

            // Pins the same edges as right_bottom.
            TagPosition.right_bottom_up -> {
                set.connect(
                    childView.id,
                    ConstraintSet.BOTTOM,
                    R.id.view_pager,
                    ConstraintSet.BOTTOM
                )
                set.connect(
                    childView.id,
                    ConstraintSet.RIGHT,
                    R.id.view_pager,
                    ConstraintSet.RIGHT
                )
            }

            // Pins the same edges as left_bottom.
            TagPosition.left_bottom_up -> {
                set.connect(
                    childView.id,
                    ConstraintSet.BOTTOM,
                    R.id.view_pager,
                    ConstraintSet.BOTTOM
                )
                set.connect(
                    childView.id,
                    ConstraintSet.LEFT,
                    R.id.view_pager,
                    ConstraintSet.LEFT
                )
            }

            else -> {
                // Reached for any position without a branch above; the view is hidden, but the
                // cloned set is still applied unchanged.
                childView.visibility = View.GONE
            }
        }
        // Nothing takes effect until the set is applied back to the layout, and this step also
        // runs in the hiding branch.
        set.applyTo(constraintLayout)
    }

    private var indicatorPiece = 3
    /**
     * Attaches a fresh ImagePagerAdapter to the current viewPager for the images at itemPosition,
     * and sizes the dot indicator: three dots for three or more images, two for two, one for one.
     * For an empty list the adapter is attached but the dot count is left as it was. A position
     * outside pList does nothing, so the pager keeps its old adapter.
     */
    private fun setupViewPager(itemPosition: Int) {
        if (itemPosition in 0 until pList.size) {
            if (productList.isNotEmpty()) {
                val pagerAdapter = ImagePagerAdapter(pList[itemPosition])
                // The new adapter is stored so that convert can attach the photo-click handler
                // right after this call.
                this.pagerAdapter = pagerAdapter
                viewPager?.adapter = pagerAdapter
                if (pList[itemPosition].size >= 3) {
                    indicatorPiece = 3
                    dotIndicator?.count = 3
                } else if (pList[itemPosition].size == 2) {
                    indicatorPiece = 2
                    dotIndicator?.count = 2
                } else if (pList[itemPosition].size == 1) {
                    dotIndicator?.count = pList[itemPosition].size
                }
            }
        }
    }

    /**
     * Sets the tag, price, add-to-cart and title text sizes for 1, 2 or 3 columns, so wider grids
     * get smaller text. Any other column count keeps the previous sizes.
     */
    private fun sizeSettings() {
        when (size.column) {
            1 -> {
                size.tag_text_size = 14f
                size.price_text_size = 14f
                size.price_not_discounted_text_size = 12f
                size.add_cart_text_size = 14f
                size.title_text_size = 14f
            }

            2 -> {
                size.tag_text_size = 12f
                size.price_text_size = 13f
                size.price_not_discounted_text_size = 10f
                size.add_cart_text_size = 12f
                size.title_text_size = 13f
            }

            3 -> {
                size.tag_text_size = 10f
                size.price_text_size = 10f
                size.price_not_discounted_text_size = 8f
                size.add_cart_text_size = 10f
                size.title_text_size = 12f
            }
        }
        // When a credit-card discount is active, the price shows two lines, so in 2 and 3 column
        // layouts its fonts are shrunk one or two steps further.
        if ((InitConstants.creditCardSpecialDiscount ?: 0.0) > 0.0) {
            when (size.column) {
                2 -> {
                    size.price_text_size = 11f
                    size.price_not_discounted_text_size = 9f
                }

                3 -> {
                    size.price_text_size = 9f
                    size.price_not_discounted_text_size = 7f
                }
            }
        }
    }

    /**
     * Must be called before rows are bound, because convert reads the sizes that sizeSettings
     * computes from this column count.
     */
    fun setColumn(column: Int) {
        this.size.column = column
        sizeSettings()
    }

    /**
     * Strikes through the sell price when a numeric1 price is shown; otherwise it sets paintFlags
     * to 0, which clears every paint flag, not only strikethrough.
     */
    private fun numreci1ActiveStrikethrough(numeric1PriceShown: Boolean, view: TextView) {
        if (numeric1PriceShown)
            view.paintFlags = (view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        else
            view.paintFlags = 0
    }

    /**
     * Binds a single card. It sets up the image pager and indicator, computes the image ratio,
     * then fills the title, rating, tags, prices and cart controls. Later steps override earlier
     * visibility choices, so the order of the blocks matters.
     */
    override fun convert(helper: BaseViewHolder?, product: ProductItem?) {
        // Shared fields are repointed at this row's views first, because setupViewPager and the
        // page callback below work through them.
        viewPager = helper?.getView(R.id.view_pager)

        val pagerIndicatorGallery = helper?.getView<PageIndicatorView>(R.id.pagerIndicatorGallery)
        dotIndicator = pagerIndicatorGallery

        pagerIndicatorGallery?.setSelectedColor(ColorsAndBackgrounds.imageIndicatorColor)

        if (helper != null) {
            // BaseQuickAdapter positions count header rows, so the header count is subtracted
            // before pList is indexed. Example: with one header, adapter position 3 reads
            // pList[2].
            this.setupViewPager(if (headerLayoutCount > 0) helper.adapterPosition - headerLayoutCount else helper.adapterPosition)
        }

        // A tap on a photo is forwarded as a click on the pager view itself. It therefore reaches
        // the same child-click handling that addOnClickListener registers for view_pager at the
        // end of this method.
        this.pagerAdapter?.setOnPhotoClick {
            helper?.getView<ViewPager2>(R.id.view_pager)?.callOnClick()
        }

        // Keeps the dot indicator in step with the swiped page
        val indicator = dotIndicator
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The pager reports very large positions, because ImagePagerAdapter claims
                // Int.MAX_VALUE pages, so the dot is chosen modulo the dot count. Example: with 3
                // dots, page 7 selects dot 1. The callback captures this row's indicator rather
                // than the shared field, which is overwritten when the next row binds.
                val count = indicator?.count ?: 0
                if (count > 0) indicator?.selection = position % count
            }
        })

        // Both flags are local to this bind and are captured by the favorite click listener. The
        // login toast therefore shows at most once per bound row.
        var clickable = true
        var showFavoriteRequestLogin = false

        // Every row takes its image ratio from the first product in the list, raised to
        // InitConstants.minImageRatio when it is smaller. The EAlkan app keeps the ratio already
        // stored in size.
        val firstImageRatio = this.productList.firstOrNull()?.image_ratio ?: 1.0f
        val ratio =
            if (firstImageRatio < (InitConstants.minImageRatio ?: 0.0f)) InitConstants.minImageRatio else firstImageRatio
        Logger.d("firstImageRatio: $firstImageRatio,ratio: $ratio ")
        if (!ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.EAlkan)) {
            size.ratio = ratio ?: 0.0f
        }

        // Prices include VAT when the product asks for it or the app is VipBrands. This flag also
        // decides whether preparePriceText is told to leave VAT out.
        displayVat = product?.display_vat == "1" ||
                ApplicationsManager.appConfig().appName == ApplicationsManager.AppName.VipBrands

        // The non-null cast means a null helper fails here, and the lines after it use helper
        // directly.
        val productContainer = helper?.getView<View>(R.id.product_container) as ConstraintLayout
        val quantityCustomizationView =
            helper.getView<LinearLayout>(R.id.quantity_customization_linear_layout)
        val priceContainer = helper.getView<LinearLayout>(R.id.price_container)
        val firstTagLayout = helper.getView<ConstraintLayout>(R.id.first_tag_container)
        val secondTagLayout = helper.getView<ConstraintLayout>(R.id.second_tag_container)

        // When brands are shown, the upper-cased brand and the title are combined through
        // spannableCustomization. Without a brand, the plain title is used.
        val titleText = if (InitConstants.showBrandInProductList == true)
            (product?.brand?.uppercase()?.let { it.spannableCustomization(1, null, product.title) }
                ?: product?.title ?: "") else (product?.title ?: "")

        val titleView: TextView? = helper.getView(R.id.title)
        titleView?.text = titleText
        titleView?.textSize = size.title_text_size

        val commentsRatingBar = helper.getView<RatingBar>(R.id.comments_rating_bar)
        if (product?.comment_rank == "0") {
            commentsRatingBar.visibility = View.GONE
        } else {
            // The rank string is scaled down by 20 for the star bar, so a rank of "80" becomes a
            // rating of 4.0.
            commentsRatingBar.rating = (product?.comment_rank?.toFloat() ?: 0f) / 20.0f
            commentsRatingBar.visibility = View.VISIBLE
            commentsRatingBar.progressTintList =
                ColorStateList.valueOf(ColorsAndBackgrounds.commentStarColor)
            commentsRatingBar.secondaryProgressTintList =
                ColorStateList.valueOf(ColorsAndBackgrounds.commentStarColor)
        }

        val commentsTitle = helper.getView<TextView>(R.id.comments_title)
        // If comment_count is null, the label keeps whatever visibility and text the recycled view
        // already had.
        product?.comment_count?.let { commentCount ->
            if (commentCount == "0") {
                commentsTitle.visibility = View.GONE
            } else {
                commentsTitle.visibility = View.VISIBLE
                commentsTitle.text = "(${product.comment_count})"
            }
        }

        val viewpagerConstraint = viewPager?.layoutParams as ConstraintLayout.LayoutParams

        Logger.d("H,${1 / size.ratio}")
        // The ratio stored in size is height over width. The "H," prefix makes the pager's height
        // follow its width. Example: a ratio of 1.5 yields "H,0.6666667", so the height is 1.5
        // times the width.
        viewpagerConstraint.dimensionRatio = "H,${1 / size.ratio}"

        val newProduct = helper.getView<TextView>(R.id.new_product)
        DataBindingAdatpers.setNewTag(newProduct, size.column)
        newProduct.textSize = size.tag_text_size

        val s1 = helper.getView<TextView>(R.id.s1)
        DataBindingAdatpers.setS1Tag(s1, size.column)
        s1.textSize = size.tag_text_size

        val s2 = helper.getView<TextView>(R.id.s2)
        DataBindingAdatpers.setS2Tag(s2, size.column)
        s2.textSize = size.tag_text_size

        val s3 = helper.getView<TextView>(R.id.s3)
        DataBindingAdatpers.setS3Tag(s3, size.column)
        s3.textSize = size.tag_text_size


        val s4 = helper.getView<TextView>(R.id.s4)
        DataBindingAdatpers.setS4Tag(s4, size.column)
        s4.textSize = size.tag_text_size

        val opportunityTag = helper.getView<TextView>(R.id.first_tag_text_view)
        val opportunityTagImage = helper.getView<ImageView>(R.id.first_tag_image_view)
        DataBindingAdatpers.setOpportunityTag(opportunityTag, opportunityTagImage, size.column)
        opportunityTag.textSize = size.tag_text_size

        val freeShippingTag = helper.getView<TextView>(R.id.second_tag_text_view)
        val freeShippingImage = helper.getView<ImageView>(R.id.second_tag_image_view)
        DataBindingAdatpers.setFreeShippingTag(freeShippingTag, freeShippingImage, size.column)
        freeShippingTag.textSize = size.tag_text_size


        val stockTag = helper.getView<TextView>(R.id.stock)
        stockTag.textSize = size.tag_text_size

        // The related-products tag appears only when the product has a non-zero related count and
        // the configured position is not hide. Tapping it hands the ids and count to
        // showRelatedProducts.
        val frmRelatedProducts =
            helper.getView<FrameLayout>(R.id.frm_related_products)
        if ((product?.related_products_ids1_count == null || product.related_products_ids1_count == "0")) {
            frmRelatedProducts.gone()
            Logger.d("Related Products Tag will not be shown.")
        } else {
            val tagPosition = Config.relatedProductsTagListPosition()
            if (tagPosition != TagPosition.hide) {
                val tvRelatedProducts =
                    helper.getView<TextView>(R.id.tv_related_products)
                tvRelatedProducts.textSize = size.tag_text_size
                tvRelatedProducts.text = product?.related_products_ids1_count
                frmRelatedProducts.background = ContextCompat.getDrawable(
                    frmRelatedProducts.context, R.drawable.bg_related_products
                )
                frmRelatedProducts.setOnClickListener {
                    // Navigate to the related products page
                    showRelatedProducts(product?.related_products_ids1 ?: "", product?.related_products_ids1_count ?: "0")
                }
                setPositionOfTag(
                    Config.relatedProductsTagListPosition(), frmRelatedProducts, productContainer
                )
            } else {
                frmRelatedProducts.gone()
                Logger.d("Related Products Tag will not be shown.")
            }
        }

        // Favorite toggling needs a logged-in customer. It flips favoriteActive, notifies the host
        // callback, updates the local database and redraws the icon at once, without waiting for
        // the callbacks.
        val favoriteTag = helper.getView<ImageView>(R.id.favorite)
        DataBindingAdatpers.setFavoriteTag(favoriteTag, size.column, product?.favoriteActive ?: false)
        favoriteTag.setOnClickListener {
            Logger.d("Favorite Button clicked.")

            if (CustomerValues.isLogin) {
                // clickable is cleared and then set back within the same click handler.
                if (clickable) {
                    clickable = false
                    if (product?.favoriteActive == true) {
                        removeFavorite?.invoke(product)
                        clickable = true
                        // The local favorite row is deleted off the main thread on GlobalScope,
                        // while the in-memory flag and icon change straight away.
                        GlobalScope.launch {
                            AppDataBase.getInstance(
                                mContext
                            ).favoriteDaoAccess().deleteFavoriteById(
                                product.id
                            )
                        }
                        product.favoriteActive = false
                        DataBindingAdatpers.setFavoriteTag(favoriteTag, size.column, product.favoriteActive)
                    } else {
                        // Without a product nothing is added, and the icon is still drawn as
                        // active through the true fallback.
                        product?.let { it1 ->
                            addFavorite?.invoke(it1)
                            clickable = true
                        }
                        product?.let { it1 -> Helper.saveFavoriteToLocalDb(it1) }
                        product?.favoriteActive = true
                        DataBindingAdatpers.setFavoriteTag(favoriteTag, size.column, product?.favoriteActive ?: true)
                    }
                } else {
                    Logger.d("favorite button clickable : $clickable")
                }
            } else {
                if (!showFavoriteRequestLogin) {
                    showFavoriteRequestLogin = true
                    Toasty.info(mContext, mContext.getString(R.string.must_login_to_this_feature))
                        .show()
                }
            }
        }


        val discountPercent = helper.getView<TextView>(R.id.discount_percent)
        discountPercent.background = ColorsAndBackgrounds.commonDiscountBackground
        discountPercent.textSize = size.price_text_size

        val priceNotDiscounted = helper.getView<TextView>(R.id.price_not_discounted)
        priceNotDiscounted.textSize = size.price_not_discounted_text_size

        val priceSell = helper.getView<TextView>(R.id.price_sell)
        priceSell.setTextColor(ColorsAndBackgrounds.appMainColor)
        priceSell.textSize = size.price_text_size
        priceSell.textDirection = TextView.TEXT_DIRECTION_LTR

        val specialDiscountWebView =
            helper.getView<WebView>(R.id.special_discount_in_the_cart)
        val specialDiscountContainer =
            helper.getView<LinearLayout>(R.id.special_discount_in_the_cart_container)
        // The initial scale is a percentage, so the special-discount web content starts at 180
        // percent.
        specialDiscountWebView.setInitialScale(180)

        val quantityTextView = helper.getView<TextView>(R.id.product_quantity_text_view)

        val addToCartTextView = helper.getView<TextView>(R.id.add_to_cart_text_view)
        val addToCartContainer = helper.getView<CardView>(R.id.add_to_cart_container)
        addToCartTextView.textSize = size.add_cart_text_size

        // Each tag is positioned through setPositionOfTag, which also makes it visible, or else
        // hidden when its configured position is hide.
        if (Config.favoriteTagListPosition() != TagPosition.hide)
            setPositionOfTag(Config.favoriteTagListPosition(), favoriteTag, productContainer)
        else
            favoriteTag.visibility = View.GONE

        if (Config.newTagListPosition() != TagPosition.hide)
            setPositionOfTag(Config.newTagListPosition(), newProduct, productContainer)
        else
            newProduct.visibility = View.GONE

        // The sell price and the undiscounted price include VAT only when displayVat is set.
        this.priceSellD = if (this.displayVat) Tool.addVat(product?.price_sell
            ?: 0.0, product?.vat ?: 0) else (product?.price_sell ?: 0.0)
        this.priceNotDiscountedD = if (this.displayVat) Tool.addVat(product?.price_not_discounted
            ?: 0.0, product?.vat ?: 0) else (product?.price_not_discounted ?: 0.0)

        // isReallyInStock takes InitConstants.stockBelowZero into account. The stock tag is placed
        // by the in-stock or out-of-stock position, and gets the matching background and text.
        if (product?.isReallyInStock(InitConstants.stockBelowZero) == true) {
            if (Config.stockTagListPosition() != TagPosition.hide)
                setPositionOfTag(Config.stockTagListPosition(), stockTag, productContainer)
            else
                stockTag.visibility = View.GONE

            stockTag.background = ColorsAndBackgrounds.commonInStockBackground
            stockTag.text = mContext.getString(R.string.in_stock)
        } else {

            if (Config.stockOutTagListPosition() != TagPosition.hide)
                setPositionOfTag(Config.stockOutTagListPosition(), stockTag, productContainer)
            else
                stockTag.visibility = View.GONE

            stockTag.background = ColorsAndBackgrounds.commonStockOutBackground
            // A non-empty configured translation replaces the built-in out-of-stock string.
            stockTag.text = if (Config.stockOutTagTranslation().isNullOrEmpty())
                mContext.getString(R.string.out_stock)
            else
                Config.stockOutTagTranslation()
        }

        // Each s tag needs two things: a position other than hide, and the product flag named by
        // its tag data's relationTag set to "1". Example: relationTag "s3" together with
        // product.s3 == "1" shows the tag. A null product is checked as an empty ProductItem.
        if (Config.s1TagListPosition() != TagPosition.hide) {
            if (mobileSTagVisibility(
                    product ?: ProductItem(),
                    InitConstants.s1TagData?.relationTag ?: ""
                )
            ) setPositionOfTag(Config.s1TagListPosition(), s1, productContainer)
            else s1.visibility = View.GONE
        } else s1.visibility = View.GONE


        if (Config.s2TagListPosition() != TagPosition.hide) {
            if (mobileSTagVisibility(
                    product ?: ProductItem(),
                    InitConstants.s2TagData?.relationTag ?: ""
                )
            ) setPositionOfTag(Config.s2TagListPosition(), s2, productContainer)
            else s2.visibility = View.GONE
        } else s2.visibility = View.GONE


        if (Config.s3TagListPosition() != TagPosition.hide) {
            if (mobileSTagVisibility(
                    product ?: ProductItem(),
                    InitConstants.s3TagData?.relationTag ?: ""
                )
            ) setPositionOfTag(Config.s3TagListPosition(), s3, productContainer)
            else s3.visibility = View.GONE
        } else s3.visibility = View.GONE


        if (Config.s4TagListPosition() != TagPosition.hide) {
            if (mobileSTagVisibility(
                    product ?: ProductItem(),
                    InitConstants.s4TagData?.relationTag ?: ""
                )
            ) setPositionOfTag(Config.s4TagListPosition(), s4, productContainer)
            else s4.visibility = View.GONE
        } else s4.visibility = View.GONE

        // deal_end_date must match "dd.MM.yyyy HH:mm:ss"; otherwise the tag is hidden.
        // The tag shows only for deal == 1 and while the current time is before the end date.
        if (product?.deal_end_date != null) {
            // Parsing uses the device's default locale.
            val dateformat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
            val endDate: Date? = try {
                dateformat.parse(product.deal_end_date)
            } catch (e: ParseException) {
                Logger.e("ParseException: $e")
                null
            }
            // Both the text and the image of the deal tag are placed at the same position inside
            // the first tag container.
            if (endDate != null && Config.opportunityTagListPosition() != TagPosition.hide && product.deal == 1 && Date().before(
                    endDate
                )
            ) {
                setPositionOfTag(
                    Config.opportunityTagListPosition(), opportunityTag, firstTagLayout
                )
                setPositionOfTag(
                    Config.opportunityTagListPosition(), opportunityTagImage, firstTagLayout
                )
            } else {
                opportunityTag.visibility = View.GONE
                opportunityTagImage.visibility = View.GONE
            }
        } else {
            opportunityTag.visibility = View.GONE
            opportunityTagImage.visibility = View.GONE
        }

        // This runs after newProduct was positioned, which made it visible, so this check is what
        // actually hides it for products whose is_new_product is not "1".
        if (product?.is_new_product() == "1") newProduct.visibility =
            if (Config.newTagListPosition() != TagPosition.hide) View.VISIBLE else View.GONE
        else newProduct.visibility = View.GONE

        // The base price text is built once and either shown alone or used as the COD line of the
        // credit-card layout below.
        val priceSellString = priceSellD.preparePriceText(
            product?.target_currency ?: "", !displayVat, priceSell.context
        )
        priceSell.textDirection = TextView.TEXT_DIRECTION_LTR
        // When a credit-card discount is set, the undiscounted price is hidden and the sell price
        // shows two HTML lines: the COD price, and a coloured, bold CC price with the percentage
        // taken off.
        if ((InitConstants.creditCardSpecialDiscount ?: 0.0) > 0.0) {
            priceSell.maxLines = 2
            priceSell.typeface = Typeface.DEFAULT
            priceNotDiscounted.visibility = View.GONE
            // The format string takes its decimal count from CustomerValues.virguleChar, and the
            // Turkish locale groups with dots and separates decimals with a comma. Example: a
            // price of 1200 with a 10 percent discount and two decimals gives "1.080,00" followed
            // by the currency.
            val creditCardValueTL = "%,." + CustomerValues.virguleChar + "f"
            val creditCardValue = String.format(
                Locale("tr", "TR"),
                creditCardValueTL,
                priceSellD - ((InitConstants.creditCardSpecialDiscount ?: 0.0) * priceSellD / 100)
            ) + " ${product?.target_currency}"
            // The flag-taking fromHtml overload exists only from Android N, so older versions use
            // the single-argument form.
            priceSell.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    "<p>" + "COD: " + priceSellString + "<br>" + "<font color='#e56b4e'>" + "<b>" + "CC\u00a0\u00a0 : " + creditCardValue + "<b>" + "</font>" + "</p>",
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                Html.fromHtml(
                    "<p>" + "COD: " + priceSellString + "<br>" + "<font color='#e56b4e'>" + "<b>" + "CC\u00a0\u00a0 : " + creditCardValue + "<b>" + "</font>" + "</p>"
                )
            }
        } else
            priceSell.text = priceSellString

        // The free-shipping tag is compared against the product's numeric1 price when one is
        // available. A result containing the "$Hata$" marker falls back to priceSellD, and a parse
        // failure counts as 0.
        if (InitConstants.freeShippingLimit.isNullOrEmpty().not()) {
            val productPrice = if (product.getValueByKey("\$numeric1Price$")
                    .contains("\$Hata$")
            ) {
                priceSellD
            } else {
                try {
                    product.getValueByKey("\$numeric1Price$").getDoubleFromString()
                } catch (e: ParseException) {
                    Logger.e("ParseException: $e")
                    0.0
                }
            }
            // The tag and its image show only when the position is not hide and the limit does not
            // exceed the price. Example: a limit of "150" with a price of 180 shows them.
            if (Config.freeShippingTagListPosition() != TagPosition.hide && (InitConstants.freeShippingLimit
                    .toDouble() <= productPrice)
            ) {
                setPositionOfTag(
                    Config.freeShippingTagListPosition(), freeShippingTag, secondTagLayout
                )
                setPositionOfTag(
                    Config.freeShippingTagListPosition(), freeShippingImage, secondTagLayout
                )
            } else {
                freeShippingTag.visibility = View.GONE
                freeShippingImage.visibility = View.GONE
            }
        } else {
            freeShippingTag.visibility = View.GONE
            freeShippingImage.visibility = View.GONE
        }

        // Cleared here and set only in the branch where prices are shown; the strikethrough rules
        // below read it.
        var numeric1PriceShown = false
        // Prices and all cart controls are hidden for display-only products, for logged-out users
        // when a dealer-only or hide-without-login setting is on, and for out-of-stock products
        // when hidePricesIfNoStock is set.
        if (product?.is_display_product() == "1" || ((InitConstants.forceDealer == true || InitConstants.hidePricesIfNoLogin == true) && (!CustomerValues.isLogin))
            || ((InitConstants.hidePricesIfNoStock == true) && product?.isReallyInStock(
                InitConstants.stockBelowZero
            ) == false)
        ) {
            addToCartContainer.gone()
            priceContainer.gone()
            addToCartTextView.gone()
            quantityCustomizationView.gone()
            specialDiscountContainer.gone()
        } else {
            priceContainer.visibility = View.VISIBLE

            // The full add-to-cart row, which can include quantity controls, requires both the
            // global list setting and the product's own can_add_cart_in_list.
            if (InitConstants.showAddCartInList == true && (product?.can_add_cart_in_list == true)) {

                addToCartTextView.visibility = View.VISIBLE
                addToCartTextView.setBackgroundColor(ColorsAndBackgrounds.listAddToCartColor)
                addToCartTextView.setTextColor(ColorsAndBackgrounds.listAddToCartTextColor)

                val addCartText = mContext.getString(R.string.add_to_cart)
                addToCartTextView.text = addCartText

                // The label starts from the product's chosen count, or from min_order_count when
                // no count has been chosen yet.
                quantityTextView.text = if (product.productCount == null) {
                    product.min_order_count.productDecimalFormat().toString()
                } else {
                    product.productCount?.productDecimalFormat().toString()
                }

                if (InitConstants.showQuantityCustomizationInProductList == true) {
                    helper.getView<MaterialButton>(R.id.plus_button).iconTint =
                        ColorStateList.valueOf(ColorsAndBackgrounds.listAddToCartTextColor)
                    helper.getView<MaterialButton>(R.id.minus_button).iconTint =
                        ColorStateList.valueOf(ColorsAndBackgrounds.listAddToCartTextColor)


                    quantityCustomizationView.visibility = View.VISIBLE
                    quantityCustomizationView.background.setColorFilter(
                        ColorsAndBackgrounds.appMainColor, PorterDuff.Mode.SRC_ATOP
                    )
                    helper.getView<MaterialButton>(R.id.plus_button)
                        .setBackgroundColor(ColorsAndBackgrounds.appMainColor)
                    helper.getView<MaterialButton>(R.id.minus_button)
                        .setBackgroundColor(ColorsAndBackgrounds.appMainColor)

                    // With quantity controls, the label reads the count, a space and the stock
                    // unit, for example "2 kg". The buttons read back only the part before the
                    // first space.
                    quantityTextView.text =
                        if (product.productCount?.productDecimalFormat() == null) {
                            product.min_order_count.productDecimalFormat() + " " + product.stock_unit
                        } else {
                            product.productCount?.productDecimalFormat() + " " + product.stock_unit
                        }

                    // The plus and minus buttons pass the current label number to countCalculate,
                    // which also updates product.productCount, so the chosen count survives
                    // rebinding.
                    helper.getView<MaterialButton>(R.id.plus_button).setOnClickListener {
                        quantityTextView.text = countCalculate(
                            true,
                            product,
                            quantityTextView.text.toString().split(" ")[0]
                        ) + " " + product.stock_unit
                    }

                    helper.getView<MaterialButton>(R.id.minus_button).setOnClickListener {
                        quantityTextView.text = countCalculate(
                            false,
                            product,
                            quantityTextView.text.toString().split(" ")[0]
                        ) + " " + product.stock_unit
                    }


                    // A tap on the quantity label lets the host ask for a count directly; the
                    // label is rewritten when the host calls the setter it was given.
                    quantityTextView.setOnClickListener {
                        inputProductCount?.invoke(product) {
                            quantityTextView.text = "$it ${product.stock_unit}"
                        }
                    }

                    quantityCustomizationView.visibility = View.VISIBLE
                } else {
                    quantityCustomizationView.visibility = View.GONE
                }

                addToCartContainer.show()
            } else if (InitConstants.showAddCartInList == true) {

                // For products that cannot be added from the list, the cart control stays hidden
                // when prices are hidden for out-of-stock items. Otherwise a plain add-to-cart
                // button without quantity controls is shown.
                if (InitConstants.hidePricesIfNoStock == true && product?.isReallyInStock(InitConstants.stockBelowZero) == false) {
                    addToCartContainer.gone()
                    addToCartTextView.visibility = View.GONE
                    quantityCustomizationView.visibility = View.GONE
                } else if (InitConstants.showAddCartInList != true && product?.has_variant != "1" && (product == null || !product.is_personalization_active())) {
                    addToCartContainer.gone()
                    addToCartTextView.visibility = View.GONE
                    quantityCustomizationView.visibility = View.GONE
                } else {
                    addToCartTextView.setBackgroundColor(ColorsAndBackgrounds.listAddToCartColor)
                    addToCartTextView.setTextColor(ColorsAndBackgrounds.listAddToCartTextColor)

                    val addCartText = mContext.getString(R.string.add_to_cart)
                    addToCartTextView.text = addCartText
                    addToCartTextView.visibility = View.VISIBLE

                    quantityCustomizationView.visibility = View.GONE
                    addToCartContainer.show()
                }
            } else {
                // With showAddCartInList off, every cart control is hidden for all products.
                addToCartContainer.gone()
                addToCartTextView.visibility = View.GONE
                quantityCustomizationView.visibility = View.GONE
            }

            // showNumeric1Price fills the special-discount web view and container, and reports
            // whether a numeric1 price was shown. That result drives the strikethrough rules after
            // this block.
            numeric1PriceShown = product?.showNumeric1Price(
                mContext,
                specialDiscountWebView,
                specialDiscountContainer
            ) ?: false


            // true is passed as the last argument of changeProductPriceTextSize unless the product
            // has a usable special-discount text, meaning non-empty and without the "$Hata$"
            // marker. With such a text, InitConstants.hideDiscountPercentView is passed instead.
            if (product != null && product.specialDiscountInTheCart()?.contains("\$Hata$") == false &&
                !product.specialDiscountInTheCart().isNullOrEmpty()
            ) {
                size.changeProductPriceTextSize(
                    discountPercent,
                    priceNotDiscounted,
                    priceSell,
                    InitConstants.hideDiscountPercentView
                )
            } else {
                size.changeProductPriceTextSize(
                    discountPercent, priceNotDiscounted, priceSell, true
                )
            }
        }
        // The Zulays app strikes through the sell price whenever a numeric1 price is shown,
        // whatever the discount state.
        if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Zulays)) numreci1ActiveStrikethrough(
            numeric1PriceShown, priceSell
        )

        // Discount details are hidden when the discount flag is "0" or blank, or when showing
        // discounts is turned off.
        if (product?.is_discount_active() == "0" || product?.is_discount_active().isNullOrBlank() || product?.is_display_discounted_active() == "0") {
            discountPercent.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the space of the undiscounted price, so the price
            // row keeps the same height.
            priceNotDiscounted.visibility = View.INVISIBLE
            if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.ModaSelvim)) {
                numreci1ActiveStrikethrough(numeric1PriceShown, priceSell)
            }
            // These ids are registered with BaseQuickAdapter's child-click mechanism, so taps on
            // the cart button, the card or the pager reach the adapter's child-click listener.
            // Both branches register the same ids.
            helper.addOnClickListener(R.id.add_to_cart_text_view).addOnClickListener(R.id.product_container)
                .addOnClickListener(R.id.view_pager)
        } else {
            if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.ModaSelvim))
                priceSell.paintFlags = 0

            // The percent badge shows the raw discount_percent after a percent sign, for example
            // "%25".
            if (InitConstants.hideDiscountPercentView == true)
                discountPercent.visibility = View.GONE
            else {
                discountPercent.visibility = View.VISIBLE
                discountPercent.text = "%${product?.discount_percent}"
            }

            priceNotDiscounted.visibility = View.VISIBLE

            // Pelagos shows the undiscounted price only when it is higher than the sell price. It
            // formats the raw price_not_discounted, not the VAT-adjusted priceNotDiscountedD used
            // by other apps.
            if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Pelagos)) {
                if ((product?.price_not_discounted ?: 0.0) > (product?.price_sell ?: 0.0))
                    priceNotDiscounted.text = product?.let {
                        it.price_not_discounted.preparePriceText(
                            it.target_currency,
                            !displayVat,
                            mContext
                        )
                    }
                else priceNotDiscounted.visibility = View.GONE
            } else {
                priceNotDiscounted.setPriceText(
                    priceNotDiscountedD, product?.target_currency ?: "", false
                )
            }

            // The flag is combined with OR, so any other paint flags on the undiscounted price are
            // kept.
            priceNotDiscounted.paintFlags =
                priceNotDiscounted.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // For ModaSelvim and EyeConnection, the sell price is struck through exactly when a
            // numeric1 price is shown; otherwise its paint flags are reset.
            if ((ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.ModaSelvim) || ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.EyeConnection))
                && numeric1PriceShown
            ) {
                priceSell.paintFlags = (priceSell.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
            } else if ((ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.ModaSelvim) || ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.EyeConnection))
                && !numeric1PriceShown
            ) {
                priceSell.paintFlags = 0
            }


            helper.addOnClickListener(R.id.add_to_cart_text_view).addOnClickListener(R.id.product_container)
                .addOnClickListener(R.id.view_pager)
        }
    }

    /**
     * Feeds one product's images to the row's ViewPager2. With more than one image it reports an
     * effectively endless page count and wraps positions back onto the list, so the user can keep
     * swiping in either direction.
     */
    private inner class ImagePagerAdapter(val imageList: List<ProductImageItem>) :
        RecyclerView.Adapter<ImagePagerAdapter.ViewPagerViewHolder>() {

        /**
         * Defaults to a no-op until convert sets the forwarding handler.
         */
        private var onPhotoClick: () -> Unit = {}

        fun setOnPhotoClick(listener: () -> Unit) {
            this.onPhotoClick = listener
        }

        /**
         * Looks up the photo view once per holder, so binding does not search the view tree again.
         */
        inner class ViewPagerViewHolder(itemView: View) : BaseViewHolder(itemView) {
            val imageView: ImageView = itemView.findViewById(R.id.photo)

        }

        /**
         * Int.MAX_VALUE pages for two or more images allows endless swiping. A single image gives
         * one page, and an empty list gives none.
         */
        override fun getItemCount(): Int {
            return if (imageList.size > 1) Int.MAX_VALUE else imageList.size
        }

        override fun onBindViewHolder(holder: ViewPagerViewHolder, position: Int) {
            if (imageList.isNotEmpty()) {
                // The pager position is wrapped onto the image list. Example: with 3 images, page
                // 7 shows image 1.
                val itemPosition = position % imageList.size
                val image = imageList[itemPosition]
                holder.imageView.loadUrl(image.getImageBySize(InitConstants.imageSizeList))
                val constraint =
                    holder.imageView.layoutParams as ConstraintLayout.LayoutParams
                // Each photo uses the same height-over-width ratio as the pager, read from the
                // outer adapter's shared size.
                constraint.dimensionRatio = "H,${1 / size.ratio}"
                holder.imageView.apply {
                    // The listener calls whichever handler is current when the photo is tapped, so
                    // setting it after binding still takes effect.
                    this.setOnClickListener {
                        onPhotoClick()
                    }
                }
            }
        }

        /**
         * Inflated with attachToRoot false, because RecyclerView attaches the item view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_view_pager_gallery_photo_item, parent, false
            )
            return ViewPagerViewHolder(itemView)
        }


    }


}
