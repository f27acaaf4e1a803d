/*
 * Shows a list of favorite products in a RecyclerView and narrows it by a title search. The
 * constructor list `items` stays the full source, while `productItemFiltered` is the list actually
 * counted and bound; the filter swaps that reference and redraws everything. For each row,
 * onBindViewHolder works out VAT-adjusted prices, stock and discount tags, the add-to-cart button
 * and the variant selectors. changeVariantAreaVisibility applies the requested variant layout but
 * can override it for display-only products, hidden prices or deals that are not running. Some
 * variant paths also publish SelectedVariant events on RxBus. The price fields and
 * `selectedSecondVariantItemType` are scratch state rewritten on every bind, and the latter is
 * cleared at the end of each bind.
 */
package com.velvania.shopper.app_modules.favorite

import android.graphics.Paint
import android.view.View
import android.widget.Filter
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.model.ProductItem
import com.velvania.model.enum_.TagPosition
import com.velvania.model.isReallyInStock
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.databinding.ItemFavoriteBinding
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.loadUrl
import com.velvania.shopper.util.newShowNumericPrice
import com.velvania.shopper.util.preparePriceText
import com.velvania.shopper.util.setPriceText
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.invisible
import com.velvania.shopper.util.extensions.show
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * `items` goes to the base adapter and also stays the unfiltered source for searching.
 * `openExtraMenu` receives the tapped view, the item and its position; `showSimilarProducts`
 * receives the item's category_id. Row binding happens in the onBindViewHolder override, and
 * convert is left empty.
 */
class FavoritesAdapter(val items: ArrayList<ProductItem>, private val openExtraMenu: (view: View, item: ProductItem, position: Int) -> Unit, private val showSimilarProducts:(category_id: String?) -> Unit) : BaseQuickAdapter<ProductItem, FavoritesAdapter.CustomViewHolder>(R.layout.item_favorite,items) {
    /**
     * This is the list every bind and getItemCount read, so adapter positions index this list, not
     * `items`. It starts as the very same list object as `items`, and an empty search points it
     * back to that object.
     */
    var productItemFiltered: ArrayList<ProductItem> = arrayListOf()
    /**
     * These hold values for the row currently being bound and are only meaningful during that
     * onBindViewHolder call.
     */
    private var priceSellD: Double = 0.0
    private var priceNotDiscountedD: Double = 0.0
    private var displayVat = false
    /**
     * Parses deal_end_date in the day.month.year hour:minute:second form. Text that fails to parse
     * is treated as a deal with no valid end.
     */
    private val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
    /**
     * Set while the variant section of a bind resolves a second variant, then read when the
     * second-variant label is filled in. It is reset to null at the end of every bind, so it never
     * carries over to another row.
     */
    private var selectedSecondVariantItemType: String? = null
    init {

        // This assigns the same reference, not a copy, so until a filter runs, changes to `items`
        // appear directly in the shown list.
        productItemFiltered = items

    }

