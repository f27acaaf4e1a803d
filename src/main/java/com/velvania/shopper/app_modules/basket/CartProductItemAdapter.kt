/*
 * Binds each cart product to one row of a list adapter. Each row shows the title, the prices with
 * VAT added, a quantity stepper, a stock warning, a campaign label, a gift package checkbox and
 * the gift and order note editors. User actions are not applied here. They are passed to nullable
 * listener fields, which the host sets after it builds the adapter. The gift and order note flags
 * are read once from settings when the adapter is created. The price fields are overwritten on
 * every bind, so they only hold the values of the row bound last.
 */
package com.velvania.shopper.app_modules.basket

import android.app.Dialog
import android.graphics.Paint
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.insider.model.InsiderProductAnalyticData
import com.velvania.model.PersonalizationItem
import com.velvania.model.response.GetCartResponseItem
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.addVat
import com.velvania.shopper.util.getLocaleValue
import com.velvania.shopper.util.loadUrl
import com.velvania.shopper.util.preparePriceText
import com.velvania.shopper.util.productDecimalFormat
import com.velvania.shopper.util.setPriceText
import com.velvania.shopper.util.toFixed
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import es.dmoral.toasty.Toasty
import java.text.DecimalFormat

/**
 * The items list doubles as the base adapter's data list. Settings supplies the note flags and the
 * gift package cost. onProductItemListener, if given, gets the whole list on every row bind.
 */
