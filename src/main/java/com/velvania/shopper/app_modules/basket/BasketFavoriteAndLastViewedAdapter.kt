/*
 * Renders favorite or recently viewed products as RecyclerView rows, each with a photo, title,
 * price, optional struck-through original price, discount badge, add-to-basket button and one or
 * two variant selectors. onCreateViewHolder inflates the row binding, and onBindViewHolder hands
 * each ProductItem to the holder's bind. bind works out prices into adapter-level fields and sets
 * visibility from InitConstants flags, login state, stock and deal dates. It then fills in variant
 * labels and, when a variant can be picked without the user, publishes a SelectedVariant event on
 * RxBus with the item id and row position. Clicks go out through the addBasket, variant and
 * openProduct callbacks, and bind never assigns to the item.
 */
package com.velvania.shopper.app_modules.basket

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvania.model.ProductItem
import com.velvania.model.isReallyInStock
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.databinding.ItemsBasketFavoritesAndLastViewedBinding
import com.velvania.shopper.rxbus.Events.SelectedVariant
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.getCatalogImageUrl
import com.velvania.shopper.util.loadUrl
import com.velvania.shopper.util.preparePriceText
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Takes the list to show, three click callbacks and the screen type; the Int passed to addBasket
 * and variant is the holder's layoutPosition at click time.
 */
