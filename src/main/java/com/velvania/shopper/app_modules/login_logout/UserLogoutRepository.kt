/*
 * Logs the user out by calling the auth endpoint with the configured web-service user and password
 * inside a flow that runs on the IO dispatcher. The call loop keeps retrying until it has a
 * result, refreshing the token or hash after recognised errors and reporting other failures to the
 * remote error log. The flow emits exactly one ResResult. The collector then resets the session
 * values in CustomerValues, signs out of Facebook or Google if flagged, and reports the outcome
 * through the view callback.
 */
package com.velvania.shopper.app_modules.login_logout

import com.facebook.login.LoginManager
import com.velvania.model.response.ResponseItem
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.InitConstants
import com.velvania.shopper.R
import com.velvania.shopper.TokenManagment
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.currentMiles
import com.velvania.shopper.util.extractDomainPart
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.util.HashMap
import javax.inject.Inject

/**
 * Repository class for handling user logout operations.
 *
 * This repository manages the logout process, including:
 * - Making the logout API call
 * - Managing authentication token refresh on failure
 * - Clearing customer session data
 * - Logging out from social providers (Facebook, Google)
 * - Providing callbacks to the UI layer
 *
 * The repository implements robust error handling with automatic retry logic for:
 * - Authentication errors (token refresh)
 * - Platform-specific errors (hash refresh)
 */
