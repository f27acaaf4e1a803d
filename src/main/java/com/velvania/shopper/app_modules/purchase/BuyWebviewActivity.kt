/*
 * Hosts a checkout page in a WebView and turns the page's completion signals into app navigation
 * and purchase analytics. onCreate reads the start URL from the intent extras, then run()
 * configures the WebView, its two clients and a JavaScript bridge named mobileApp. Each page start
 * records currentPageUrl, which the bridge checks against the start URL's host before it acts,
 * while a URL carrying the exit key sends the user back to MainActivity. When the page calls
 * sendOrderNumber, the order is fetched by its code on the IO dispatcher and its fields are fanned
 * out to the analytics and Insider helpers. Back presses walk the WebView history except on
 * payment and home pages.
 */
package com.velvania.shopper.app_modules.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.lifecycle.lifecycleScope

import com.velvania.anlytics.model.AddPaymentInfoData
import com.velvania.anlytics.model.ItemData
import com.velvania.anlytics.model.OrderAnalyticData
import com.velvania.anlytics.model.PurchaseAnalyticData
import com.velvania.insider.model.InsiderProductAnalyticData
import com.velvania.model.data.CartCountChangeData
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.main.MainActivity
import com.velvania.shopper.app_modules.product_gallery.apiResponse
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.edgeToEdge
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.platformControl

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BuyWebviewActivity : Hilt_BuyWebviewActivity() {
    /**
     * Both references point at the activity itself; run() hands context to the bridge and
     * shouldOverrideUrlLoading builds its Intent from activity.
     */
    private val context: Context = this
    private val activity: Activity = this
    private var webView: WebView? = null
    private lateinit var progressBar: ProgressBar
    /**
     * Start URL taken from the intent extras; it stays empty when the extra is absent, and then
     * isStartHost returns false for every page.
     */
    private var url: String? = ""
    private lateinit var frameLayout: FrameLayout
    private val TAG = BuyWebviewActivity::class.java.simpleName

    @Volatile
    private var currentPageUrl: String? = null

    /**
     * Compares hosts ignoring letter case, so hosts that differ only in upper and lower case
     * match. It returns false when the start URL has no host, and a null or hostless page URL
     * never matches.
     */
    private fun isStartHost(pageUrl: String?): Boolean {
        val startHost = Uri.parse(url ?: "").host ?: return false
        return Uri.parse(pageUrl ?: "").host.equals(startHost, ignoreCase = true)
    }

    @Inject
    lateinit var service: Service

    @Inject
    lateinit var baseRepository: BaseRepository

    /**
     * Must run after onCreate has bound webView, progressBar and frameLayout, because the clients
     * and the progress reset below use those lateinit views. The header map goes only with this
     * first loadUrl request.
     */
    private fun run() {
        val map: MutableMap<String, String> = HashMap()
        map["X-Requested-With"] = ""
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.loadWithOverviewMode = true
        webView?.settings?.useWideViewPort = true

        // The url parameters inside these overrides shadow the activity's url field.
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Recorded as each page begins loading, so the bridge can tell which host is
                // currently shown.
                currentPageUrl = url
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Logger.d("willOpen = $url")
                // Every navigation shows the progress overlay again; onProgressChanged hides it
                // once progress reaches 100.
                frameLayout.visibility = View.VISIBLE
                // A URL containing the exit key is consumed by returning true even when the
                // activity is not running, so WebView never loads it; any other URL returns false
                // and loads in place.
                return if (url.contains("key=exitAndroidWebview")) {
                    if (activityRunning) {
                        // CLEAR_TOP brings an existing MainActivity forward and removes the
                        // activities above it, and the extra carries the home menu id for it to
                        // use.
                        val intent = Intent(activity, MainActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            putExtra(
                                "will_menu_navigate", R.id.home
                            )
                        }
                        startActivity(intent)

                        // Publishes a zero cart count with the false flag, so RxBus subscribers
                        // see an emptied cart after checkout.
                        RxBus.publish(Events.CartCountChanged(CartCountChangeData(0.0, false)))
                    }
                    true
                } else {
                    false
                }
            }
        }
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The overlay stays up through partial progress; for example 40 shows the bar at
                // 40 of the max of 100 set in onCreate, and only 100 hides it.
                frameLayout.visibility = View.VISIBLE
                progressBar.progress = newProgress
                if (newProgress == 100) {
                    frameLayout.visibility = View.GONE
                    Logger.d("Sayfa %100 yüklendi.")
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        Logger.d("willOpen = $url")
        webView?.loadUrl(url ?: "", map)

        progressBar.progress = 0
        val mContext = context
        // The bridge is exposed to page scripts under the name mobileApp, and each call reaches
        // WebAppInterface on a WebView background thread.
        webView?.addJavascriptInterface(WebAppInterface(mContext), "mobileApp")
    }

    inner class WebAppInterface(var mContext: Context) {

        @JavascriptInterface
        fun sendOrderNumber(OrderCode: String) {
            // Calls from a page whose host differs from the start URL's host are dropped before
            // anything is published or fetched.
            if (!isStartHost(currentPageUrl)) return
            RxBus.publish(Events.CartCountChanged(CartCountChangeData(0.0, false)))
            Logger.d("Sipariş işlemi Başarılı Sipariş Kodu -> $OrderCode")
            // isNewOrder picks both the service method name and the status list sent below, so the
            // two always change together.
            val ServiceMetodu =
                if (CustomerValues.isNewOrder) "getOrders2" else "getOrders"

            // The fetch runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // before the response arrives; flowOn moves the upstream request to IO while collect
            // runs on the scope's main dispatcher.
            lifecycleScope.launch {
                baseRepository.apiResponse {
                    val call = Config.getDefaultParams()
                    if (CustomerValues.isNewOrder)
                        call["OrderStatusId"] = "2,3,4,5,6,7,8,9,10,11,12,13"
                    else
                        call["OrderStatusId"] = "1,2,3,4,5,6,7,8,9"
                    // Asks for orders in every listed status, narrowed to the single order code
                    // the page sent.
                    call["MobileOrderGetAllStatus"] = true
                    call["OrderCode"] = OrderCode
                    // Platform orders take precedence; fall back to the regular order service
                    if (platformControl(call) != null)
                        service.getOrdersPlatform(call) ?: service.getOrders(call, ServiceMetodu)
                    else
                        service.getOrders(call, ServiceMetodu)
                }
                    .flowOn(Dispatchers.IO)
                    .collect { result ->
                        if (result is ResResult.Success) {
                            Logger.d("Sipariş koduna göre data çekildi -> onResponse")
                            if (result.result.success) {
                                // Only the first order in the list is used; an empty or null list
                                // skips all analytics.
                                result.result.list?.getOrNull(0)?.let {
                                    // A matching voucher marks the stored coupon used, clears its
                                    // code and writes it back through InitConstants. Kotlin ==
                                    // also treats two null codes as equal, so an order without a
                                    // voucher matches a stored coupon that has no code.
                                    if (it.voucherCode == InitConstants.kuponYagmuru.couponCode) {
                                        val kuponYagmuru = InitConstants.kuponYagmuru
                                        kuponYagmuru.isUsed = true
                                        kuponYagmuru.couponCode = null
                                        InitConstants.kuponYagmuru = kuponYagmuru
                                    }
                                    val paymentType: String = it.paymentType ?: ""
                                    val cargo: String = it.cargo ?: ""
                                    // Formats with Turkish grouping, so 1234.5 becomes 1.234,50,
                                    // and then a space and the order currency are appended.
                                    var Price =
                                        String.format(Locale("tr", "TR"), "%,.2f", it.orderTotalPrice)
                                    Price = "$Price ${it.currency}"
                                    val DeliveryCountry: String = it.deliveryCountry ?: ""
                                    val DeliveryCity: String = it.deliveryCity ?: ""
                                    val DeliveryTown: String = it.deliveryTown ?: ""
                                    // Counts order lines, not units: two lines with quantity 3
                                    // each give 2.
                                    val ProductItemCount: Int = it.orderDetails?.size ?: 0

                                    val OrderAnalyticData = OrderAnalyticData(
                                        paymentType = paymentType,
                                        cargo = cargo,
                                        totalPrice = Price,
                                        deliveryCountry = DeliveryCountry,
                                        deliveryCity = DeliveryCity,
                                        deliveryTown = DeliveryTown,
                                        itemCount = ProductItemCount
                                    )

                                    Log.i("Aadjust", "SendOrdernumber")

                                    val odemeTuru: String = it.paymentType ?: ""

                                    // Payment info is sent once per order, before the per-line
                                    // loop.
                                    AnalyticsFunctions.addPaymentInfo(
                                        AddPaymentInfoData(
                                            currency = it.currency ?: "",
                                            paymentType = odemeTuru
                                        )
                                    )

                                    val genelToplam =
                                        String.format(
                                            Locale("tr", "TR"),
                                            "%,.2f",
                                            it.orderTotalPrice
                                        )
                                    Logger.d(
                                        "Sipariş genel analitik : \n" + "Ödeme yöntemi -> " + it.paymentType + " \n" +
                                                "Kargo Firması -> " + it.cargo + " \n" +
                                                "Genel Toplam -> " + genelToplam + " " + it.currency + " \n" +
                                                "Ülke -> " + it.deliveryCountry + " \n" +
                                                "Şehir -> " + it.deliveryCity + " \n" +
                                                "semt -> " + it.deliveryTown + " \n" +
                                                "Ürün Sayısı -> " + it.orderDetails?.size
                                    )

                                    val ProductItemList =
                                        java.util.ArrayList<ItemData>()

                                    // Each order line feeds three sinks: an ItemData for the
                                    // purchase event, an Insider itemPurchased call and a basket
                                    // buy event map. For SellingPrice 10.0,
                                    // SellingCurrencyExchangeRate 30.0 and an order exchangeRate
                                    // of 15.0, the converted price is 10.0 * 30.0 / 15.0 = 20.0,
                                    // and a missing rate counts as 1.0.
                                    for (productItem in it.orderDetails.orEmpty()) {
                                        val pItem = productItem
                                        // Price converted from the item's selling currency into the order currency
                                        val sellingPrice: Double =
                                            (pItem.SellingPrice ?: 0.0) * (pItem.SellingCurrencyExchangeRate
                                                ?: 1.0) / (it.exchangeRate ?: 1.0)
                                        val productId: String = pItem.ProductId ?: ""
                                        val productName: String = pItem.ProductName ?: ""
                                        val category: String = pItem.Category ?: ""
                                        // A missing or unparseable quantity counts as 1 here,
                                        // while the Insider event below turns the same input into
                                        // 0.0, so "abc" yields 1 and 0.0.
                                        val quantity: Long = pItem.Quantity?.toLongOrNull() ?: 1
                                        val brand: String = pItem.Brand ?: ""
                                        val sellingCurrency: String =
                                            pItem.SellingCurrency ?: ""

                                        Logger.d(
                                            "purchase ProductItem : \n" +
                                                    "id:" + pItem.ProductId + "\n" +
                                                    "name:" + pItem.ProductName + "\n" +
                                                    "category:" + pItem.Category + "\n" +
                                                    "quantity:" + pItem.Quantity + "\n" +
                                                    "brand:" + pItem.Brand + "\n" +
                                                    "currency:" + pItem.SellingCurrency + "\n" +
                                                    "price:" + sellingPrice + "\n"
                                        )

                                        ProductItemList.add(
                                            ItemData(
                                                id = productId,
                                                name = productName,
                                                category = category,
                                                quantity = quantity,
                                                brand = brand,
                                                currency = sellingCurrency,
                                                price = sellingPrice
                                            )
                                        )

                                        val OrderID: String = it.orderId ?: ""
                                        val productCurrency: String = it.currency ?: ""
                                        val insiderEvent =
                                            InsiderProductAnalyticData(
                                                productID = productId,
                                                name = productName,
                                                taxonomy = category,
                                                imageURL = pItem.ImageUrl ?: "",
                                                price = pItem.SellingPrice ?: 0.0,
                                                currency = productCurrency,
                                                quantity = pItem.Quantity?.toDoubleOrNull() ?: 0.0
                                            )
                                        InsiderAnalyticFunctions.itemPurchased(
                                            OrderID,
                                            insiderEvent,
                                            odemeTuru
                                        )

                                        // Built anew for each line with the order id, the order
                                        // code, that line's quantity string and the whole order
                                        // total, so a three-line order sends three events, each
                                        // carrying the full total; a null total becomes the text
                                        // null.
                                        val map = HashMap<String, String>()
                                        map["OM.tid"] = OrderID
                                        map["OM.pp"] = it.orderCode ?: ""
                                        map["OM.pu"] = pItem.Quantity ?: ""
                                        map["OM.ppr"] = it.orderTotalPrice.toString()

                                        AnalyticsFunctions.relatedCustomBasketBuyEvent(map)
                                    }

                                    // items holds every line collected in the loop, and a missing
                                    // total or shipping charge defaults to 0.0.
                                    val purchaseData = PurchaseAnalyticData(
                                        price = it.orderTotalPrice ?: 0.0,
                                        currency = it.currency ?: "",
                                        shipping = it.cargoChargeWithVat ?: 0.0,
                                        cargoCompany = it.cargo ?: "",
                                        orderCode = it.orderCode ?: "",
                                        transactionId = it.transactionId ?: "",
                                        items = ProductItemList
                                    )

                                    Logger.d(
                                        "purchase ReadyData : \n" +
                                                "price:" + (it.orderTotalPrice ?: 0.0) + "\n" +
                                                "currency:" + (it.currency ?: "") + "\n" +
                                                "cargo:" + (it.cargo ?: "") + "\n" +
                                                "orderCode:" + (it.orderCode ?: "") + "\n" +
                                                "transactionId:" + (it.transactionId ?: "")
                                    )

                                    // After the per-line calls, one more Insider itemPurchased
                                    // goes out for the order, with empty product fields and an
                                    // empty payment type, and only when orderId is present.
                                    val orderId = it.orderId
                                    if (orderId != null) {
                                        InsiderAnalyticFunctions.itemPurchased(
                                            orderId,
                                            InsiderProductAnalyticData(
                                                productID = "",
                                                name = "",
                                                taxonomy = "",
                                                imageURL = "",
                                                price = 0.0,
                                                currency = "",
                                                quantity = 0.toDouble()
                                            ),
                                            ""
                                        )
                                    }

                                    // The purchase event is the last analytics call made for the
                                    // order.
                                    AnalyticsFunctions.purchase(
                                        data = purchaseData
                                    )
                                }
                            } else {
                                // A response the server marked unsuccessful is only logged, using
                                // its API message.
                                Logger.e(result.result.message.getApiMessage())
                            }
                        }
                        // An Error result is logged with a default text when it has no message; no
                        // retry is made and the page stays as it is.
                        if (result is ResResult.Error) {
                            Logger.e(result.message ?: "Sipariş koduna göre data çekilirken bilinmeyen bir hata oluştu.")
                        }
                    }
            }
        }

    }

    private fun setViews() {
        // Sets the payment page title; the lambda reloads the page currently shown in the WebView.
        setCustomActionBar(getString(R.string.payment_page), true) {
            webView?.reload()
        }
    }

    override fun onBackPressed() {
        // With no WebView history, or when the current URL is null so both == false checks fail,
        // the activity closes through super.
        if (webView?.canGoBack() == true) {
            // Payment pages and the shop's home page close the activity instead of navigating back
            if (webView?.url?.contains("order/payment") == false && webView?.url?.endsWith(".com/?") == false) {
                Logger.d("onBackPressed url: ${webView?.url}")
                webView?.goBack()
                return
            }
        }
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are bound before run() because its clients and its progress reset use them.
        setChildView(R.layout.activity_buy_webview)
        edgeToEdge(this, binding.simpleActionBarContainer)
        webView = findViewById(R.id.webView)
        progressBar = findViewById(R.id.progressBar)
        progressBar.max = 100
        frameLayout = findViewById(R.id.frameLayout)
        AnalyticsFunctions.screen("odeme_ekrani")
        // Without any extras, neither the action bar nor the WebView is set up, and the page stays
        // empty.
        if (intent.extras != null) {
            val bundle = intent.extras
            // A missing url key leaves url empty, so the bridge's host check turns away every
            // call.
            url = if (bundle?.containsKey("url") == true) bundle.getString("url") else ""
            Logger.d(url ?: "url boş")
            setViews()
            run()
        }
    }

    override fun onPause() {
        super.onPause()
        // Passing the lifecycle on lets the WebView pause and resume its own processing along with
        // the activity.
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }
}