class BasketFavoriteAndLastViewedAdapter(
    var items: ArrayList<ProductItem>,
    val addBasket: (ProductItem, position: Int) -> Unit,
    val variant: (firstVariant: Boolean, ProductItem, position: Int) -> Unit,
    private val openProduct: (ProductItem) -> Unit,
    private val screenType: SelectItemScreenType,
): RecyclerView.Adapter<BasketFavoriteAndLastViewedAdapter.BasketFavoriteAndLastViewedViewHolder>() {
    /**
     * One parser is shared by every holder and is used to read deal_end_date; a string that fails
     * to parse becomes null and counts as a deal that has not ended.
     */
    @SuppressLint("SimpleDateFormat")
    private val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
    /**
     * The sell price after the VAT decision, written near the top of bind and read again at the
     * end for the struck-through check; it lives on the adapter, so each bind overwrites it.
     */
    private var priceSellD = 0.0
    /**
     * The original price, VAT-adjusted the same way as priceSellD, so both sides of the
     * strike-through comparison are on the same basis.
     */
    private var priceNotDiscountedD = 0.0
    /**
     * True only when the item's display_vat is exactly "1"; any other value, null included, leaves
     * both prices without VAT.
     */
    private var displayVat = false
    /**
     * Carries an auto-picked second-variant label from the variant block to the second-label block
     * in the same bind; it is cleared at the end of bind so the next row starts with null.
     */
    private var selectedSecondVariantItemType: String? = null

    /**
     * Reads the current list size on each call; assigning a new list to items does not by itself
     * refresh the view.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BasketFavoriteAndLastViewedViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BasketFavoriteAndLastViewedViewHolder(
            ItemsBasketFavoritesAndLastViewedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )

    /**
     * Only LAST_VIEWED changes anything in bind; FAVORITES keeps the full row.
     */
    enum class SelectItemScreenType {
        FAVORITES,
        LAST_VIEWED
    }

    /**
     * Declared inner so bind can reach the adapter's callbacks, date parser and shared price
     * fields.
     */
    inner class BasketFavoriteAndLastViewedViewHolder(
        val binding: ItemsBasketFavoritesAndLastViewedBinding
    ): RecyclerView.ViewHolder(binding.root) {
        /**
         * Every branch sets visibility explicitly rather than relying on defaults, because a
         * recycled row still carries the state left by its previous item.
         */
        fun bind(item: ProductItem) {
            binding.apply {
                // The discount badge needs both flags. is_discount_active must be set and not "0"
                // (null or blank fails), and is_display_discounted_active must not be "0".
                if (item.is_discount_active() != "0" && !item.is_discount_active().isNullOrBlank()) {
                    if (item.is_display_discounted_active() != "0"){
                        if (InitConstants.hideDiscountPercentView == true) {
                            binding.discountPercent.gone()
                        } else {
                            binding.discountPercent.show()
                            binding.discountPercent.background = ColorsAndBackgrounds.getCommonDiscountBackground()
                            // The percent sign comes before the number, so a discount_percent of
                            // 20 shows as "%20".
                            binding.discountPercent.text = "%" + item.discount_percent
                        }
                        binding.price.setPadding(10, 0, 0, 0)
                        binding.price.setTextColor(ColorsAndBackgrounds.getAppMainColor())
                        binding.priceNotDiscounted.setPadding(10, 0, 0, 0)
                    } else {
                        binding.discountPercent.visibility = View.GONE
                    }
                } else {
                    binding.discountPercent.visibility = View.GONE
                }

                // The URL is built from the item by getCatalogImageUrl and then loaded into the
                // photo view.
                val imagePath = item.getCatalogImageUrl()
                binding.photo.loadUrl(imagePath)

                binding.title.text = item.title
                binding.price.text = itemView.context.getString(R.string.tl_currency, item.price_sell.toString())

                // layoutPosition is read inside the lambda, so the callback gets the row's
                // position when tapped, not when bound.
                binding.buttonAddBasket.setOnClickListener {
                    addBasket(item, layoutPosition)
                }

                // The first argument tells the variant callback which selector was tapped: true
                // for the first, false for the second.
                binding.selectFirstVariantLL.setOnClickListener {
                    variant (true, item, layoutPosition)
                }

                binding.selectSecondVariantLL.setOnClickListener {
                    variant (false, item, layoutPosition)
                }


                binding.root.setOnClickListener {
                    openProduct(item)
                }

                // Example: display_vat "1" sends price_sell and price_not_discounted through
                // Tool.addVat with item.vat; with "0" both raw prices are used as they are.
                displayVat = item.display_vat == "1"
                priceSellD = if (displayVat) {
                    Tool.addVat(item.price_sell, item.vat)
                } else {
                    item.price_sell
                }
                priceNotDiscountedD = if (displayVat) Tool.addVat(item.price_not_discounted, item.vat) else item.price_not_discounted
                binding.price.textDirection = View.TEXT_DIRECTION_LTR
                // displayVatText is the inverse of displayVat, so it is true only when VAT was not
                // added to the number shown.
                binding.price.text = binding.price.context?.let {
                    priceSellD.preparePriceText(item.target_currency, displayVatText = !displayVat, context = it)
                }

                // Price gate: && binds tighter than ||, so the middle term passes when the user is
                // logged in or when neither forceDealer nor hidePricesIfNoLogin is true. For
                // example, forceDealer true and logged out fails the gate, hides prices and shows
                // the stock status text.
                if (item.is_display_product() != "1" &&
                    (InitConstants.forceDealer != true && InitConstants.hidePricesIfNoLogin != true || CustomerValues.isLogin) &&
                    (
                            InitConstants.hidePricesIfNoStock != true ||
                                    item.isReallyInStock(InitConstants.stockBelowZero)
                            )
                ) {

                    // This is reached out of stock only when hidePricesIfNoStock is not true; the
                    // prices and selectors are still hidden here.
                    if (!item.isReallyInStock(InitConstants.stockBelowZero)) {
                        binding.buttonAddBasket.visibility = View.GONE
                        binding.price.visibility = View.GONE
                        binding.priceNotDiscounted.gone()

                        binding.selectFirstVariantLL.gone()
                        binding.selectSecondVariantLL.gone()
                    } else {
                        binding.price.show()
                        binding.priceNotDiscounted.show()
                        // Only deal 0 shows the button straight away; any other deal value starts
                        // hidden, and only deal 1 can bring it back below.
                        if (item.deal == 0) {
                            binding.buttonAddBasket.show()
                        } else {
                            binding.buttonAddBasket.gone()
                        }
                        // A deal item keeps the add button hidden until deal_end_date has passed.
                        // A date not in "dd.MM.yyyy HH:mm:ss" counts as not passed.
                        item.deal_end_date?.let {
                            //check if item still not deal
                            val dealEndDate = try { sdf.parse(it) } catch (e: ParseException) { null }

                            if (item.deal == 1 && dealEndDate != null && Date().after(dealEndDate)) {
                                binding.buttonAddBasket.show()
                            }
                        }
                    }

                    // The stock status line is only shown when the price gate fails.
                    binding.productStockStatusTextView.visibility = View.GONE

                } else {
                    binding.buttonAddBasket.visibility = View.GONE
                    binding.price.visibility = View.GONE
                    binding.selectFirstVariantLL.gone()
                    binding.selectSecondVariantLL.gone()
                    binding.priceNotDiscounted.gone()

                    binding.productStockStatusTextView.visibility = View.VISIBLE
                }

                // Keeps the status text to a single line that ends in an ellipsis when it is too
                // long.
                binding.productStockStatusTextView.isSingleLine = true
                binding.productStockStatusTextView.ellipsize = TextUtils.TruncateAt.END
                binding.productStockStatusTextView.maxLines = 1

                // Only colors and backgrounds depend on stock here; visibility is decided
                // separately.
                setVariant(binding, item.isReallyInStock(InitConstants.stockBelowZero))

                // The order of the branches matters. A missing first choice with auto-select on
                // comes first, then an existing user choice, then a product with exactly one
                // variant, then everything else.
                if(item.variants != null && item.variants!!.isNotEmpty()) {
                    when {
                        // Auto-select path: the stored feature ids pick the labels. A first id of
                        // "0" or empty only shows the placeholder text.
                        item.selectedFirstVariantItem.isNullOrEmpty() && InitConstants.autoSelectFirstVariant -> {
                            if (item.variant_feature1_selected == "0" || item.variant_feature1_selected.isNullOrEmpty()) {
                                changeVariantAreaVisibility(binding, View.VISIBLE, View.GONE, View.GONE, item)
                                binding.selectFirstVariantTV.text = binding.root.context.resources.getString(R.string.select)
                            } else {
                                // Looks up by typeId; if nothing matches, the label falls back to
                                // the placeholder and no event is published.
                                val selectedVariant = item.variants?.firstOrNull {
                                    it.typeId == item.variant_feature1_selected
                                }

                                binding.selectFirstVariantTV.text = selectedVariant?.type ?: binding.root.context.resources.getString(R.string.select)
                                // When the branch below also runs, its later
                                // changeVariantAreaVisibility call decides the final state.
                                changeVariantAreaVisibility(binding, View.VISIBLE, View.GONE, View.GONE, item)

                                // A null variant_feature2_selected also counts as not "0" and
                                // enters this branch; the child lookup then finds nothing and no
                                // event is sent.
                                if (item.variant_feature2_selected != "0") {
                                    val selectedChild = selectedVariant?.children?.firstOrNull {
                                        it.typeId == item.variant_feature2_selected
                                    }
                                    // The child label is stored in the shared field and written to
                                    // the second selector by the when block after the variant
                                    // section.
                                    selectedSecondVariantItemType = selectedChild?.type
                                    changeVariantAreaVisibility(binding, View.VISIBLE, View.VISIBLE, View.GONE, item)
                                    selectedChild?.let {
                                        // Publishes the child's ids with isLast and autoSelect
                                        // true and the current row position, so listeners can tie
                                        // the event to this row.
                                        RxBus.publish(
                                            SelectedVariant(
                                                item.id,
                                                it.variantId,
                                                it.type,
                                                it.typeId,
                                                isLast = true,
                                                autoSelect = true,
                                                position = layoutPosition
                                            )
                                        )
                                    }
                                } else {
                                    selectedVariant?.let {
                                        // With no second feature chosen, the first-level variant
                                        // itself is reported as the last and auto-selected choice.
                                        RxBus.publish(
                                            SelectedVariant(
                                                item.id,
                                                it.variantId,
                                                it.type,
                                                it.typeId,
                                                isLast = true,
                                                autoSelect = true,
                                                position = layoutPosition
                                            )
                                        )
                                    }
                                    changeVariantAreaVisibility(binding, View.VISIBLE, View.GONE, View.GONE, item)
                                }
                            }
                        }

                        // The user has already chosen a first variant. The second selector follows
                        // the item's stored secondVariantVisibility, and the shared label is
                        // cleared so only selectedSecondVariantItem or the placeholder fills the
                        // second text.
                        !item.selectedFirstVariantItem.isNullOrEmpty() -> {
                            item.selectedFirstVariantItem?.let {
                                if (item.secondVariantVisibility == View.VISIBLE) {
                                    changeVariantAreaVisibility(binding, View.VISIBLE, View.VISIBLE, View.GONE, item)
                                } else {
                                    changeVariantAreaVisibility(binding, View.VISIBLE, View.GONE, View.GONE, item)
                                }
                                binding.selectFirstVariantTV.text = it.trim()
                                selectedSecondVariantItemType = null
                            }
                        }
                        // Single-variant products are handled even when auto-select is off,
                        // because the first choice cannot differ.
                        item.variants?.size == 1 -> {
                            binding.selectFirstVariantTV.text =
                                item.variants?.get(0)?.type
                                    ?: binding.root.context.resources.getString(R.string.select)
                            // The let block ends in calls that return Unit, so the run fallback
                            // below only runs when the variant has no children list.
                            item.variants?.get(0)?.children?.let {
                                // Exactly one child with a real typeId (not empty, not "0") is
                                // picked automatically and shown in the second selector.
                                if (
                                    it.size == 1 &&
                                    !it[0].typeId.isNullOrEmpty() &&
                                    it[0].typeId != "0"
                                ) {
                                    selectedSecondVariantItemType =
                                        it[0].type
                                            ?: binding.root.context.resources.getString(R.string.select)
                                    binding.selectSecondVariantTV.text = selectedSecondVariantItemType

                                    // Uses positional arguments: item id, then the child's
                                    // variantId, type and typeId, both booleans true, and the row
                                    // position.
                                    RxBus.publish(
                                        SelectedVariant(
                                            item.id,
                                            it[0].variantId,
                                            it[0].type,
                                            it[0].typeId,
                                            true,
                                            true,
                                            layoutPosition
                                        )
                                    )
                                    changeVariantAreaVisibility(binding, View.VISIBLE, View.VISIBLE, View.GONE, item)
                                } else {
                                    if (it.size > 1) {
                                        // Several children and no second choice yet: the parent
                                        // variant is published with the second boolean false, and
                                        // both selectors are shown.
                                        if (item.selectedSecondVariantItem.isNullOrEmpty()) {
                                            RxBus.publish(
                                                SelectedVariant(
                                                    item.id, item.variants?.get(0)?.variantId,
                                                    item.variants?.get(0)?.type,
                                                    item.variants?.get(0)?.typeId,
                                                    true, false,
                                                    layoutPosition
                                                )
                                            )
                                        } else {
                                            // Matches the child by its display type against the
                                            // stored label, not by id; if none matches, a null
                                            // variantId is published next to the parent's type and
                                            // typeId.
                                            val selectedVariant = item.variants?.get(0)?.children?.firstOrNull {
                                                it.type == item.selectedSecondVariantItem
                                            }
                                            RxBus.publish(
                                                SelectedVariant(
                                                    item.id, selectedVariant?.variantId,
                                                    item.variants?.get(0)?.type,
                                                    item.variants?.get(0)?.typeId,
                                                    true, true,
                                                    layoutPosition
                                                )
                                            )
                                        }

                                        changeVariantAreaVisibility(binding, View.VISIBLE, View.VISIBLE, View.GONE, item)
                                    } else {
                                        // Covers an empty children list and a single child whose
                                        // typeId is empty or "0": the parent variant is published
                                        // and only the first selector is shown.
                                        RxBus.publish(
                                            SelectedVariant(
                                                item.id,
                                                item.variants?.get(0)?.variantId,
                                                item.variants?.get(0)?.type,
                                                item.variants?.get(0)?.typeId,
                                                true, true,
                                                layoutPosition
                                            )
                                        )
                                        changeVariantAreaVisibility(binding, View.VISIBLE, View.GONE, View.GONE, item)
                                    }
                                }
                            }
                            ?: run {
                                // No children list at all: only the first selector with the
                                // placeholder text, and no event.
                                changeVariantAreaVisibility(binding, View.VISIBLE, View.GONE, View.GONE, item)
                                binding.selectFirstVariantTV.text = binding.root.context.resources.getString(R.string.select)
                            }
                        }
                        else -> {
                            changeVariantAreaVisibility(binding, View.VISIBLE, View.GONE, View.GONE, item)
                            binding.selectFirstVariantTV.text = binding.root.context.resources.getString(R.string.select)
                        }
                    }
                } else {
                    // Products without variants show the single-size area instead of both
                    // selectors.
                    changeVariantAreaVisibility(binding, View.GONE, View.GONE, View.VISIBLE, item)
                }

                when {
                    // The stored user choice for the second variant always wins over an
                    // auto-picked label.
                    !item.selectedSecondVariantItem.isNullOrEmpty() -> {
                        item.selectedSecondVariantItem?.let {
                            binding.selectSecondVariantTV.text = it
                        }
                            ?: run {
                                binding.selectSecondVariantTV.text = binding.root.context.resources.getString(R.string.select)
                            }
                    }

                    (InitConstants.autoSelectFirstVariant && !selectedSecondVariantItemType.isNullOrEmpty()) ||
                            !selectedSecondVariantItemType.isNullOrEmpty() -> {
                        // The combined condition holds whenever selectedSecondVariantItemType is
                        // non-empty, whatever autoSelectFirstVariant is.
                        binding.selectSecondVariantTV.text = selectedSecondVariantItemType
                    }
                    else -> {
                        binding.selectSecondVariantTV.text = binding.root.context.resources.getString(R.string.select)
                    }
                }

                // Only the label changes; a tap still calls addBasket with the item and position.
                if (!item.is_personalization_active()) {
                    binding.buttonAddBasket.text = binding.root.context.resources.getString(R.string.add_to_cart)
                } else {
                    binding.buttonAddBasket.text = binding.root.context.resources.getString(R.string.go_to_product)
                }

                // Clears the adapter-level field so the next bound row does not show this row's
                // second label.
                selectedSecondVariantItemType = null

                // The struck-through price is hidden when the sell price is not below it or the
                // discounted display is off. Both prices get VAT only when display_vat is "1".
                if (priceSellD >= priceNotDiscountedD || item.is_display_discounted_active() == "0") {
                    binding.priceNotDiscounted.gone()
                }
                // The text and strike-through are set even when the view is hidden above; the or
                // keeps any paint flags already on the view.
                binding.priceNotDiscounted.text = priceNotDiscountedD.preparePriceText(item.target_currency, displayVatText = false, context = itemView.context)
                binding.priceNotDiscounted.paintFlags =
                    binding.priceNotDiscounted.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                // Runs last, so on the last viewed screen the selectors and add button stay hidden
                // whatever the branches above decided.
                if (screenType == SelectItemScreenType.LAST_VIEWED) {
                    binding.selectVariantContainerLinearLayout.gone()
                    binding.buttonAddBasket.gone()
                }
            }
        }

        /**
         * Applies the requested visibilities only where the row allows variant picking. It uses
         * the same price gate as bind, the same deal-date rule, and an out-of-stock exception.
         * Example: deal 1 with an end date already passed hides all three areas and then applies
         * the requested values.
         */
        private fun changeVariantAreaVisibility(
            binding: ItemsBasketFavoritesAndLastViewedBinding,
            selectFirstVariantVisibility: Int,
            selectSecondVariantVisibility: Int,
            singleSizeVariantVisibility: Int,
            item: ProductItem,
        ) {
            if (
                item.is_display_product() != "1" &&
                (InitConstants.forceDealer != true && InitConstants.hidePricesIfNoLogin != true || CustomerValues.isLogin)
                &&
                (
                        InitConstants.hidePricesIfNoStock != true ||
                                item.isReallyInStock(InitConstants.stockBelowZero)
                        )
            ) {
                if (item.deal == 0) {
                    variantVisibility(
                        binding,
                        selectFirstVariantVisibility,
                        selectSecondVariantVisibility,
                        singleSizeVariantVisibility
                    )
                } else {
                    binding.selectFirstVariantLL.gone()
                    binding.selectSecondVariantLL.gone()
                    binding.singleSizeLinearLayout.gone()

                    item.deal_end_date?.let {
                        //check if item still not deal
                        val dealEndDate = try { sdf.parse(it) } catch (e: ParseException) { null }

                        // A deal other than 1, a missing date or a date still in the future leaves
                        // all three variant areas hidden.
                        if (item.deal == 1 && dealEndDate != null && Date().after(dealEndDate)) {
                            variantVisibility(
                                binding,
                                selectFirstVariantVisibility,
                                selectSecondVariantVisibility,
                                singleSizeVariantVisibility
                            )
                        }
                    }
                }
            } else if (
                InitConstants.hidePricesIfNoStock == true &&
                !item.isReallyInStock(InitConstants.stockBelowZero)
            ) {
                variantVisibility(
                    binding,
                    selectFirstVariantVisibility,
                    selectSecondVariantVisibility,
                    singleSizeVariantVisibility
                )
            } else {
                // The gate failed for login, dealer or display-product reasons, so all variant
                // areas are hidden.
                binding.selectFirstVariantLL.gone()
                binding.selectSecondVariantLL.gone()
                binding.singleSizeLinearLayout.gone()
            }
        }

        /**
         * Assigns the three values directly; callers pass View.VISIBLE or View.GONE.
         */
        private fun variantVisibility(
            binding: ItemsBasketFavoritesAndLastViewedBinding,
            selectFirstVariantVisibility: Int,
            selectSecondVariantVisibility: Int,
            singleSizeVariantVisibility: Int,
        ) {
            binding.selectFirstVariantLL.visibility = selectFirstVariantVisibility
            binding.selectSecondVariantLL.visibility = selectSecondVariantVisibility
            binding.singleSizeLinearLayout.visibility = singleSizeVariantVisibility
        }

        /**
         * In stock uses the theme's variant text color for icons and labels; out of stock uses a
         * fixed hex color. The backgrounds are the same in both cases.
         */
        private fun setVariant(binding: ItemsBasketFavoritesAndLastViewedBinding, stock: Boolean) {
            when (stock) {
                true -> {
                    binding.selectFirstVariantIV.setColorFilter(ColorsAndBackgrounds.getDetailVariantTextColor())
                    binding.selectSecondVariantIV.setColorFilter(ColorsAndBackgrounds.getDetailVariantTextColor())

                    binding.selectFirstVariantTV.setTextColor(ColorsAndBackgrounds.getDetailVariantTextColor())
                    binding.selectSecondVariantTV.setTextColor(ColorsAndBackgrounds.getDetailVariantTextColor())
                    binding.singleSizeTextView.setTextColor(ColorsAndBackgrounds.getDetailVariantTextColor())

                    binding.selectFirstVariantLL.background =
                        ResourcesCompat.getDrawable(
                            itemView.resources,
                            R.drawable.border_spinner,
                            null
                        )
                    binding.selectSecondVariantLL.background =
                        ResourcesCompat.getDrawable(
                            itemView.resources,
                            R.drawable.border_spinner,
                            null
                        )
                    binding.singleSizeLinearLayout.background = ColorsAndBackgrounds.getDetailVariantBackgroundColorDrawable()
                }
                else -> {
                    binding.selectFirstVariantIV.setColorFilter(Color.parseColor("#CDCDCD"))
                    binding.selectSecondVariantIV.setColorFilter(Color.parseColor("#CDCDCD"))

                    binding.selectFirstVariantTV.setTextColor(Color.parseColor("#CDCDCD"))
                    binding.selectSecondVariantTV.setTextColor(Color.parseColor("#CDCDCD"))
                    binding.singleSizeTextView.setTextColor(Color.parseColor("#CDCDCD"))

                    binding.selectFirstVariantLL.background =
                        ResourcesCompat.getDrawable(
                            itemView.resources,
                            R.drawable.border_spinner,
                            null
                        )
                    binding.selectSecondVariantLL.background =
                        ResourcesCompat.getDrawable(
                            itemView.resources,
                            R.drawable.border_spinner,
                            null
                        )
                    binding.singleSizeLinearLayout.background = ColorsAndBackgrounds.getDetailVariantBackgroundColorDrawable()
                }
            }
        }
    }
}