class UserLogoutRepository @Inject constructor(
    val view: UserLogoutCallback,
    private val baseRepository: BaseRepository,
    private val service: Service
) {

/**
     * Executes the logout service call.
     *
     * This method:
     * 1. Prepares logout request parameters
     * 2. Makes the API call with retry logic
     * 3. Clears customer session data on success
     * 4. Logs out from social providers (Facebook, Google)
     * 5. Invokes appropriate callbacks (success/failed)
     *
     * The method implements automatic retry with token refresh or hash refresh
     * when specific errors are encountered.
     */
    suspend fun logoutService() {
        // The request body holds a single entry, the configured web-service password under the key
        // "pass"; the user name goes as a separate argument to authLogin.
        val params = HashMap<String, Any>()
        params["pass"] = ApplicationsManager.appConfig().ws_password

        flow {
            // Error logging stays on unless the flag is explicitly false, so a null flag still
            // logs.
            val shouldLog = InitConstants.logServiceTrackIsActive != false
            val log_username = ApplicationsManager.appConfig().ws_user
            // Counts failed attempts; each failure adds one, whether or not it triggered a
            // refresh.
            var hasErrorService = 0
            var response : ResResult<ResponseItem>? = null

            try {
                // The loop ends only once response is set. Recognised errors leave it null and so
                // cause another call; anything else becomes an Error.
                while (response == null) {
                    val responseData = service.authLogin(log_username, params)

                    // Success needs both a parsed body and its success flag; an HTTP error with no
                    // body goes to the failure branch.
                    if (responseData.body() != null && responseData.body()!!.success) {
                        response = ResResult.Success(responseData.body()!!)
                    } else {
                        val callerInfo = baseRepository.getCallerInfoFromBaseRepository()
                        val endpoint = responseData.raw().request.url.toString()
                        val requestBody = baseRepository.extractRequestBody(responseData.raw().request)
                        // Reading errorBody consumes the stream, so it is read once and reused for
                        // the log entry.
                        val errorBody = responseData.errorBody()?.string() ?: "Unknown error"
                        val hostName = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart() ?: "Unknown"

                        if (shouldLog) {
                            baseRepository.logErrorToPosgrest(
                                endpoint = endpoint,
                                className = callerInfo.className,
                                responseBody = errorBody,
                                requestBody = requestBody,
                                modelName = ResponseItem::class.java.simpleName,
                                response = responseData.toString(),
                                domain = hostName,
                                functionName = callerInfo.functionName
                            )
                        }

                        // The API message comes from the parsed body, so it is null for responses
                        // without a body; the error code then falls back to UNKNOWN_ERROR below.
                        val detailedErrorMessage = responseData.body()?.message

                        Logger.e("Refresh $detailedErrorMessage ")

                        val errorCode = detailedErrorMessage?.getApiErrorCode()
                        Logger.e("Error code: $errorCode")

                        Logger.d("Detailed error message: $detailedErrorMessage")

                        // Refreshes are allowed only while the counter is below 2. For example,
                        // three AUI failures in a row give newToken at counts 0 and 1, then an
                        // Error on the third call, so there are at most three calls in total.
                        if (baseRepository.isSpecialAUIError(detailedErrorMessage) && hasErrorService < 2) {
                            Logger.i("Token refreshed, retrying request with new token...")
                            TokenManagment.newToken()
                        } else if (baseRepository.isSpecialPlatformError(detailedErrorMessage) && hasErrorService < 2) {
                            Logger.i("Platform error detected, refreshing hash and retrying...")
                            TokenManagment.newHash()
                        } else {
                            val userFriendlyMessage = detailedErrorMessage?.getApiMessage()
                            response = ResResult.Error(userFriendlyMessage, errorCode ?: "UNKNOWN_ERROR", detailedErrorMessage)
                        }
                        hasErrorService++
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that coroutine cancellation propagates and is not
                // turned into an ordinary logout failure.
                if (e is CancellationException) throw e
                val callerInfo = baseRepository.getCallerInfoFromBaseRepository()
                val hostName = VelvaniaApplication.getContext().getString(R.string.app_host).extractDomainPart() ?: "Unknown"
                if (shouldLog) {
                    baseRepository.logErrorToPosgrest(
                        endpoint = "Unknown",
                        className = callerInfo.className,
                        responseBody = e.message.toString(),
                        requestBody = "Unknown",
                        modelName = ResponseItem::class.java.simpleName,
                        response = "Unknown",
                        domain = hostName,
                        functionName = callerInfo.functionName
                    )
                }

                // Exceptions become an Error with an empty code and no detail message, which ends
                // the flow with a single emission.
                response = ResResult.Error(e.message, "", null)
            }
            // The value is non-null here because the loop exits only after assignment and the
            // catch block always assigns.
            emit(response!!)
        }.flowOn(Dispatchers.IO).collect {
            when(it) {
                is ResResult.Success -> {
                    if(it.result.success) {

                        // The session token and its expiry are replaced with the values from the
                        // logout response, falling back to empty and 0 when they are absent.
                        CustomerValues.token = it.result.data?.token ?: ""
                        CustomerValues.tokenEndTime = it.result.data?.expirationTime?.currentMiles() ?: 0L

                        CustomerValues.deliveryAddressId = ""
                        CustomerValues.invoiceAddressId = ""

                        // The social-login flags are read before clearCustomerInformations runs
                        // further down.
                        if (CustomerValues.isLoginFacebook == true) {
                            LoginManager.getInstance().logOut()
                        }

                        if(CustomerValues.isLoginGoogle == true){
                            // The Google sign-out runs in a new scope that is not awaited, so the
                            // success callback can fire before it finishes.
                            CoroutineScope(Dispatchers.IO).launch {
                                LoginActivity.googleLogOut()
                            }
                        }

                        CustomerValues.clearCustomerInformations()

                        Logger.d("LogoutService ")
                        // When the response carries no message, the fixed text "başarılı" is
                        // passed instead.
                        view.userLogoutSuccess(it.result.message?.getApiMessage() ?: "başarılı")
                    } else {

                        Logger.c("Logout service false : ${it.result.message.getApiMessage()}")
                        view.userLogoutFailed("LogoutService false "+ (it.result.message?.getApiMessage()))
                    }
                }
                is ResResult.Error -> {
                    // The message can be null; toString then passes the text "null" to the
                    // callback.
                    view.userLogoutFailed(it.message.toString())
                }

            }
        }


    }

}
