/*
 * Loads one product's detail from the API and reports the outcome to a ProductDetailCallback view.
 * It also starts favorite and cart operations by handing the view and Service to a new repository
 * for each call. loadProduct builds the request as a lambda and runs it inside a flow on
 * Dispatchers.IO, refreshing the token or hash up to twice. Failed attempts are logged through
 * BaseRepository, and the flow emits one ResResult unless cancelled. Collection maps that result
 * onto the view's success, empty, failure or error callbacks, between showProgress and
 * hideProgress.
 */
package com.velvania.shopper.app_modules.product_detail

import com.velvania.insider.model.InsiderProductAnalyticData
import com.velvania.model.data.AddCartData
import com.velvania.model.data.FavoriteData
import com.velvania.model.response.ProductDetailResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.app_modules.add_to_cart.AddToCartRepository
import com.velvania.shopper.app_modules.favorite.AddFavoriteRepository
import com.velvania.shopper.app_modules.favorite.RemoveFavoriteRepository
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import retrofit2.Response
import javax.inject.Inject

/**
 * The public view is passed to every repository created below, as well as receiving the
 * product-loading callbacks.
 */
class ProductDetailPresenter @Inject constructor(
    val view: ProductDetailCallback,
    private val baseRepository: BaseRepository,
    private val service: Service){

    fun addFavorite(data: FavoriteData) {
        // Each call builds a new CoroutineScope that is not stored, so nothing in this class can
        // cancel the launched work.
        CoroutineScope(Dispatchers.IO).launch {
            val addToCart = AddFavoriteRepository(view, service)
            addToCart.addFavoriteService(data)
        }
    }

    fun removeFavorite(data: FavoriteData) {
        // This path launches on Dispatchers.Main, while addFavorite and addToCart use
        // Dispatchers.IO. A new RemoveFavoriteRepository is made per call.
        CoroutineScope(Dispatchers.Main).launch {
            val removeFavorite = RemoveFavoriteRepository(view, service)
            removeFavorite.removeFavoriteService(data)
        }
    }

    fun addToCart(data: AddCartData) {
        // Same pattern as addFavorite: a fresh IO scope and a new repository for each call, so
        // repeated calls launch independently.
        CoroutineScope(Dispatchers.IO).launch {
            val addToCart = AddToCartRepository(view, service)
            addToCart.addToCartService(data)
        }
    }

   /**
    * Must be called from a coroutine. showProgress and the view callbacks run in the caller's
    * context, because flowOn moves only the upstream flow to IO.
    */
   suspend fun loadProduct(productId: String) {
        view.showProgress()
        // The parameter map is rebuilt inside the lambda each time it is invoked, so every retry
        // sends a fresh request with the three detail flags set to true.
        val call: suspend () -> Response<ProductDetailResponseItem> = {
            val paramsDefault = Config.getDefaultParams()
            paramsDefault["fetch_product_detail"] = true
            paramsDefault["fetch_installment_list"] = true
            paramsDefault["fetch_filters_for_detail"] = true
            service.productDetail(productId, paramsDefault)
        }

       flow<ResResult<ProductDetailResponseItem>> {
           // A null setting counts as enabled, so failures are logged unless the flag is
           // explicitly false.
           val canLogService = InitConstants.logServiceTrackIsActive ?: true
           // Refreshes happen only while retryCount < maxRetries, which allows at most two
           // refreshes and three requests. For example, a special AUI error on attempts one and
           // two calls newToken with retryCount becoming 1 and then 2. A third such error falls to
           // the final else and becomes an Error.
           val maxRetries = 2
           var retryCount = 0
           var response: ResResult<ProductDetailResponseItem>? = null
           try {
               // Retries the request after refreshing the token or hash when the API asks for it
               while (response == null && retryCount <= maxRetries) {
                   val request = call()
                   val url = request.raw().request.url.toString()
                   val body = request.body()

                   // A response is a success only when it has a body whose success flag is true. A
                   // missing body or success=false both take the logging and retry path.
                   if (body != null && body.success) {
                       response = ResResult.Success(body)
                   } else {
                       val callerInfoFromBaseRepository = baseRepository.getCallerInfoFromBaseRepository()
                       val responseBody = ProductDetailResponseItem::class.java.simpleName
                       val requestBody = baseRepository.extractRequestBody(request.raw().request)
                       // Reads the error body as text, falling back to "Unknown error" when there
                       // is none.
                       val errorBody = request.errorBody()?.string() ?: "Unknown error"
                       val domain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()

                       if (canLogService) {
                           val body2 = request.toString()
                           baseRepository.logErrorToPosgrest(
                               url,
                               callerInfoFromBaseRepository.className,
                               errorBody,
                               requestBody,
                               responseBody,
                               body2,
                               domain ?: "Unknown",
                               callerInfoFromBaseRepository.functionName
                           )
                       }

                       Logger.e("Refresh ${body?.message} ")
                       // With a null body, errorCode and the message stay null, and the Error
                       // built below uses "UNKNOWN_ERROR" as its code.
                       val errorCode = body?.message?.getApiErrorCode()
                       Logger.e("Error code: $errorCode")
                       Logger.d("Detailed error message: ${body?.message}")

                       // The token check comes before the hash check, so a message matching both
                       // rules refreshes only the token on that attempt. Both branches draw on the
                       // same retryCount budget.
                       if (baseRepository.isSpecialAUIError(body?.message) && retryCount < maxRetries) {
                           Logger.i("Token refreshed, retrying request with new token...")
                           TokenManagment.newToken()
                           retryCount++
                       } else if (baseRepository.isSpecialPlatformError(body?.message) && retryCount < maxRetries) {
                           Logger.i("Platform error detected, refreshing hash and retrying...")
                           TokenManagment.newHash()
                           retryCount++
                       } else {
                           // Setting response ends the loop. This branch is reached for ordinary
                           // errors, and for special ones once the retry budget is spent.
                           val errorMsg = body?.message?.getApiMessage()
                           response = ResResult.Error(errorMsg, errorCode ?: "UNKNOWN_ERROR", body?.message)
                       }
                   }
               }
           } catch (e: Exception) {
               // Cancellation is rethrown so the coroutine stops instead of being logged and
               // turned into an Error result.
               if (e is CancellationException) throw e
               val exceptionBody = e.message.toString()
               val callerInfoFromBaseRepository = baseRepository.getCallerInfoFromBaseRepository()
               val responseBody = ProductDetailResponseItem::class.java.simpleName
               val domain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()

               if (canLogService) {
                   baseRepository.logErrorToPosgrest(
                       "Unknown",
                       callerInfoFromBaseRepository.className,
                       exceptionBody,
                       "Unknown",
                       responseBody,
                       "Unknown",
                       domain ?: "Unknown",
                       callerInfoFromBaseRepository.functionName
                   )
               }
               // Exceptions yield an Error with an empty code and no raw message, so the collector
               // sees only e.message.
               response = ResResult.Error(e.message, "", null)
           }
           // The try or catch always leaves response set, so exactly one result reaches the
           // collector.
           response?.let { emit(it) }
       }.flowOn(Dispatchers.IO)
           .collect { result ->
               when (result) {
                   is ResResult.Success -> {
                       val responseItem = result.result
                       Logger.d("Ürün yükleme onResponse metoduna düştü.")

                       // The analytics visit is recorded on every Success result, before the
                       // product list is examined.
                       InsiderAnalyticFunctions.visitProductDetailPage(
                           InsiderProductAnalyticData("", "", "", "", 0.0, "", 0.0)
                       )
                       if (result.result.success) {
                           if (responseItem.success) {
                               Logger.d("Ürün başarılı bir şekilde çekildi")
                               // Only the first list entry and the first extra entry are used.
                               // getOrNull returns null on an empty list instead of throwing, and
                               // a missing product routes to loadProductNullData.
                               val productItem = responseItem.list.getOrNull(0)
                               val parameterItem =
                                   responseItem.extra?.getOrNull(0)

                               if (productItem != null) {
                                   view.loadProductSuccess(productItem, parameterItem)
                               } else {
                                   view.loadProductNullData()
                               }
                           } else {
                               Logger.c("Ürün çekilemedi : ${responseItem.message}")
                               view.loadProductFailed(
                                   responseItem.message?.getApiMessage()
                                       ?: "Ürün çekilemedi"
                               )
                           }
                       } else {
                           Logger.c("Ürün çekilemedi : ${responseItem.message}")
                           view.loadProductFailed(
                               responseItem.message?.getApiMessage()
                                   ?: "Ürün çekilemedi"
                           )
                       }
                       view.hideProgress()
                   }

                   is ResResult.Error -> {
                       result.message?.let { Logger.c(it) }
                          ?: Logger.c("product couldnt fetch")

                       // A message containing "IllegalStateException" is treated as missing data
                       // rather than a service error. Other messages go to loadProductError, and a
                       // null message falls back to the default text.
                       if (result.message?.contains("IllegalStateException") == true) {
                           view.loadProductNullData()
                       } else {
                           view.loadProductError(
                               result.message
                                   ?: "Ürün çekilirken servis hata ile karşılaştı."
                           )
                       }
                       // Each branch hides the progress indicator after its own view callback.
                       view.hideProgress()
                   }
               }
           }
    }

}