    /**
     * Each read of this property builds a new Filter. android.widget.Filter runs performFiltering
     * off the main thread and publishResults on it.
     */
    val filter: Filter
        get() = object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                // Copy all items into the filter list (productItemFiltered)
                // if the charSequence is zero.
                // Otherwise, copy only that items into the list which
                // matches with charSequence value.
                val filteredList: ArrayList<ProductItem> = if (constraint.isEmpty()) {
                    // An empty constraint returns the full `items` list object itself, which
                    // restores the unfiltered view.
                    items
                } else {
                    // The constraint is lowercased with the root locale before matching, so the
                    // result does not depend on the device language.
                    getFilteredResults(constraint.toString().lowercase(Locale.ROOT))
                }
                val filterResults = FilterResults()
                // The list travels through FilterResults.values and is cast back to
                // ArrayList<ProductItem> in publishResults.
                filterResults.values = filteredList
                return filterResults
            }

            override fun publishResults(
                constraint: CharSequence,
                results: FilterResults
            ) {
                productItemFiltered = results.values as ArrayList<ProductItem>
                // The whole list is redrawn because the filtered list can differ from the old one
                // at any position.
                notifyDataSetChanged()
            }
        }

    /**
     * Scans the full `items` list, not the current filtered list, so each search starts from every
     * favorite and keeps the original order. Both sides are lowercased and contains also ignores
     * case; for example, "sh" matches the title "Blue Shirt".
     */
    fun getFilteredResults(constraint: String): ArrayList<ProductItem> {
        val filteredFavoriteList: ArrayList<ProductItem> = arrayListOf()
        for (item: ProductItem in items) {
            if (item.title.lowercase(Locale.ROOT).contains(constraint,true)) {
                filteredFavoriteList.add(item)
            }
        }
        return filteredFavoriteList
    }

    /**
     * The row count follows the filtered list, while the base adapter's own data stays `items`.
     */
    override fun getItemCount(): Int {
        return productItemFiltered.size
    }

    /**
     * Takes the visibility wanted for the first-variant, second-variant and single-size areas,
     * then decides whether it may apply. If the product is display-only, or prices are hidden for
     * a logged-out user, or it is out of stock while hidePricesIfNoStock is set, all three areas
     * are hidden. The one exception is the out-of-stock case, which keeps the requested values. If
     * the deal is not 0 and not a running type-1 deal, all three are hidden. Otherwise the
     * requested values apply.
     */
    private fun changeVariantAreaVisibility(holder: CustomViewHolder?,selectFirstVariantVisibility: Int,selectSecondVariantVisibility: Int,singleSizeVariantVisibility: Int,position: Int){
        // deal_end_date is parsed for every item, before deal is checked. A date not in
        // dd.MM.yyyy HH:mm:ss counts as passed.
        val date = try { sdf.parse(productItemFiltered[position].deal_end_date) } catch (e: ParseException) { null }
        if (productItemFiltered[position].is_display_product() == "1" || ((InitConstants.forceDealer == true || InitConstants.hidePricesIfNoLogin == true ) && !CustomerValues.isLogin) || ((InitConstants.hidePricesIfNoStock == true) && !productItemFiltered[position].isReallyInStock(InitConstants.stockBelowZero))){
            // The stock case is checked first, so an out-of-stock item keeps its requested variant
            // layout even when it is also display-only or its prices are hidden for login.
            if (InitConstants.hidePricesIfNoStock == true && !productItemFiltered[position].isReallyInStock(InitConstants.stockBelowZero)){
                holder?.binding?.selectFirstVariantLinearLayout?.visibility = selectFirstVariantVisibility
                holder?.binding?.selectSecondVariantLinearLayout?.visibility = selectSecondVariantVisibility
                holder?.binding?.singleSizeLinearLayout?.visibility = singleSizeVariantVisibility
                // The selected-variant layout is the opposite of the single-size area: it is
                // hidden when single-size is shown and shown otherwise.
                if (singleSizeVariantVisibility == View.VISIBLE){
                    holder?.binding?.variantSelectedLayout?.gone()
                }else{
                    holder?.binding?.variantSelectedLayout?.show()
                }
            }else{
                holder?.binding?.selectFirstVariantLinearLayout?.visibility = View.GONE
                holder?.binding?.selectSecondVariantLinearLayout?.visibility = View.GONE
                holder?.binding?.singleSizeLinearLayout?.visibility = View.GONE
            }
        }else if (productItemFiltered[position].deal != 0 && (productItemFiltered[position].deal != 1 || date == null || !Date().before(date))){
            holder?.binding?.selectFirstVariantLinearLayout?.visibility = View.GONE
            holder?.binding?.selectSecondVariantLinearLayout?.visibility = View.GONE
            holder?.binding?.singleSizeLinearLayout?.visibility = View.GONE
        }else{
            holder?.binding?.selectFirstVariantLinearLayout?.visibility = selectFirstVariantVisibility
            holder?.binding?.selectSecondVariantLinearLayout?.visibility = selectSecondVariantVisibility
            holder?.binding?.singleSizeLinearLayout?.visibility = singleSizeVariantVisibility
            if (singleSizeVariantVisibility == View.VISIBLE){
                holder?.binding?.variantSelectedLayout?.gone()
            }else{
                holder?.binding?.variantSelectedLayout?.show()
            }
        }
    }


    /**
     * Left empty because rows are bound in onBindViewHolder.
     */
    override fun convert(holder: CustomViewHolder?, item: ProductItem?) {

    }



    /**
     * Binds one row in a fixed order: prices, stock tag, discount, price container and
     * add-to-cart, brand, stock colors, running-out tag, variants, rating, second-variant label,
     * then button text. The order matters because later steps overwrite earlier ones. An in-stock
     * item's tag is made invisible again below and only comes back if the running-out check shows
     * it. Variant visibility set in the price step is later reset by changeVariantAreaVisibility
     * on most variant paths.
     */
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        // VAT display is decided per item, because it comes from the item's own display_vat field.
        displayVat = productItemFiltered[position].display_vat == "1"

        // The callback receives the item before favoriteExtraAreaShow is flipped, so it sees the
        // state from before the toggle.
        holder.binding?.showExtraArea?.setOnClickListener { view->
            openExtraMenu(view,productItemFiltered[position],position)
            productItemFiltered[position].favoriteExtraAreaShow = !productItemFiltered[position].favoriteExtraAreaShow
        }

        // price_sell and priceNotDiscountedD below both have VAT added only when display_vat is "1".
        priceSellD = if (displayVat){
            Tool.addVat(productItemFiltered[position].price_sell, productItemFiltered[position].vat)
        }else {
            productItemFiltered[position].price_sell
        }

        priceNotDiscountedD = if (displayVat){
            Tool.addVat(productItemFiltered[position].price_not_discounted, productItemFiltered[position].vat)
        }else {
            productItemFiltered[position].price_not_discounted
        }

        productItemFiltered[position].newShowNumericPrice(holder.binding?.numeric1Layout,holder.binding?.numeric1Text)

        // An in-stock item gets a tag only when the configured stock tag position is not hide. An
        // out-of-stock item always gets a gray tag.
        if (productItemFiltered[position].isReallyInStock(InitConstants.stockBelowZero)){
            if (Config.stockTagListPosition() != TagPosition.hide){
                holder.binding?.productStockStatusTextView?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                holder.binding?.productStockStatusTextViewLayout?.show()
                holder.binding?.productStockStatusTextViewLayout?.background = ColorsAndBackgrounds.commonInStockBackground
                holder.binding?.productStockStatusTextView?.text = holder.binding?.productStockStatusTextView?.context?.getString(R.string.in_stock)
            }
        }else{
            holder.binding?.productStockStatusTextView?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            holder.binding?.productStockStatusTextViewLayout?.show()
            holder.binding?.productStockStatusTextViewLayout?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.textGray))
            // A non-empty out-of-stock translation from Config is used in place of the built-in
            // out-of-stock string.
            if (Config.stockOutTagTranslation().isNotEmpty()){
                holder.binding?.productStockStatusTextView?.text = Config.stockOutTagTranslation()
            }else{
                holder.binding?.productStockStatusTextView?.text = holder.binding?.productStockStatusTextView?.context?.getString(R.string.out_stock)
            }
        }

        // A discount counts as active when is_discount_active is neither "0" nor null or blank,
        // and is_display_discounted_active is not "0". For example, "1" and "1" show the discount,
        // and "0" for either hides it.
        if (productItemFiltered[position].is_discount_active() != "0" && !productItemFiltered[position].is_discount_active().isNullOrBlank() && productItemFiltered[position].is_display_discounted_active() != "0"){
            if (InitConstants.hideDiscountPercentView == true){
                holder.binding?.discountPercentLayout?.visibility = View.GONE
            }else{
                holder.binding?.discountPercentLayout?.visibility = View.VISIBLE
                // The percent sign goes before the number, so a discount_percent of 20 shows as
                // "%20".
                val discountPercent = "%" + productItemFiltered[position].discount_percent
                holder.binding?.discountPercent?.text = discountPercent
            }
            holder.binding?.priceNotDiscounted?.visibility = View.VISIBLE
            holder.binding?.priceSell?.setTextColor(ColorsAndBackgrounds.appMainColor)
            holder.binding?.priceNotDiscounted?.setPriceText(
                priceNotDiscountedD,productItemFiltered[position].target_currency ?: "", false)
            // The strike-through flag is OR'd into the existing paint flags. If the binding chain
            // is null, the elvis falls back to 0.
            holder.binding?.priceNotDiscounted?.paintFlags = (holder.binding?.priceNotDiscounted?.paintFlags?.or(Paint.STRIKE_THRU_TEXT_FLAG)
                ?: 0)
        } else {
            holder.binding?.discountPercentLayout?.visibility = View.GONE
            // INVISIBLE rather than GONE, so the row keeps the space of the old price.
            holder.binding?.priceNotDiscounted?.visibility = View.INVISIBLE
        }
        holder.binding?.title?.text = productItemFiltered[position].title
        holder.binding?.priceSell?.textDirection = View.TEXT_DIRECTION_LTR
        // The sell price text is set only when the view's context is available; a missing currency
        // is passed as an empty string.
        holder.binding?.priceSell?.text = holder.binding?.priceSell?.context?.let { priceSellD.preparePriceText(productItemFiltered[position].target_currency ?: "", !displayVat, it) }

        // This is the opposite of the first test in changeVariantAreaVisibility: prices are
        // visible. Inside it, add-to-cart shows only for an in-stock item whose deal is 0, or deal
        // 1 with a parsed end date after now.
        if ((productItemFiltered[position].is_display_product() != "1" && !((InitConstants.forceDealer == true || InitConstants.hidePricesIfNoLogin == true ) && !CustomerValues.isLogin)) && ((InitConstants.hidePricesIfNoStock != true) || productItemFiltered[position].isReallyInStock(InitConstants.stockBelowZero))){
            if (!productItemFiltered[position].isReallyInStock(InitConstants.stockBelowZero)) {
                holder.binding?.addToCartMaterialButton?.visibility = View.INVISIBLE
            } else {

                // The end date is parsed again here with the same format and the same rule: a
                // parse failure means no valid end.
                val date = try { sdf.parse(productItemFiltered[position].deal_end_date) } catch (e: ParseException) { null }

                if (productItemFiltered[position].deal != 0 && (productItemFiltered[position].deal != 1 || date == null || !Date().before(date))) {
                    holder.binding?.addToCartMaterialButton?.visibility = View.INVISIBLE
                } else {
                    holder.binding?.addToCartMaterialButton?.visibility = View.VISIBLE
                }
            }
            holder.binding?.priceContainer?.visibility = View.VISIBLE
        } else {

            // With prices hidden, the price container and cart button go away. The two variant
            // layouts hidden here can be shown again by the changeVariantAreaVisibility call later
            // in this bind.
            holder.binding?.priceContainer?.visibility = View.GONE
            holder.binding?.addToCartMaterialButton?.visibility = View.INVISIBLE
            holder.binding?.selectFirstVariantLinearLayout?.visibility = View.GONE
            holder.binding?.selectSecondVariantLinearLayout?.visibility = View.GONE
        }
        // A missing image URL is passed as an empty string.
        holder.binding?.photo?.loadUrl(productItemFiltered[position].image?.small ?: "")
        // Registers the cart button, the card and both variant selectors as child-click views, so
        // their taps go to the adapter's item-child-click listener rather than to a listener set
        // here.
        holder.addOnClickListener(R.id.add_to_cart_material_button)?.addOnClickListener(R.id.cardview,
            R.id.select_first_variant_linear_layout,
            R.id.select_second_variant_linear_layout)

        // INVISIBLE keeps the brand line's height when brands are turned off.
        if (InitConstants.showProductBrand == true){
            holder.binding?.productBrandTextView?.visibility = View.VISIBLE
            holder.binding?.productBrandTextView?.text = productItemFiltered[position].brand
        }else{
            holder.binding?.productBrandTextView?.visibility = View.INVISIBLE
        }
        // In-stock rows color the variant selectors with the main color, hide the similar-products
        // button and hide the stock tag. Out-of-stock rows gray the selectors, give them an
        // unselected border, show similar products and hide the cart button.
        if (productItemFiltered[position].isReallyInStock(InitConstants.stockBelowZero)){
            holder.binding?.selectFirstVariantImageView?.setColorFilter(ColorsAndBackgrounds.appMainColor)
            holder.binding?.selectSecondVariantImageView?.setColorFilter(ColorsAndBackgrounds.appMainColor)
            holder.binding?.selectFirstVariantTextView?.setTextColor(ColorsAndBackgrounds.appMainColor)
            holder.binding?.selectSecondVariantTextView?.setTextColor(ColorsAndBackgrounds.appMainColor)
            holder.binding?.singleSizeTextView?.setTextColor(ColorsAndBackgrounds.appMainColor)
            holder.binding?.showSimilarProductsMaterialButton?.visibility = View.GONE
            holder.binding?.numeric1Layout?.visibility = View.VISIBLE
            holder.binding?.productStockStatusTextViewLayout?.invisible()
        }else{
            val commonUnSelectColor = ContextCompat.getColor(mContext, R.color.variant_text_stock_un_select)
            holder.binding?.selectFirstVariantImageView?.setColorFilter(commonUnSelectColor)
            holder.binding?.selectSecondVariantImageView?.setColorFilter(commonUnSelectColor)
            holder.binding?.selectFirstVariantTextView?.setTextColor(commonUnSelectColor)
            holder.binding?.selectSecondVariantTextView?.setTextColor(commonUnSelectColor)
            holder.binding?.singleSizeTextView?.setTextColor(commonUnSelectColor)
            holder.binding?.selectFirstVariantLinearLayout?.background = ResourcesCompat.getDrawable(holder.itemView.resources,
                R.drawable.bg_un_selector_border, null)
            holder.binding?.selectSecondVariantLinearLayout?.background = ResourcesCompat.getDrawable(holder.itemView.resources,
                R.drawable.bg_un_selector_border, null)
            holder.binding?.showSimilarProductsMaterialButton?.show()
            holder.binding?.addToCartMaterialButton?.invisible()
        }

        // Shows the running-out tag when stock is non-zero and at or below productRunningOutCount.
        // For example, with a count of 5, stock 3 shows it, while 0 and 6 do not. When the count
        // is 0.0 it returns before changing anything, which covers negative stock that would
        // otherwise pass.
        fun setupRunningOutStatus(holder: CustomViewHolder, stock: Double){
            if (stock != 0.0 && stock <= InitConstants.productRunningOutCount){
                if (InitConstants.productRunningOutCount == 0.0) return
                holder.binding?.productStockStatusTextViewLayout?.show()
                holder.binding?.productStockStatusTextView?.text = mContext.resources.getString(R.string.running_out)
                holder.binding?.productStockStatusTextViewLayout?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.product_running_out_color))
                holder.binding?.productStockStatusTextView?.setTextColor(ContextCompat.getColor(mContext, R.color.product_running_out_text))
            }
        }

        // The check runs for the item stock and then for the selected variant stock; either one
        // qualifying shows the tag, and neither call ever hides it.
        setupRunningOutStatus(holder,productItemFiltered[position].stock)
        setupRunningOutStatus(holder,productItemFiltered[position].selectedVariantStock)

        // Variant handling has four paths. No variants means single size. A first variant the user
        // already chose is shown as is. With autoSelectFirstVariant set, the preselected feature
        // ids are used. Otherwise a lone top-level variant is resolved automatically.
        val variants = productItemFiltered[position].variants
        if (variants.isNullOrEmpty()){
            changeVariantAreaVisibility(holder,View.GONE,View.GONE,View.VISIBLE,position)
        }else{
            if(!productItemFiltered[position].selectedFirstVariantItem.isNullOrEmpty()){
                val featureText = productItemFiltered[position].selectedFirstVariantItem
                if (featureText != null) {

                    // 0 is the value of View.VISIBLE, so the second selector is shown only when
                    // the item marks its second variant as visible.
                    if (productItemFiltered[position].secondVariantVisibility == 0){
                        changeVariantAreaVisibility(holder,View.VISIBLE,View.VISIBLE,View.GONE,position)
                    }else {
                        changeVariantAreaVisibility(holder,View.VISIBLE,View.GONE,View.GONE,position)
                    }
                    holder.binding?.selectFirstVariantTextView?.text = featureText.trim()
                    // Cleared so the second label falls back to selectedSecondVariantItem or to
                    // the select text.
                    selectedSecondVariantItemType = null
                }
            }
            else if (InitConstants.autoSelectFirstVariant){
                // A variant_feature1_selected of "0" or empty means nothing is preselected.
                // Otherwise it is matched against typeId, and the label becomes the select text if
                // no variant matches.
                if (productItemFiltered[position].variant_feature1_selected != "0" && !productItemFiltered[position].variant_feature1_selected.isNullOrEmpty()) {
                    val firstVariant = variants?.find { it.typeId == productItemFiltered[position].variant_feature1_selected }
                    holder.binding?.selectFirstVariantTextView?.text = firstVariant?.type ?: mContext.resources.getString(R.string.select)
                    changeVariantAreaVisibility(holder,View.VISIBLE,View.GONE,View.GONE,position)
                    // When a second feature is preselected, the call below replaces the
                    // one-selector layout just applied with two selectors.
                    if (productItemFiltered[position].variant_feature2_selected != "0") {
                        val secondVariant = firstVariant?.children?.find { it.typeId == productItemFiltered[position].variant_feature2_selected }

                        selectedSecondVariantItemType = secondVariant?.type
                        changeVariantAreaVisibility(holder,View.VISIBLE,View.VISIBLE,View.GONE,position)
                        // The event is published only when a matching child was found; it is
                        // marked as both the last and an automatic selection.
                        secondVariant?.let { variant ->
                            RxBus.publish(
                                Events.SelectedVariant(
                                    productItemFiltered[position].id,
                                    variant.variantId,
                                    variant.type,
                                    variant.typeId,
                                    isLast = true,
                                    autoSelect = true,
                                    position
                                )
                            )
                        }
                    } else {
                        // Without a second feature, the first variant itself is published as the
                        // final automatic choice, if it was found.
                        firstVariant?.let { variant->
                            RxBus.publish(
                                Events.SelectedVariant(
                                    productItemFiltered[position].id,
                                    variant.variantId,
                                    variant.type,
                                    variant.typeId,
                                    isLast = true,
                                    autoSelect = true,
                                    position
                                )
                            )
                        }
                        changeVariantAreaVisibility(holder,View.VISIBLE,View.GONE,View.GONE,position)

                    }
                }else{
                    changeVariantAreaVisibility(holder,View.VISIBLE,View.GONE,View.GONE,position)
                    holder.binding?.selectFirstVariantTextView?.text = mContext.resources.getString(R.string.select)
                }

            }else{
                // This path handles exactly one top-level variant; with several, the user is left
                // to pick and the label shows the select text.
                variants?.let { variantList->
                    if (variantList.size == 1){
                        holder.binding?.selectFirstVariantTextView?.text = variantList[0].type ?: mContext.resources.getString(R.string.select)
                        val secondVariantItems = variantList[0].children
                        if (secondVariantItems != null) {
                            // Exactly one child with a real typeId (not empty, not "0") is picked
                            // automatically, shown in the second slot and published as the final
                            // choice.
                            if (secondVariantItems.size == 1 && !secondVariantItems[0].typeId.isNullOrEmpty() && secondVariantItems[0].typeId != "0") {
                                selectedSecondVariantItemType = secondVariantItems[0].type ?: mContext.resources.getString(R.string.select)
                                holder.binding?.selectSecondVariantTextView?.text = selectedSecondVariantItemType
                                RxBus.publish(Events.SelectedVariant(productItemFiltered[position].id,secondVariantItems[0].variantId,secondVariantItems[0].type,secondVariantItems[0].typeId, isLast = true, autoSelect = true,position))
                                changeVariantAreaVisibility(holder,View.VISIBLE,View.VISIBLE,View.GONE,position)
                            } else if (secondVariantItems.size > 1){
                                if (productItemFiltered[position].selectedSecondVariantItem.isNullOrEmpty()){
                                    RxBus.publish(Events.SelectedVariant(productItemFiltered[position].id,variantList[0].variantId,
                                        variantList[0].type,
                                        variantList[0].typeId, isLast = true, autoSelect = false,position))
                                }else{
                                    val selectedVariant = variantList[0].children?.find { variant ->
                                        variant.type == productItemFiltered[position].selectedSecondVariantItem
                                    }
                                    RxBus.publish(Events.SelectedVariant(productItemFiltered[position].id, selectedVariant?.variantId,
                                        variantList[0].type,
                                        variantList[0].typeId, isLast = true, autoSelect = true,position))
                                }
                                changeVariantAreaVisibility(holder,View.VISIBLE,View.VISIBLE,View.GONE,position)
                            }else{
                                // No children, or a single child without a real typeId, makes the
                                // parent variant itself the final automatic choice.
                                RxBus.publish(Events.SelectedVariant(productItemFiltered[position].id,variantList[0].variantId,variantList[0].type,variantList[0].typeId, isLast = true, autoSelect = true,position))
                                changeVariantAreaVisibility(holder,View.VISIBLE,View.GONE,View.GONE,position)
                            }

                        } else null

                    } else{
                        changeVariantAreaVisibility(holder,View.VISIBLE,View.GONE,View.GONE,position)
                        holder.binding?.selectFirstVariantTextView?.text = mContext.resources.getString(R.string.select)
                    }
                }?: run {
                    changeVariantAreaVisibility(holder,View.VISIBLE,View.GONE,View.GONE,position)
                    holder.binding?.selectFirstVariantTextView?.text = mContext.resources.getString(R.string.select)
                }
            }
        }
        // A comment_rank of "0" hides the rating. Other values are read as a 0–100 score and
        // scaled to five stars, so "80" gives 0.8 × 5 = 4.0.
        val commentRank = productItemFiltered[position].comment_rank
        if (commentRank == "0"){
            holder.binding?.commentRankLinearLayout?.visibility = View.INVISIBLE
        }else{
            // The parenthetic string resource wraps comment_count.
            holder.binding?.commentRankTextView?.text = String.format(mContext.resources.getString(R.string.parenthetic),productItemFiltered[position].comment_count)
            holder.binding?.commentRankRatingBar?.rating = (commentRank.toFloat() / 100) * 5
            holder.binding?.commentRankLinearLayout?.visibility = View.VISIBLE
        }
        // The second label prefers the user's selectedSecondVariantItem, then the type resolved
        // earlier in this bind, and finally the select text.
        val secondVariantText = productItemFiltered[position].selectedSecondVariantItem
        if (!secondVariantText.isNullOrEmpty()) {
            secondVariantText?.let {
                holder.binding?.selectSecondVariantTextView?.text = it
            } ?: kotlin.run {
                holder.binding?.selectSecondVariantTextView?.text = mContext.resources.getString(R.string.select)
            }
        } else {
            if (InitConstants.autoSelectFirstVariant && !selectedSecondVariantItemType.isNullOrEmpty()) {
                holder.binding?.selectSecondVariantTextView?.text = selectedSecondVariantItemType
            } else {
                if (!selectedSecondVariantItemType.isNullOrEmpty()){
                    holder.binding?.selectSecondVariantTextView?.text = selectedSecondVariantItemType
                }else{
                    holder.binding?.selectSecondVariantTextView?.text = mContext.resources.getString(R.string.select)
                }
            }
        }
        // The click sends this row's category_id to the callback supplied by the owner.
        holder.binding?.showSimilarProductsMaterialButton?.setOnClickListener {
            showSimilarProducts(productItemFiltered[position].category_id)
        }
        // Items with personalization get a go-to-product label instead of add-to-cart; the
        // button's click target stays the same registered child id.
        if (!productItemFiltered[position].is_personalization_active()){
            holder.binding?.addToCartMaterialButton?.text = mContext.resources.getString(R.string.add_to_cart)
        }else{
            holder.binding?.addToCartMaterialButton?.text = mContext.resources.getString(R.string.go_to_product)
        }
        // Reset so the next row's bind starts without this row's second variant.
        selectedSecondVariantItemType = null


    }

    /**
     * Binds the row view once when the holder is created and applies the main color to the cart
     * button background and the sell price text. Every later access uses ?. because binding is
     * nullable.
     */
    inner class CustomViewHolder(v: View) : BaseViewHolder(v) {
        var binding: ItemFavoriteBinding? = null

        init {
            binding = DataBindingUtil.bind(v)
            binding?.addToCartMaterialButton?.setBackgroundColor(ColorsAndBackgrounds.appMainColor)
            binding?.priceSell?.setTextColor(ColorsAndBackgrounds.appMainColor)
        }

    }

}
