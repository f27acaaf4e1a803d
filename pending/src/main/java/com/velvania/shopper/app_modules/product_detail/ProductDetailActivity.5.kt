package com.velvania.shopper.app_modules.product_detail

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.insider.model.InsiderProductObjectData
import com.velvania.model.ProductItem
import com.velvania.model.VariantItem
import com.velvania.model.data.AddCartData
import com.velvania.model.isReallyInStock
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.app_modules.alarm.AddPriceAlarmCallback
import com.velvania.shopper.app_modules.alarm.AddStockAlarmCallback
import com.velvania.shopper.app_modules.product_detail.product_quantity.ProductQuantityDialogAdapter
import com.velvania.shopper.databinding.ActivityProductDetailBinding
import com.velvania.shopper.databinding.IsVideoPopupBinding
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addVat
import com.velvania.shopper.util.toFixed
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

@AndroidEntryPoint
class ProductDetailActivity : BaseBindingActivity(), ProductDetailCallback, AddStockAlarmCallback,
    AddPriceAlarmCallback, BaseQuickAdapter.OnItemClickListener,
    ProductQuantityDialogAdapter.ItemClickListener {


    lateinit var presenter: ProductDetailPresenter

    lateinit var Base_item: ProductItem

    var product_id: String? = null

    override fun getLayoutId(): Int = R.layout.activity_product_detail

    private var hasVariant: Boolean = false
    private var hasPersonalization: Boolean = false
    private var variantId: String? = null
    private var variant1Selected: Boolean = false
    private var variant2Selected: Boolean = false
    private var cartIndex = 0
    private var productCount = 0.0
    var personalizationAdapter: PersonalizationAdapter? = null
    private var isAddToCartForVariant = false
    var childBinding: ActivityProductDetailBinding? = null

    companion object {
        fun intentData(
            context: Context,
            productId: String,
            previousPage: String
        ): Intent? {
            // Blank ids and "0" give null instead of an Intent, so callers must handle a null
            // result.
            return if (productId.isNotBlank() && productId != "0") {
                Intent(context, ProductDetailActivity::class.java).also {
                    it.putExtra("product_id", productId)
                    it.putExtra("previous_page", previousPage)
                }
            } else null

        }
    }

    var mProductQuantityDialogAdapter: ProductQuantityDialogAdapter? = null
    var mProductQuantityDialogLayoutManager: LinearLayoutManager? = null
    var productQuantityData: ArrayList<String?> = ArrayList()
    private var maxOrderCount = 0.0
    var isLoading: Boolean = false


    /**
     * Pagination for the quantity dialog. A null entry is the progress row. It is appended, and
     * after 500 ms it is removed before any further loading is decided.
     */
    internal fun addLoadMoreData() {
        // The null placeholder is what marks the loading row in the adapter.
        productQuantityData.add(null)
        mProductQuantityDialogAdapter?.notifyItemInserted(productQuantityData.size - 1)
        mProductQuantityDialogLayoutManager?.scrollToPosition(productQuantityData.size - 1)
        Handler().postDelayed({
            productQuantityData.removeAt(productQuantityData.size - 1)
            // After the removal, size equals the index the placeholder had, so this notifies the
            // correct row.
            mProductQuantityDialogAdapter?.notifyItemRemoved(productQuantityData.size)
            // The flag is cleared only after the placeholder is gone, so the dialog can ask for
            // the next page again.
            isLoading = false
            // Quantities may use a decimal comma. For example, "2,5" is parsed as 2.5 and compared
            // with maxOrderCount. Loading continues only while the last value is below that
            // maximum. Otherwise the progress bar is hidden.
            productQuantityData.last()?.let {
                if (it.replace(",", ".").toDouble().toFixed(2) < maxOrderCount) {
                    loadData() //load more nested api
                } else {
                    mProductQuantityDialogAdapter?.hideProgressBar()
                }
            }
        }, 500)
    }

    /**
     * sepete ekleme islemini baslatir
     */
    private fun addToCart() {
        // sepete ekleme işlemleri için kullanıcı girişi yapmış olmanız gerekecektir
        if (CustomerValues.isLogin()) {
            // There are four cases: plain product, variants only, personalization only, or both.
            // Each case has its own preconditions before the request is sent.
            if (!hasVariant && !hasPersonalization) {
                // sadece urun eklemek icin
                addToCartService()
            } else if (hasVariant && !hasPersonalization) {
                if (variant1Selected && variant2Selected) { // iki varyant secilmiş
                    addToCartService()
                } else {
                    // This marks the variant picker as opened by an add-to-cart attempt rather
                    // than by the user browsing.
                    isAddToCartForVariant = true
                    // varyant secimi yok
                    if (!variant1Selected && !variant2Selected) {
                        setupSecondVariantData()
                        // varyant 1 secimi yapilmadi
                    } else if (!variant1Selected) {
                        setupSecondVariantData()
                        // varyant 2 secimi yapilmadi
                    } else if (!variant2Selected) {
                        setupFirstVariantData()
                    }
                    // The scroll offset is the summed height of the views above the variant area.
                    // A missing binding counts as 0.
                    scrollViewScrolltoPosition(
                        (this.childBinding?.productTitleBar?.height
                            ?: 0) + (this.childBinding?.pictureContainer?.height ?: 0)
                    )
                }

            } else if (!hasVariant) { // sadece kisisellestirme secenekleri var ise
                if (PersonalizationAdapter.isAllOptionsOk()) {
                    addToCartService()
                } else {

                    Toasty.warning(
                        VelvaniaApplication.getContext(),
                        getString(R.string.required_field_cannot_be_empty),
                        Toast.LENGTH_SHORT
                    ).show()

                    // The offset adds both feature containers, so the view lands below the variant
                    // area at the personalization form.
                    scrollViewScrolltoPosition(
                        ((this.childBinding?.productTitleBar?.height
                            ?: 0) + (this.childBinding?.pictureContainer?.height
                            ?: 0) + (this.childBinding?.feature1Container?.height
                            ?: 0)) + (this.childBinding?.feature2Container?.height ?: 0)
                    )
                }
            } else { // hem varyant hem de kisisellestirme var
                // Order matters here. Each later case assumes the earlier ones failed. So the
                // third case means personalization is fine but a variant is missing, and the
                // fourth means both are incomplete.
                when {
                    variant1Selected && variant2Selected && PersonalizationAdapter.isAllOptionsOk() -> {
                        addToCartService()
                    }//varyant secili kisisellestirme gerekli opsiyonlar secilmemis
                    variant1Selected && variant2Selected -> {
                        Toasty.warning(
                            this,
                            getString(R.string.required_field_cannot_be_empty),
                            Toast.LENGTH_SHORT
                        ).show()
                        scrollViewScrolltoPosition(
                            ((this.childBinding?.pictureContainer?.height
                                ?: 0) + (this.childBinding?.feature1Container?.height
                                ?: 0) + (this.childBinding?.feature2Container?.height
                                ?: 0)) + (this.childBinding?.productTitleBar?.height ?: 0)
                        )

                        Logger.d(
                            "Yükseklikler : ${(this.childBinding?.pictureContainer?.height
                                ?: 0)}  ${(this.childBinding?.feature1Container?.height
                                ?: 0)}  ${this.childBinding?.feature2Container?.height
                                ?: 0}  ${this.childBinding?.productTitleBar?.height ?: 0}"
                        )
                    } // en az bir varyant secin icin scroll okla
                    PersonalizationAdapter.isAllOptionsOk() -> {
                        Toasty.warning(
                            this,
                            getString(R.string.must_select_variant),
                            Toast.LENGTH_SHORT
                        ).show()

                        scrollViewScrolltoPosition(
                            this.childBinding?.pictureContainer?.height ?: 0
                        )
                    }
                    !PersonalizationAdapter.isAllOptionsOk() -> {
                        // varyant ve kisisellestirme secenekleri de secilmedi
                        Toasty.warning(
                            this,
                            getString(R.string.must_select_variant),
                            Toast.LENGTH_SHORT
                        ).show()
                        Toasty.warning(
                            this,
                            getString(R.string.required_field_cannot_be_empty),
                            Toast.LENGTH_SHORT
                        ).show()
                        scrollViewScrolltoPosition(
                            this.childBinding?.pictureContainer?.height ?: 0
                        )
                    }

                }

            }
        } else {
            // login e yonlendir
            openLoginActivity()
        }
    }

    /**
     * backend api sepete ekleme istegini atar
     */
    private fun addToCartService() {
        // personalization ekleme icin

        if (hasPersonalization
            && PersonalizationAdapter.isAllOptionsOk()
        ) {
            val personSendData = JSONObject()
            val array: JSONArray? = personalizationAdapter?.getPersonalizationJSONArray()
            try {
                personSendData.put("form_id", Base_item.personalization_id)
                personSendData.put("data", array)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
            lifecycleScope.launch {
                presenter.addToCart(
                    AddCartData(
                        product_id
                            ?: "", variantId
                            ?: "", productCount, cartIndex, "", Base_item, "personalization",
                        personSendData
                    )
                )
            }
            // This return keeps the plain add-to-cart request below from also being sent.
            return
        }
        lifecycleScope.launch {
            presenter.addToCart(
                AddCartData(
                    product_id
                        ?: "", variantId
                        ?: "", productCount, cartIndex, "", Base_item
                )
            )
        }
    }


    /**
     * varyantları text olarak ekrana basar
     */
    private fun addVariantAsString(
        imageVariantActive: Boolean,
        variantListData: List<VariantItem>?,
        textView: TextView?,
        layout: LinearLayout?,
        recyclerView: RecyclerView?
    ) {
        // When image variants are off, variants are listed as text in the form "Select (a, b, c)".
        // Otherwise only the image list is shown.
        if (!imageVariantActive) {
            recyclerView?.visibility = GONE

            var textAdd =
                resources.getString(R.string.select) + " ("
            variantListData?.let { list ->
                for (i in list.indices) {

                    // With more than 5 variants, only indices 0 to 3 are written. Index 3 appends
                    // the count of the rest as size - 5. For example, 8 variants give the first
                    // four types followed by the "and" text, 3 and the "option" text.
                    if (variantListData.size > 5) {
                        // icinde hic varyant text i yoksa
                        val tmpValue = list[i].type
                        // Entries with no type are skipped, but the index still advances, so they
                        // use up one of the four slots.
                        if (tmpValue.isNullOrEmpty()) continue

                        if (i < 4) {

                            if (i < 3) {
                                textAdd += "${list[i].type}, "
                            } else {
                                // icinde var varyant text i varsa yazacagiz
                                textAdd += "${list[i].type}, " + "${resources.getString(R.string.and)} + ${variantListData.size - 5} ${
                                    resources.getString(
                                        R.string.option
                                    )
                                })"
                            }

                        }
                    } else {
                        // icinde hic varyant text i yoksa
                        val tmpValue = list[i].type
                        if (tmpValue.isNullOrEmpty()) continue

                        // With 5 or fewer variants, the closing parenthesis is added by the last
                        // index only.
                        textAdd = if (i < variantListData.size - 1) {
                            textAdd + "${list[i].type}, "

                        } else {
                            textAdd + "${list[i].type})"
                        }
                    }
                }
                // Once a second variant is chosen, the label keeps its current text instead of
                // going back to the option list.
                if (!variant2Selected) {
                    textView?.text = textAdd
                }
                layout?.visibility = VISIBLE
            }
        } else {
            recyclerView?.visibility = VISIBLE
            layout?.visibility = GONE
        }
    }



    /*
    * video icin alert dialog calistirir
    * */
    private fun alertDialog(url: String) {

        val isVideoBinding = DataBindingUtil.inflate<IsVideoPopupBinding>(
            LayoutInflater.from(this@ProductDetailActivity),
            R.layout.is_video_popup, null, false
        )

        val alertDialog =
            AlertDialog.Builder(this@ProductDetailActivity)
        alertDialog.setView(isVideoBinding.root)
        val dialog = alertDialog.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.show()
        isVideoBinding.isVideoWV.settings.javaScriptEnabled = true

        // The argument is an HTML snippet, not a direct link. Only the src of its first iframe is
        // loaded, and nothing is loaded when there is no iframe.
        val doc: Document = Jsoup.parse(url)
        val ele: Element? = doc.select("iframe").first()

        val newSrc: String? = ele?.attr("src")
        newSrc?.let { isVideoBinding.isVideoWV.loadUrl(it)

        }

        isVideoBinding.closeBtn.setOnClickListener {
            dialog.dismiss()
        }

        //insider kodu
        InsiderAnalyticFunctions.productObject(
            InsiderProductObjectData(
                Base_item.id,
                Base_item.title,
                Base_item.image_list?.let { imageList ->
                    imageList[0]?.getImageBySize(
                        InitConstants.imageSizeDetail
                    )
                }.toString(),
                Base_item.price_sell.addVat(
                    Base_item.vat
                ).toFixed(2),
                Base_item.currency.toString(),
                "",
                "",
                0.0,
                "",
                0.0,
                "",
                Base_item.price_sell.addVat(
                    Base_item.vat
                ).toFixed(2),
                0.0,
                0,
                Base_item.stock.toInt(),
                Base_item.isReallyInStock(
                    InitConstants.stockBelowZero
                )
            )
        )
    }
}
