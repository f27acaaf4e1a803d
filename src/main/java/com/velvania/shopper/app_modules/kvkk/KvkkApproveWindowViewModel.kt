/*
 * Sends a customer update that sets Kvkk to 1 and publishes the outcome to observers through
 * LiveData. confirmKvkkWrapper launches the suspend confirmKvkk on viewModelScope, which builds
 * the request parameters and passes safeApiCall a flow that runs the update on the IO dispatcher.
 * That flow repeats the request after a token or hash refresh when the response message matches
 * one of the repository's special errors. Success lands in updateKvkkResponse; failure lands in
 * requestErrorManager together with a callback that reruns the same confirmation. The loading flag
 * is raised before the request and cleared on both outcomes.
 */
package com.velvania.shopper.app_modules.kvkk

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.api.model.RequestErrorModel
import com.velvania.shopper.model.response.GetCustomerInformationResponse
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.refactoring.core.base.BaseViewModel
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Response

/**
 * Dependencies come from Hilt; the ViewModel keeps no request state of its own beyond the
 * inherited loading and error LiveData and the response field below.
 */
@HiltViewModel
class KvkkApproveWindowViewModel @Inject constructor(
    private val platformService: PlatformService,
    private val baseRepository: BaseRepository
) : BaseViewModel(){

    /**
     * Receives the response body only when the update reports success.
     */
    val updateKvkkResponse = MutableLiveData<GetCustomerInformationResponse>()

    /**
     * The flag defaults to false, and null is handled like false because only an explicit true
     * enables the extra fields.
     */
    private suspend fun confirmKvkk(loginGoogleOrFacebook: Boolean? = false){
        loading.value = true
        // The "data" key is put straight into the object returned by Config.defaultParams, so
        // every attempt and every rerun writes to that object.
        val updateKvkkParams = Config.defaultParams
        val dataJson = JSONObject()
        dataJson.put("Kvkk",1)

        // For this path the three notification switches are sent as the string "true" rather than
        // booleans, and the local customer state is marked approved before the server has
        // answered.
        if (loginGoogleOrFacebook == true){
            dataJson.put("IsEmailNotificationOn", "true")
            dataJson.put("IsSmsNotificationOn", "true")
            dataJson.put("IsPhoneCallNotificationOn", "true")
            CustomerValues.kvkkApproved = true
        }

        updateKvkkParams.put("data", dataJson)

        val result = safeApiCall {
            val requestCall: suspend () -> Response<GetCustomerInformationResponse> = {
                Log.d("TAG", "confirmKvkk: params ${updateKvkkParams}")
                platformService.updateCustomer(updateKvkkParams)
            }
            // All the work inside this flow, including the logging calls, runs on Dispatchers.IO
            // because of flowOn; the result handling below runs back in the caller's context.
            flow {
                // An unset flag counts as active, so errors are logged unless logging is
                // explicitly switched off.
                val logServiceTrackIsActive = InitConstants.logServiceTrackIsActive ?: true
                // Attempts are numbered 0 to 2, so at most three requests are sent. For example,
                // an auth error on attempts 0 and 1 triggers two token refreshes, and a third
                // failure becomes an Error.
                val maxRetries = 2
                val apiResult: ResResult<GetCustomerInformationResponse> = try {
                    var attempt = 0
                    var finalResult: ResResult<GetCustomerInformationResponse>? = null
                    // Retries after refreshing the token or hash on the matching API errors
                    while (attempt <= maxRetries) {
                        val response = requestCall()
                        val requestUrl = response.raw().request.url.toString()
                        val body = response.body()
                        // A body that is present but has success false is treated as a failure,
                        // just like a missing body.
                        if (body != null && body.success) {
                            finalResult = ResResult.Success(body)
                            break
                        }
                        val callerInfo = baseRepository.getCallerInfoFromBaseRepository()
                        val responseType = GetCustomerInformationResponse::class.java.simpleName
                        val requestBody = baseRepository.extractRequestBody(response.raw().request)
                        val errorBody = response.errorBody()?.string() ?: "Unknown error"
                        val domain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
                        if (logServiceTrackIsActive) {
                            baseRepository.logErrorToPosgrest(
                                requestUrl,
                                callerInfo.className,
                                errorBody,
                                requestBody,
                                responseType,
                                response.toString(),
                                domain ?: "Unknown",
                                callerInfo.functionName
                            )
                        }
                        Logger.e("Refresh ${body?.message} ")
                        val apiErrorCode = body?.message?.getApiErrorCode()
                        Logger.e("Error code: $apiErrorCode")
                        Logger.d("Detailed error message: ${body?.message}")
                        // Refreshing is only allowed while attempt is below maxRetries, so on the
                        // last attempt a special error falls through to the Error branch.
                        if (baseRepository.isSpecialAUIError(body?.message) && attempt < maxRetries) {
                            Logger.i("Token refreshed, retrying request with new token...")
                            TokenManagment.newToken()
                        } else if (baseRepository.isSpecialPlatformError(body?.message) && attempt < maxRetries) {
                            Logger.i("Platform error detected, refreshing hash and retrying...")
                            TokenManagment.newHash()
                        } else {
                            finalResult = ResResult.Error(
                                body?.message?.getApiMessage(),
                                apiErrorCode ?: "UNKNOWN_ERROR",
                                body?.message
                            )
                            break
                        }
                        attempt++
                    }
                    finalResult ?: return@flow
                } catch (e: Exception) {
                    // Cancellation is rethrown so the coroutine stops instead of being reported as
                    // an API error.
                    if (e is CancellationException) throw e
                    val callerInfo = baseRepository.getCallerInfoFromBaseRepository()
                    val responseType = GetCustomerInformationResponse::class.java.simpleName
                    val domain = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart()
                    if (logServiceTrackIsActive) {
                        baseRepository.logErrorToPosgrest(
                            "Unknown",
                            callerInfo.className,
                            e.message.toString(),
                            "Unknown",
                            responseType,
                            "Unknown",
                            domain ?: "Unknown",
                            callerInfo.functionName
                        )
                    }
                    // Exceptions carry an empty error code and no raw message, unlike API
                    // failures, which fall back to UNKNOWN_ERROR.
                    ResResult.Error(e.message, "", null)
                }
                emit(apiResult)
            }.flowOn(Dispatchers.IO)
        }
        if (result is ResResult.Success) {
            loading.value = false
            updateKvkkResponse.value = (result.result)
        }
        if (result is ResResult.Error) {
            loading.value = false
            // The retry callback reruns the whole confirmation with the same flag in whatever
            // scope the error handler provides, which rebuilds the parameters and raises loading
            // again.
            requestErrorManager.value = (RequestErrorModel(result.message ?: "", funName = "confirmKvkk"){ scope ->
                scope.launch {
                    confirmKvkk(loginGoogleOrFacebook)
                }
            })
        }
    }

    /**
     * This is the public entry point; the work is tied to viewModelScope and is cancelled when the
     * ViewModel is cleared.
     */
    fun confirmKvkkWrapper(loginGoogleOrFacebook: Boolean? = false) {
        viewModelScope.launch {
            confirmKvkk(loginGoogleOrFacebook)
        }
    }
}
