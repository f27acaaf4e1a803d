package com.velvania.shopper.app_modules.product_detail

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.model.ProductItem
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.databinding.FragmentSelectColorDialogBinding
import com.velvania.shopper.databinding.FragmentSelectSizeDialogBinding
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import com.velvania.shopper.util.preparePriceText
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProductDetailActivity : BaseActivity<ActivityProductDetailBinding>(), ProductDetailCallback, AddStockAlarmCallback, AddPriceAlarmCallback,
  BaseQuickAdapter.OnItemClickListener,
  ProductQuantityDialogAdapter.ItemClickListener {

  private val TAG = ""
  /**
   * Stays null while the dialog is not built, so every safe call on it is skipped.
   */
  private var variantSelectSizeDialogBinding: FragmentSelectSizeDialogBinding? = null
  private var variantSelectColorDialogBinding: FragmentSelectColorDialogBinding? = null

  var childBinding : ActivityProductDetailBinding?=null
  lateinit var Base_item : ProductItem

  private var priceNotDiscountedTextView: TextView? = null
  private var discountPercentTextView: TextView? = null
  private var priceSellTextView: TextView? = null

  private var priceNotDiscounted: Double = 0.0
  private var priceSell: Double = 0.0
  private  var showVatWord: Boolean = false

  private fun setPrice() {
    // Falls back to the layout context when the price view is not bound yet.
    val mContext = priceSellTextView?.context ?: binding.contentLayout.context

    // No discount is shown when the sell price is not lower or the item flag is "0". The
    // struck-through price and the badge are hidden in the screen and in both variant dialogs.
    if (priceSell >= priceNotDiscounted || Base_item.is_display_discounted_active == "0") {
      //fiyat arasında indirim yok
      //ya da
      //ürün fiyatına müşteri indirimi uygulanıyor ve is_display_discounted_active alanı 0 olarak geliyor
      Logger.d("İndirim gösterme kapalı")
      discountPercentTextView?.visibility = View.GONE
      priceNotDiscountedTextView?.visibility = View.GONE
      variantSelectSizeDialogBinding?.reducedPriceTextView?.visibility = View.GONE
      variantSelectSizeDialogBinding?.reducedPriceFromTheCartTextView?.visibility = View.GONE
      variantSelectColorDialogBinding?.reducedPriceTextView?.visibility = View.GONE
      variantSelectColorDialogBinding?.reducedPriceFromTheCartTextView?.visibility = View.GONE
    } else {
      discountPercentTextView?.visibility = View.VISIBLE
      priceNotDiscountedTextView?.visibility = View.VISIBLE
      variantSelectSizeDialogBinding?.reducedPriceTextView?.visibility = View.VISIBLE
      variantSelectSizeDialogBinding?.reducedPriceFromTheCartTextView?.visibility = View.VISIBLE
      variantSelectColorDialogBinding?.reducedPriceTextView?.visibility = View.VISIBLE
      variantSelectColorDialogBinding?.reducedPriceFromTheCartTextView?.visibility = View.VISIBLE
      Logger.d("İndirim açık.")
      var discountPercent: Int = Base_item.discount_percent
      Logger.d("indirim oranı = $discountPercent")

      // The badge needs a positive percent and must not be switched off by
      // hideDiscountPercentView.
      if (discountPercent > 0 && InitConstants.hideDiscountPercentView == false) {
        //ürünün fiyatından dolayı indirim oranı yoksa ya da hideDiscountPercentView ile özellikle istenmemişse
        // indirim oranı tablosunu gizliyoruz
        discountPercentTextView?.background = ColorsAndBackgrounds.detailDiscountActiveBackground
        variantSelectSizeDialogBinding?.reducedPriceFromTheCartTextView?.background = ColorsAndBackgrounds.detailDiscountActiveBackground
        variantSelectColorDialogBinding?.reducedPriceFromTheCartTextView?.background = ColorsAndBackgrounds.detailDiscountActiveBackground
        // With discountPercent 20 this reads "%20", a line break, then the discount string.
        val discountPercentToShow: String = "%$discountPercent\n" + getString(R.string.discount)
        Log.d("TAG", "setPrice:123123 $discountPercent ")
        discountPercentTextView?.text = discountPercentToShow
        variantSelectSizeDialogBinding?.reducedPriceFromTheCartTextView?.text = discountPercentToShow
        variantSelectColorDialogBinding?.reducedPriceFromTheCartTextView?.text = discountPercentToShow
      } else {
        discountPercentTextView?.visibility = View.GONE
        variantSelectSizeDialogBinding?.reducedPriceFromTheCartTextView?.visibility = View.GONE
        variantSelectColorDialogBinding?.reducedPriceFromTheCartTextView?.visibility = View.GONE
      }
      val priceNotDiscountedText = preparePriceText(priceNotDiscounted, Base_item.target_currency, false, mContext)
      variantSelectSizeDialogBinding?.reducedPriceTextView?.text = priceNotDiscountedText
      variantSelectSizeDialogBinding?.reducedPriceTextView?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
      variantSelectColorDialogBinding?.reducedPriceTextView?.text = priceNotDiscountedText
      variantSelectColorDialogBinding?.reducedPriceTextView?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
      // On Pelagos the struck price comes from the item's own fields and is hidden unless
      // price_not_discounted is above price_sell.
      if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Pelagos)) {
        if (Base_item.price_not_discounted > Base_item.price_sell) {
          priceNotDiscountedTextView?.text =
            preparePriceText(Base_item.price_not_discounted, Base_item.target_currency, showVatWord, mContext)
        } else {
          priceNotDiscountedTextView?.visibility = View.GONE
        }
      } else {
        Log.d("TAG", "setPrice:123123 $priceNotDiscountedText ")
        priceNotDiscountedTextView?.text = priceNotDiscountedText
      }
      // Flags are OR-ed in, so calling setPrice again keeps the other paint flags.
      priceNotDiscountedTextView?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
    }

    // When is_display_product is "1" the title is empty, which also blanks the cash line in the
    // HTML.
    val priceSellTitle = if (Base_item.is_display_product == "1") {
      ""
    } else {
      preparePriceText(priceSell, Base_item.target_currency, showVatWord, mContext)
    }
    // The card discount is taken once from priceSell, never from an already reduced price. With
    // priceSell 200 and creditCardSpecialDiscount 10, discountedPriceSell is 200 - 10 * 200 / 100
    // = 180.
    if ((InitConstants.creditCardSpecialDiscount ?: 0.0) > 0.0) {
      //nakit fiyat ya da havale fiyatı hesaplarken yaptığımız indirim sadece 1 kez uygulanmalı. o yüzden bir değişken oluşturup buna
      // indirimli fiyatını eşitliyoruz, hesaplamada buna bakıyoruz
      val discountedPriceSell =
        (priceSell) - (InitConstants.creditCardSpecialDiscount
          ?: 0.0) * (priceSell) / 100
      val specialDiscountedPriceSellTitle =
        preparePriceText(discountedPriceSell.toDouble(), Base_item.target_currency, false, mContext)
      val finalHtml: Spanned?
      val html: String =
        "<p>COD: $priceSellTitle<br><font color='#e56b4e'><b>CC\u00a0\u00a0 : $specialDiscountedPriceSellTitle<b></font></p>"

      // The cash and card prices take two lines. The not-discounted prices are hidden so only
      // these two prices show.
      priceSellTextView?.maxLines = 2
      priceSellTextView?.typeface = Typeface.DEFAULT
      priceNotDiscountedTextView?.visibility = View.GONE
      variantSelectSizeDialogBinding?.priceTextView?.maxLines = 2
      variantSelectSizeDialogBinding?.priceTextView?.typeface = Typeface.DEFAULT
      variantSelectSizeDialogBinding?.reducedPriceTextView?.visibility = View.GONE
      variantSelectColorDialogBinding?.priceTextView?.maxLines = 2
      variantSelectColorDialogBinding?.priceTextView?.typeface = Typeface.DEFAULT
      variantSelectColorDialogBinding?.reducedPriceTextView?.visibility = View.GONE

      // The one-argument fromHtml is deprecated from API 24, so the mode flag is passed there.
      finalHtml = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
      } else {
        Html.fromHtml(html)
      }
      Log.d(TAG, "setPrice:123 $finalHtml")
      priceSellTextView?.text = finalHtml
      variantSelectSizeDialogBinding?.priceTextView?.text = finalHtml
      variantSelectColorDialogBinding?.priceTextView?.text = finalHtml
    } else {
      Log.d(TAG, "setPrice:1234 $priceSellTitle")
      priceSellTextView?.text = priceSellTitle
      variantSelectSizeDialogBinding?.priceTextView?.text = priceSellTitle
      variantSelectColorDialogBinding?.priceTextView?.text = priceSellTitle
    }

    // A zero money_order_percent skips the remittance row entirely, so remittanceLL is never shown
    // by this method.
    if (Base_item.money_order_percent == 0.0) {
      return
    }

    //Havale fiyatı
    setRemittanceTransfer(Base_item.money_order_percent)
  }

  private var productCount: Double = 0.0
    set(value) {
      // Writes are locked on the activity instance.
      synchronized(this) {
        field = value
      }
    }

  private fun setRemittanceTransfer(percent: Double) {
    //bize gelen percent değeri eğer 25 ise bu bize temel fiyatın üstüne %25 ekleyerek fiyat döndürüyor
    //diğer bir deyişle havale fiyatı bulmak için önce x = priceSell * percent / 100 i bulmamız gerekiyor. daha sonra bunu
    // priceSell ile topluyoruz
    val remittancePrice = priceSell + (priceSell * percent / 100)
    val priceText = preparePriceText(remittancePrice, Base_item.target_currency, showVatWord, this)
    childBinding?.remittancePriceTV?.text = priceText
    val moneyOrderPercentString = "${percent.toInt()}"
    // percent is truncated to Int first, so -5.7 shows as "%5" plus the discount word, and any
    // value between -1 and 0 becomes "0" and leaves the label unchanged.
    if (moneyOrderPercentString.contains("-")) {
      childBinding?.remittanceDiscountPercentageTV?.text = moneyOrderPercentString.replace("-", "%") + " " + getString(R.string.discount)
    } else if (moneyOrderPercentString.contains("+")) {
      childBinding?.remittanceDiscountPercentageTV?.gone()
    }
    childBinding?.remittanceLL?.show()
  }

}
