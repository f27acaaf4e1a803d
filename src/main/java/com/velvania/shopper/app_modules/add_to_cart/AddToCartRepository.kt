/*
 * Adds one product to the server-side cart and reports the outcome to the screen through an
 * injected callback. A single suspend method builds the request body, sends it through the
 * platform or standard service, and retries on token or platform-hash errors. It sends failures to
 * a remote log and turns the final response into one success or error value. A collector then
 * updates the view and fires the add-to-cart analytics events. Progress is shown before the
 * request and hidden in both the success and the error paths.
 */
package com.velvania.shopper.app_modules.add_to_cart

import com.velvania.anlytics.model.AddToCartAnalyticData
import com.velvania.insider.model.InsiderProductAnalyticData
import com.velvania.model.data.AddCartData
import com.velvania.model.response.AddToCardResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.api.model.ErrorCodes
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.launchOnMain
import com.velvania.shopper.util.platformControl
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the view callback and the network service given by injection and shares the error-logging
 * and caller-lookup helpers of BaseRepository.
 */
class AddToCartRepository @Inject constructor (
    private val view: AddToCartCallback,
    private val service: Service
) : BaseRepository() {

    /**
     * Exposes the same callback instance that receives every progress, success and failure call
     * made by addToCartService.
     */
    fun getView(): AddToCartCallback {
        return view;
    }

    /**
     * Shows progress, runs the request flow on IO and handles its single emitted result in the
     * caller's coroutine, because flowOn moves only the upstream work. When showGoCartDialog is
     * left out it is true and is passed unchanged to addToCartSuccess.
     */
    suspend fun addToCartService(data: AddCartData, showGoCartDialog: Boolean = true) {

        view.showProgressWithContent()


        val requestFlow = flow<ResResult<AddToCardResponseItem>> {


            // API çağrısını yapacak fonksiyonu tanımlayalım.

            val logServiceTracks = InitConstants.logServiceTrackIsActive ?: true

            // The block is called again on every attempt, so Config.defaultParams and the customer
            // id are read anew after each token or hash refresh.
            val call = suspend {

                // The request data, "new" and "FetchLocation" keys are written into this map
                // before it is sent.
                val params = Config.defaultParams
                var dataJSON: JSONObject = JSONObject()
                try {
                    dataJSON.put("customer_id", CustomerValues.customerId)
                    dataJSON.put("product_id", data.productId)
                    dataJSON.put("variant_id", data.variantId)
                    dataJSON.put("count", data.count)
                    dataJSON.put("cart_index", data.cartIndex)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // The extra object goes in only under a non-blank key, so a blank extraJsonName
                // sends just the five standard fields.
                if(data.extraJsonName.isNotBlank()){
                    dataJSON.put(data.extraJsonName, data.extraJsonObject)
                }

                // The server takes a list of items, so the single item is wrapped in a one-element
                // array under "data".
                val array = JSONArray()
                array.put(dataJSON)
                params["data"] = array
                params["new"] = true
                params["FetchLocation"] = true

                // A non-null platform result selects the platform endpoint; otherwise the standard
                // addToCart call is used directly.
                val platform = platformControl(params)

                if (platform != null) {
                    // Platform yanıtı boş gelirse standart servise düş
                    service.addToCartPlatform(params) ?: service.addToCart(params)
                } else {
                    service.addToCart(params)
                }
            }


            var retryCount = 0
            val maxRetry = 2
            var outcome: ResResult<AddToCardResponseItem>? = null

            try {
                // The loop allows at most three calls. With maxRetry 2, two token errors give
                // attempts at retryCount 0 and 1. On the third attempt retryCount is 2, so neither
                // retry check passes and the error is reported.
                while (retryCount <= maxRetry) {

                    val response = call()
                    // The URL is taken from the request actually sent, so the log shows which
                    // endpoint answered.
                    val request = response.raw().request
                    val url = request.url.toString()
                    val result = response.body()

                    // 1. Durum: Sunucudan gelen yanıt başarılı mı?
                    if (result != null && result.success) {
                        // Başarılı! Sonucu ana akışa yay ve işlemi sonlandır.
                        outcome = ResResult.Success(result)
                        break
                    }

                    // 2. Durum: Sunucu başarısız yanıt döndü veya bir hata oluştu.
                    val caller = getCallerInfoFromBaseRepository()
                    val dataSource = AddToCardResponseItem::class.java.simpleName

                    // The request body is logged next to the error body so the failing payload can
                    // be matched to the server reply.
                    val requestBody = extractRequestBody(response.raw().request)
                    // When the response has no error body, as with a 200 reply whose success flag
                    // is false, the literal "Unknown error" is logged instead.
                    val errorBody = response.errorBody()?.string() ?: "Unknown error"

                    val appHost = VelvaniaApplication.getContext().getString(R.string.app_host)
                    val apiUrl = extractDomainPart(appHost) ?: "Unknown"
                    if (logServiceTracks) {
                        // Every unsuccessful attempt is logged, including those that are retried,
                        // so one failed add can produce up to three log entries.
                        logErrorToPosgrest(
                            url,
                            caller.className,
                            errorBody,
                            requestBody,
                            dataSource,
                            response.toString(),
                            apiUrl,
                            caller.functionName
                        )
                    }


                    // Hata kodunu ve tam mesajı al
                    val errorCode = result?.message?.let {
                        // With a null body or message the code stays null and later becomes
                        // "UNKNOWN_ERROR" in the error result.
                        getApiErrorCode(it)
                    }
                    Logger.e("Refresh ${result?.message} ")

                    Logger.e("Error code: $errorCode")
                    Logger.d("Detailed error message: ${result?.message}")

                    // Token hatası mı kontrol et
                    if (isSpecialAUIError(result?.message) && retryCount < maxRetry) {
                        Logger.i("Token refreshed, retrying request with new token...")
                        TokenManagment.newToken()
                        retryCount++
                        continue // Döngünün başına dönerek isteği tekrarla
                    }

                    // Same budget as the token retry: both share retryCount, so mixed token and
                    // hash errors together still allow at most two retries.
                    if (isSpecialPlatformError(result?.message) && retryCount < maxRetry) {
                        Logger.i("Platform error detected, refreshing hash and retrying...")
                        TokenManagment.newHash()
                        retryCount++
                        continue // Döngünün başına dönerek isteği tekrarla
                    }


                    // Eğer token hatası değilse veya tekrar deneme hakkı kalmadıysa, hatayı yay ve bitir.
                    val errorMessage = result?.message?.let { getApiMessage(it) }
                    // Reached on any non-success reply once no retry applies. The parsed message,
                    // the code, or "UNKNOWN_ERROR" when no code is found, and the raw message are
                    // kept for the view.
                    outcome = ResResult.Error(
                        errorMessage,
                        errorCode ?: "UNKNOWN_ERROR",
                        result?.message
                    )
                    break

                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that leaving the screen stops the flow instead of
                // turning into an add-to-cart error.
                if (e is CancellationException) throw e
                // İstek sırasında oluşan hatayı kaydet ve hata olarak yay
                val caller = getCallerInfoFromBaseRepository()
                val dataSource = AddToCardResponseItem::class.java.simpleName
                val appHost = VelvaniaApplication.getContext().getString(R.string.app_host)
                val apiUrl = extractDomainPart(appHost)
                if (logServiceTracks) {
                    logErrorToPosgrest(
                        "Unknown",
                        caller.className,
                        e.message.toString(),
                        "Unknown",
                        dataSource,
                        "Unknown",
                        apiUrl ?: "Unknown",
                        caller.functionName
                    )
                }
                // The empty error code matches no ErrorCodes name, so the collector reports
                // ErrorCodes.UnknownError for thrown exceptions.
                outcome = ResResult.Error(e.message, "", null)
            }

            // Every path above ends with outcome set, so the flow emits exactly one value unless
            // it is cancelled.
            outcome?.let { emit(it) }

        }

        // Only the request building, network calls and logging run on Dispatchers.IO. The
        // collector below runs where addToCartService was called.
        requestFlow

            .flowOn(Dispatchers.IO) // API çağrısını IO dispatcher'ında yap.
            .collect(
                object : kotlinx.coroutines.flow.FlowCollector<ResResult<AddToCardResponseItem>> {

                    // Handles the one result. View calls inside launchOnMain are posted to the
                    // main thread, while the direct hideProgress call in the success path runs in
                    // the collecting coroutine.
                    override suspend fun emit(value: ResResult<AddToCardResponseItem>) {
                        when (value) {
                            is ResResult.Success -> {
                                view.hideProgress()
                                val result = value.result

                                // İşlem başarılı mı?
                                if (result.success == true) {
                                    //ANALYTIC
                                    val addedProduct = data.product
                                    // Missing product details become empty strings or zero so the
                                    // analytics event is still sent.
                                    val param_item_id = addedProduct?.id ?: ""
                                    val param_item_name = addedProduct?.title ?: ""
                                    // The reported price includes VAT. A missing price or rate is
                                    // treated as 0.0 and 0.
                                    val price = Tool.addVat(
                                        addedProduct?.price_sell ?: 0.0,
                                        addedProduct?.vat ?: 0,
                                    )
                                    val param_currency = addedProduct?.target_currency ?: ""
                                    val param_item_category = addedProduct?.category_name ?: ""
                                    val param_item_brand = addedProduct?.brand ?: ""

                                    val addedPlace = data.addedPlaceForAnalytic
                                    val param_quantity = data.count

                                    AnalyticsFunctions.addToCart(
                                        AddToCartAnalyticData(
                                            param_item_id,
                                            param_item_name,
                                            price,
                                            param_currency,
                                            param_item_category,
                                            param_item_brand,
                                            addedPlace,
                                            param_quantity
                                        )
                                    )
                                    // The Insider event is skipped when no delegate is set, and it
                                    // carries only the product id and title.
                                    val insider = InsiderAnalyticFunctions.delegate
                                    insider?.itemAddedToCart(
                                        data = InsiderProductAnalyticData(
                                            data.productId,
                                            data.product?.title.orEmpty(),
                                            "",
                                            "",
                                            0.0,
                                            "",
                                            0.0
                                        ))

                                    Logger.d("itemaddedtocart:eklenen item id ${data.productId} ")


                                    // When the response has no data or count, 1.0 is passed to the
                                    // view as the cart total.
                                    val totalRecordCount = result.data?.totalRecordCount ?: 1.0
                                    view.addToCartSuccess(
                                        data,
                                        totalRecordCount,
                                        result.message?.let { getApiMessage(it) } ?: "Başarılı",
                                        showGoCartDialog
                                    )
                                } else {
                                    // Sunucu başarı durumunu false olarak döndürdü (örn: iş kuralı hatası).
                                    val errorDetail = result.message?.let { getApiMessage(it) } ?: "Başarısız"
                                    // This code becomes an empty string when absent. The enum
                                    // lookup below uses "UnknownError" as its default instead.
                                    val errorCode = result.message?.let { getApiErrorCode(it) } ?: ""

                                    launchOnMain {
                                        view.addToCartFailed(data, errorDetail, errorCode)
                                        val errorCodeName = result.message?.let { getApiErrorCode(it) } ?: "UnknownError"
                                        view.onErrorWithCode(
                                            try {
                                                // valueOf throws for a name with no matching entry,
                                                // and that case falls back to UnknownError.
                                                ErrorCodes.valueOf(errorCodeName)
                                            } catch (e: Exception) {
                                                ErrorCodes.UnknownError
                                            }
                                        )
                                    }
                                    Logger.e(errorDetail)
                                }
                            }

                            is ResResult.Error -> {
                                // Bu blok, `requestFlow` içinden bir `ResResult.Error` geldiğinde çalışır.

                                launchOnMain {
                                    // Progress is hidden inside the main-thread block, before the
                                    // failure callbacks, so the error UI appears without the
                                    // loader.
                                    view.hideProgress()
                                    Logger.e(value.message ?: "Add Cart Interactor failed.")
                                    // The message is passed as the detail and the error code as the code.
                                    // When the message is null, the detail gets the fallback text.
                                    view.addToCartFailed(
                                        data,
                                        value.message
                                            ?: "Ekleme işlemi başarısız",
                                        value.errorCode
                                    )
                                    // a refusal comes here (the request loop gives no unsuccessful Success): its code goes on too
                                    view.onErrorWithCode(ErrorCodes.values().firstOrNull { it.name == value.errorCode } ?: ErrorCodes.UnknownError)
                                }
                            }
                        }
                    }
                }
            )

    }



}