@StabilityInferred(parameters = 0)
class CartProductItemAdapter(
    val items: ArrayList<GetCartResponseItem.DataBean.ProductsBean>,
    val settings: GetCartResponseItem.DataBean,
    val onProductItemListener: ((ArrayList<GetCartResponseItem.DataBean.ProductsBean>) -> Unit)? = null ) : BaseQuickAdapter<GetCartResponseItem.DataBean.ProductsBean, BaseViewHolder> (R.layout.item_mycart_list,items) {
    /**
     * These listener fields are nullable. While one is unset, the matching tap or edit does
     * nothing.
     */
    var cartItemClickListener: customClickListener? = null
    var cartItemRemoveClickListener: customClickListener? = null
    var changeCountListener: ChangeCountListener? = null
    var productId: String? = null
    /**
     * These are scratch values reassigned in each convert call and read only within that same
     * call.
     */
    private var priceNotDiscounted = 0.0
    private var priceSell = 0.0
    var giftAndOrderNoteListener: GiftAndOrderNoteListener? = null
    var personalizationListener: PersonalizationListener? = null
    var personalizationImageUploadListener: PersonalizationImageUploadListener? = null
    var inputProductCount: InputProductCount? = null
    /**
     * A null flag counts as false. Both values are fixed when the adapter is constructed, so a
     * later change to settings does not affect them.
     */
    private var giftNoteVisible = settings.is_gift_note_active ?: false
    private var orderNoteVisible = settings.is_order_note_active ?: false
    /**
     * Shows at most two decimals and drops trailing zeros, for example 3.0 as "3" and 2.50 as
     * "2.5". It is only used for the numbers in the toast warnings.
     */
    private val productCountDecimalFormat: DecimalFormat = DecimalFormat("#.##")


    /**
     * Shows or hides the stock badge under a row. A productRunningOutCount of zero or less turns
     * the badge off entirely. Otherwise, with a threshold of 10, a stock of 3 gives the red badge
     * with "3", 8 gives the grey "running out!" badge, and 12 hides it. The "at most 5" check runs
     * first, so with a threshold of 3 a stock of 4 still shows red.
     */
    private fun stockControlMessage(
        messageTextView: TextView,
        stock: Double
    ) {
        val stockControlType = InitConstants.productRunningOutCount
        if (stockControlType <= 0.0) {
            messageTextView.gone()
            return
        }
        messageTextView.show()
        val (backgroundColor, textColor, message) = when {
            // This also matches zero and negative stock. The count in the message is truncated by
            // toInt, so 2.7 shows as 2.
            stock <= 5.0 -> {
                Triple(
                    ContextCompat.getColor(messageTextView.context, R.color.md_red_A800),
                    ContextCompat.getColor(messageTextView.context, R.color.white),
                    messageTextView.context.getString(
                        R.string.cart_stock_warning_message,
                        stock.toInt()
                    )
                )
            }

            stock <= stockControlType -> {
                Triple(
                    ContextCompat.getColor(messageTextView.context, R.color.md_grey_250),
                    ContextCompat.getColor(messageTextView.context, R.color.md_red_A800),
                    messageTextView.context.getString(R.string.running_out) + "!"
                )
            }

            else -> {
                // The early return skips the tint and text steps below, so a hidden badge keeps
                // its earlier look.
                messageTextView.gone()
                return
            }
        }
        DrawableCompat.setTint(messageTextView.background, backgroundColor)
        messageTextView.text = message
        messageTextView.setTextColor(textColor)
    }

    /**
     * Called for each row bind. Views come from a recycled holder, so any visibility or text set
     * here carries into the next item bound to that holder unless a branch sets it again.
     */
    override fun convert(helper: BaseViewHolder, item: GetCartResponseItem.DataBean.ProductsBean) {

        // This fires once per row bind, not once per data change, so the host sees the full list
        // many times while scrolling.
        onProductItemListener?.invoke(items)

        val title = helper.getView<TextView>(R.id.title)
        val priceNotDiscountedView = helper.getView<TextView>(R.id.price_not_discounted)
        val priceSellView = helper.getView<TextView>(R.id.price_sell)
        val imageView = helper.getView<ImageView>(R.id.image)
        val imageCategories = helper.getView<TextView>(R.id.variant_name)
        val totalProduct = helper.getView<TextView>(R.id.total_product)
        val removeBtn = helper.getView<View>(R.id.remove_button)
        val cartItem = helper.getView<View>(R.id.cart_item)
        val discountCodeName = helper.getView<TextView>(R.id.coupon_name_text)
        val close = helper.getView<View>(R.id.closeTheCampaing)
        val line = helper.getView<View>(R.id.line)
        val line2 = helper.getView<View>(R.id.line2)
        val giftAndNoteLayout = helper.getView<View>(R.id.gift_and_note_layout)
        val checkBox = helper.getView<CheckBox>(R.id.checkbox_gift)
        val addGiftNote = helper.getView<TextView>(R.id.add_gift_note)
        val addOrderNote = helper.getView<TextView>(R.id.add_order_note)
        val personalizationTextView = helper.getView<TextView>(R.id.persoanlization_text_view)
        val minusButton = helper.getView<View>(R.id.minus_button)
        val plusButton = helper.getView<View>(R.id.plus_button)
        val countTextView = helper.getView<TextView>(R.id.count_text_view)
        val countLinearLayoutView = helper.getView<View>(R.id.count_container)
        val stockControlMessage = helper.getView<TextView>(R.id.stockMessageWarning)
        val itemDescriptionTextView = helper.getView<TextView>(R.id.item_description_text_view)

        // This writes to the model object in items itself. With the flag on, every product gets a
        // stock of 100. That caps the plus button at 100 and hides the badge unless the threshold
        // is 100 or more.
        if (InitConstants.stockBelowZero) {
            item.stock = 100.0
        }

        // With both notes off, the whole note area and its divider are hidden. With at least one
        // on, the other divider is used and only the disabled control is hidden. The gift checkbox
        // goes together with the gift note.
        if (!giftNoteVisible && !orderNoteVisible) {
            // gift note and order note layout visibility
            giftAndNoteLayout.visibility = View.GONE
            line2.visibility = View.GONE
            line.visibility = View.VISIBLE
        } else {
            line.visibility = View.GONE
            line2.visibility = View.VISIBLE
            if (!giftNoteVisible) {
                checkBox.visibility = View.GONE
                addGiftNote.visibility = View.GONE
            }
            if (!orderNoteVisible) {
                addOrderNote.visibility = View.GONE
            }
        }

        // The description comes from app-wide variables in the current locale. It is shown only
        // when that value exists and is not empty.
        if (InitConstants.appVariables != null && InitConstants.appVariables?.cart_item_description != null) {
            val itemDescription = InitConstants.appVariables?.cart_item_description?.getLocaleValue()
            if (!itemDescription.isNullOrEmpty()) {
                itemDescriptionTextView.visibility = View.VISIBLE
                itemDescriptionTextView.text = itemDescription
            } else {
                itemDescriptionTextView.visibility = View.GONE
            }
        } else {
            itemDescriptionTextView.visibility = View.GONE
        }

        if (item.personalization.isNullOrEmpty()) {
            personalizationTextView.visibility = View.GONE
        } else {
            personalizationTextView.visibility = View.VISIBLE
            personalizationTextView.text = mContext.resources.getString(R.string.personalization)
        }
        priceSellView.setTextColor(ColorsAndBackgrounds.appMainColor)
        personalizationTextView.setTextColor(ColorsAndBackgrounds.appMainColor)
        // When a note already exists, its label changes to the "update" wording and takes the app
        // colour.
        if (!item.gift_notes.isNullOrEmpty()) {
            addGiftNote.text = mContext.getString(R.string.update_gift_note)
            addGiftNote.setTextColor(ColorsAndBackgrounds.appMainColor)
        }
        if (!item.order_notes.isNullOrEmpty()) {
            addOrderNote.text = mContext.getString(R.string.update_order_note)
            addOrderNote.setTextColor(ColorsAndBackgrounds.appMainColor)
        }
        // A null price or VAT counts as 0. Both prices are converted the same way, so the equality
        // check below compares like with like.
        priceSell = Tool.addVat(item.price_sell ?: 0.0, item.vat ?: 0)
        priceNotDiscounted = Tool.addVat(item.price_not_discounted ?: 0.0, item.vat ?: 0)
        // The struck-through list price appears only when the flag is not "0" and not empty, the
        // raw list price is not 0, and the two prices differ after VAT. A null flag passes the
        // empty check. INVISIBLE keeps the layout width stable.
        if (item.is_display_discounted_active == "0") {
            priceNotDiscountedView.visibility = View.INVISIBLE
        } else if (item.is_display_discounted_active?.isEmpty() == true
            || item.price_not_discounted == 0.0 || priceSell == priceNotDiscounted
        ) {
            priceNotDiscountedView.visibility = View.INVISIBLE
        } else {
            priceNotDiscountedView.visibility = View.VISIBLE
            priceNotDiscountedView.setPriceText(
                priceNotDiscounted,
                item.target_currency ?: "",
                false
            )
            // The strike-through flag is ORed in so that other paint flags on the view stay set.
            priceNotDiscountedView.paintFlags =
                priceNotDiscountedView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        title.text = item.title
        priceSellView.setPriceText(priceSell, item.target_currency ?: "", false)
        val stock = item.stock
        // A showBasketStockUnit of null or false gives an empty unit suffix.
        val stockUnit =
            (if (InitConstants.showBasketStockUnit == true) " " + item.stock_unit else "")
        // The global setting overrides the product's own minimum when their stock_unit_id matches.
        // The loop has no break, so when several entries match, the last one wins.
        var minOrderCount = item.min_order_count
        if (InitConstants.productMinOrderCountSettings != null) {
            for (i in InitConstants.productMinOrderCountSettings!!.indices) {
                if (InitConstants.productMinOrderCountSettings!![i]?.stock_unit_id == item.stock_unit_id) {
                    minOrderCount =
                        InitConstants.productMinOrderCountSettings!![i]!!.min_order_count
                }
            }
        }
        // The Compose state is used here as a mutable box. The plus and minus lambdas of this bind
        // share it, so each sees the other's changes.
        val mutableCount = mutableDoubleStateOf(item.count)
        val stockIncrement = item.stock_increment

        // Stock of zero or less hides the stepper, and no click handlers are set for it in that
        // case.
        if (stock <= 0) {
            countLinearLayoutView.visibility = View.GONE
        } else {
            countLinearLayoutView.visibility = View.VISIBLE
            countTextView.text = mutableCount.doubleValue.productDecimalFormat() + " " + stockUnit
            plusButton.setOnClickListener { //compare current counter with physical stock
                // Analytics is logged before the stock check, so it fires even when the increase
                // is refused. It receives the count before the step and the sell price with VAT,
                // or 0.0 when that price is null.
                InsiderAnalyticFunctions.itemAddedToCart(
                    InsiderProductAnalyticData(
                        item.id ?: "",
                        item.title ?: "",
                        "Key is not supported",
                        item.image?.small ?: "",
                        item.price_sell?.let { price -> (price.addVat(item.vat ?: 0)).toFixed(2) } ?: 0.0,
                        item.target_currency ?: "",
                        mutableCount.doubleValue
                    )
                )
                // The step is allowed only while the current count is below stock. For example, a
                // count of 4 with stock 10 and increment 1 becomes 5, and the listener receives 5.
                // A null increment adds 0 but still calls the listener.
                if (mutableCount.doubleValue < stock) {
                    mutableCount.doubleValue = (mutableCount.doubleValue + (stockIncrement ?: 0.0)).toFixed(2)
                    changeCountListener?.onClick(item, mutableCount.doubleValue)
                } else {
                    Toasty.warning(
                        plusButton.context, plusButton.context.getString(
                            R.string.physical_stock,
                            productCountDecimalFormat.format(stock)
                        ), Toast.LENGTH_SHORT
                    ).show()
                }
            }

            minusButton.setOnClickListener {
                // As with the plus button, the removal is logged before the minimum check.
                InsiderAnalyticFunctions.itemRemovedFromCart(item.id ?: "")
                // With a minimum of 2 and an increment of 1, a count of 3 steps down to 2. The
                // next tap is refused, and the toast shows the current count of 2. A null minimum
                // counts as 0.
                if (mutableCount.doubleValue > 0 && mutableCount.doubleValue > (minOrderCount ?: 0.0)) {
                    mutableCount.doubleValue = (mutableCount.doubleValue - (stockIncrement ?: 0.0)).toFixed(2)
                    changeCountListener?.onClick(item, mutableCount.doubleValue)
                } else {
                    Toasty.warning(
                        minusButton.context, minusButton.context.getString(
                            R.string.min_order_count,
                            productCountDecimalFormat.format(mutableCount.doubleValue)
                        ), Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Tapping the number hands the item to inputProductCount so the count can be entered
            // directly.
            countTextView.setOnClickListener {
                inputProductCount?.onClick(item)
            }
        }
        // This runs even when the stepper is hidden. With a positive threshold, zero stock
        // therefore gets the red badge showing 0.
        stockControlMessage(stockControlMessage, stock)

        // The line total shows only when the count is strictly above the minimum. A count equal to
        // the minimum leaves it invisible. The amount is the server's price_total and is not
        // recalculated from the local count.
        if (mutableCount.doubleValue > (minOrderCount ?: 0.0)) {
            totalProduct.visibility = View.VISIBLE
            totalProduct.setPriceText(
                item.price_total ?: 0.0,
                item.target_currency ?: "",
                false
            )
            totalProduct.textDirection =
                if (CustomerValues.isCurrentLanguageRTL) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
        } else
            totalProduct.visibility = View.INVISIBLE

        // A null variant name leaves the label's visibility as it was. Only a non-null value shows
        // or hides it.
        if (item.variant_name != null) {
            if (item.variant_name?.isEmpty() != true) {
                imageCategories.visibility = View.VISIBLE
                imageCategories.text = item.variant_name
            } else {
                imageCategories.visibility = View.GONE
            }
        }

        if (item.image != null) {
            // The small image URL is passed through encodeTurkishCharactersInUrl before loading.
            // Without it, nothing is loaded.
            item.image?.small?.let {
                val url = Tool.encodeTurkishCharactersInUrl(it)
                imageView.loadUrl(url)
            }
        }

        // A campaign name that is null, empty or a single space hides both the label and its close
        // icon.
        if (!item.campaign_name.isNullOrEmpty() && item.campaign_name != " ") {
            discountCodeName.visibility = View.VISIBLE
            discountCodeName.text = item.campaign_name
            close.visibility = View.VISIBLE
        } else {
            discountCodeName.visibility = View.GONE
            close.visibility = View.GONE
        }

        // gift checkbox
        var nPriceArticle = ""
        if (settings.gift_package_cost != null && settings.gift_package_cost!!.isNotEmpty() && settings.gift_package_cost != " ") {
            val giftCost = settings.gift_package_cost?.toDouble() ?: 0.0
            nPriceArticle = if (giftCost > 0) {
                " ( " + giftCost.preparePriceText(
                    item.target_currency ?: "",
                    false,
                    checkBox.context
                ) + " )"
            } else {
                ""
            }
        }

        val ad = checkBox.context.getString(R.string.want_gift_package) + nPriceArticle
        checkBox.textDirection = View.TEXT_DIRECTION_LTR
        checkBox.text = ad
        // A null flag leaves the box unchecked.
        checkBox.isChecked = item.is_gift_package_active == true

        // By the time the click listener runs, the box has already toggled, so isChecked is the
        // new choice. Both notes are sent unchanged, with null as empty.
        checkBox.setOnClickListener {
            giftAndOrderNoteListener?.onClick(
                item,
                checkBox.isChecked,
                item.gift_notes ?: "",
                item.order_notes ?: ""
            )
        }

        // Reuses the coupon dialog layout. Its title copies the current label (add or update
        // wording), and its delete button becomes a cancel button that only dismisses.
        addGiftNote.setOnClickListener {
            val dialog = Dialog(addGiftNote.context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.coupon_dialog_layout)

            val dialogtitle = dialog.findViewById<TextView>(R.id.title)
            val giftNoteEditView = dialog.findViewById<EditText>(R.id.edit)
            val buttonOk = dialog.findViewById<View>(R.id.button_ok)
            val buttonDelete = dialog.findViewById<Button>(R.id.button_delete)

            dialogtitle.text = addGiftNote.text.toString()
            buttonDelete.text = addGiftNote.context.getString(R.string.cancel)
            giftNoteEditView.setText(item.gift_notes)
            dialog.show()

            buttonOk.setOnClickListener {
                // The listener is called only when the trimmed text differs from the stored note.
                // A null stored note never equals the text, so pressing OK on an empty field still
                // sends an empty gift note. The gift flag and order note are passed through as
                // they are.
                if (giftNoteEditView.text.toString().trim() != item.gift_notes) {
                    giftAndOrderNoteListener?.onClick(
                        item,
                        item.is_gift_package_active == true,
                        giftNoteEditView.text.toString().trim(),
                        item.order_notes ?: ""
                    )
                }
                dialog.dismiss()
            }

            buttonDelete.setOnClickListener {
                dialog.dismiss()
            }
        }

        addOrderNote.setOnClickListener {
            val dialog = Dialog(addOrderNote.context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.coupon_dialog_layout)

            val titleDialog = dialog.findViewById<TextView>(R.id.title)
            val orderNoteEditView = dialog.findViewById<EditText>(R.id.edit)
            val buttonOk = dialog.findViewById<View>(R.id.button_ok)
            val buttonDelete = dialog.findViewById<Button>(R.id.button_delete)

            titleDialog.text = addOrderNote.text.toString()
            buttonDelete.text = addOrderNote.context.getString(R.string.cancel)
            orderNoteEditView.setText(item.order_notes)

            dialog.show()

            buttonOk.setOnClickListener {
                // This mirrors the gift note dialog: only the order note can change, and the gift
                // flag and gift note are resent unchanged.
                if (orderNoteEditView.text.toString().trim() != item.order_notes) {
                    giftAndOrderNoteListener?.onClick(
                        item,
                        item.is_gift_package_active == true,
                        item.gift_notes ?: "",
                        orderNoteEditView.text.toString().trim()
                    )
                }

                dialog.dismiss()
            }

            buttonDelete.setOnClickListener { dialog.dismiss() }
        }

        // The remove button, the row itself and the personalization label only forward the item to
        // their listeners.
        removeBtn.setOnClickListener {
            if (cartItemRemoveClickListener != null) {
                cartItemRemoveClickListener?.onClick(item)
            }
        }
        cartItem.setOnClickListener {
            if (cartItemClickListener != null) {
                cartItemClickListener?.onClick(item)
            }
        }
        personalizationTextView.setOnClickListener {
            if (personalizationListener != null) {
                personalizationListener?.onClick(item)
            }
        }
    }

    /**
     * The same interface serves both the row tap and the remove button. Which field it is assigned
     * to decides the action.
     */
    interface customClickListener {
        fun onClick(item: GetCartResponseItem.DataBean.ProductsBean)
    }

    /**
     * Receives the full gift state on every change: the package flag and both notes, even when
     * only one of them was edited.
     */
    interface GiftAndOrderNoteListener {
        fun onClick(
            item: GetCartResponseItem.DataBean.ProductsBean,
            isGiftSelected: Boolean,
            giftNote: String,
            orderNote: String
        )
    }

    interface PersonalizationListener {
        fun onClick(item: GetCartResponseItem.DataBean.ProductsBean)
    }

    interface PersonalizationImageUploadListener {
        fun onClick(item: PersonalizationItem, productId: String?, position: Int)
    }

    interface InputProductCount {
        fun onClick(item: GetCartResponseItem.DataBean.ProductsBean)
    }

    /**
     * newCount is the value after the increment or decrement has been applied.
     */
    interface ChangeCountListener {
        fun onClick(item: GetCartResponseItem.DataBean.ProductsBean, newCount: Double)
    }


}
