/*
 * Signs a customer in by email or phone and password, or through Facebook or Google, and sends a
 * password-reset request, reporting each outcome to the injected LoginCallback. Each login first
 * tries the platform endpoint when platformControl returns non-null for the request params, and
 * otherwise calls the customer-check endpoints with differently named keys. A successful response
 * is copied field by field into the shared CustomerValues object, then reported to analytics, to
 * an RxBus cart count event and finally to the view. Network results come back through
 * BaseRepository.apiResponse on Dispatchers.IO as ResResult Success or Error.
 */
package com.velvania.shopper.app_modules.login_logout

import com.velvania.shopper.app_modules.product_gallery.apiResponse
import android.content.Context

import com.velvania.anlytics.model.LoginAnalyticData
import com.velvania.insider.model.InsiderUserAnalyticData
import com.velvania.model.data.CartCountChangeData
import com.velvania.model.response.CustomerCheckResponseItem
import com.velvania.model.response.CustomerCheckResponseItem.DataBean
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.model.LoginDataItem
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.platformControl

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

import org.json.JSONArray

import retrofit2.Response

/**
 * Holds no session state of its own. Results go to view and session data goes to the global
 * CustomerValues, so each successful login overwrites whatever session was stored before. The
 * three request methods are suspend functions and must be called from a coroutine.
 */
class LoginPresenter @Inject constructor(
    val view: LoginCallback,
    val baseRepository: BaseRepository,
    val context: Context,
    val service: Service
) {
    /**
     * Sends the signed-in person's details through InsiderAnalyticFunctions, but only while
     * CustomerValues.isLogin is true; otherwise it does nothing. The first name is the text before
     * the first space, so "first second" sends "first" and a null name sends "". The surname comes
     * from its own field, not from the rest of the split.
     */
    fun customerInformationSendInsider(person: DataBean) {
        if (CustomerValues.isLogin) {
            val data = person.name?.split(" ")?.toTypedArray()
            InsiderAnalyticFunctions.name(
                data?.firstOrNull() ?: ""
            )
            InsiderAnalyticFunctions.surname(person.surname ?: "")
            // The app's Facebook app id from resources is sent on every call, whichever way the
            // customer signed in.
            val facebookId: String = context.getResources().getString(R.string.facebook_app_id)
            InsiderAnalyticFunctions.facebookId(facebookId)
            InsiderAnalyticFunctions.userInformation(
                person.email ?: "", person.mobile_phone ?: "", (person.id) ?: ""
            )
        }
    }


    /**
     * Runs an email or phone and password login. The request closure picks the endpoint, and the
     * collector turns each Success or Error emission into exactly one view callback: success,
     * server refusal (success=false) or failed call.
     */
    suspend fun loginPlatformRequest(loginData: LoginDataItem) {
        baseRepository.apiResponse {
            val params = Config.getDefaultParams()
            var apiResponse: Response<CustomerCheckResponseItem>? = null
            // apiResponse stays null when platformControl returns null, so the customerCheck call
            // below runs. In that case the capitalized keys and the CustomerHash removal never
            // happen, and the fallback adds its own lowercase keys plus platform=app_android.
            platformControl(params)?.let {
                params["Email"] = loginData.email
                params["Phone"] = loginData.phoneWithCountryCode
                params["Password"] = loginData.password
                params.remove("CustomerHash")
                apiResponse = service.platformLogin(params)
            }
            // Falls back to the classic customer check when the platform login gives no response
            if (apiResponse != null)
                apiResponse!!
            else {
                params["email"] = loginData.email
                params["phone"] = loginData.phoneWithCountryCode
                params["password"] = loginData.password
                params["platform"] = "app_android"
                service.customerCheck(params)
            }
        }.flowOn(
            Dispatchers.IO
        ).collect {
            if (it is ResResult.Success) {
                if (it.result.success) {
                    // A successful response without data falls back to an empty DataBean, so every
                    // field below takes its default, e.g. customerId "" and customerBirthDay 0L.
                    val person = it.result.data ?: DataBean()

                    CustomerValues.customerId = person.id ?: ""
                    CustomerValues.customerName = "${person.name}"
                    CustomerValues.customerEmail = person.email ?: ""
                    CustomerValues.customerGender = person.gender ?: ""
                    CustomerValues.mobileToken = person.mobile_token ?: ""
                    // Marks the session as an email login; the social path sets isLoginFacebook or
                    // isLoginGoogle instead.
                    CustomerValues.loginEmail = true
                    // Only kvkk equal to 1 counts as approved; 0, any other number or null give
                    // false.
                    CustomerValues.kvkkApproved = person.kvkk == 1
                    CustomerValues.kvkkCustomerLastApproval = person.kvkk_approval_time ?: 0
                    CustomerValues.customerBirthDay = person.birthdate ?: 0L
                    CustomerValues.customerSmsNotify = person.sms_notify ?: false
                    CustomerValues.customerMailNotify = person.mail_notify ?: false
                    CustomerValues.customerGroupId = person.customer_group_id ?: ""
                    CustomerValues.customerHash = person.customer_hash ?: ""
                    CustomerValues.customerHashEndTime = person.customer_hash_end_time ?: 0L
                    CustomerValues.customerPhoneNumber = person.mobile_phone ?: ""
                    CustomerValues.customerSurname = person.surname ?: ""

                    Logger.d("giriş başarılı mobile_token : ***")
                    Logger.d("giriş başarılı mobile_token1 hash : ***")
                    Logger.d("giriş başarılı mobile_token1 hash end time: ${CustomerValues.customerHashEndTime}")
                    customerInformationSendInsider(person)
                    RxBus.publish(Events.CartCountChanged(CartCountChangeData(person.cart_total_count ?: 0.0, false)))

                    AnalyticsFunctions.login(LoginAnalyticData("Email", true))

                    // The view is told only after CustomerValues, the cart count event and the
                    // login analytics are done, so anything it opens sees the new session.
                    view.emailLoginSuccess()
                    // Unlike the social path, the phone identifier here is the number the user
                    // typed, with country code, not the one the server returned.
                    InsiderAnalyticFunctions.setUserIdentifiers(
                        InsiderUserAnalyticData(
                            phoneNumber = loginData.phoneWithCountryCode, gender = person.gender ?: "",
                        )
                    )
                } else {
                    Logger.c("login false : ${it.result.message.getApiMessage()}")
                    view.emailLoginFailed(
                        it.result.message?.getApiMessage() ?: "Giriş başarısız"
                    )

                }
            }
            // Error carries only a plain message here, and a null message reaches the view as an
            // empty string.
            if (it is ResResult.Error) {
                view.emailLoginFailed(it.message ?: "")
            }
        }
    }

    //////////////////////// forgot password ////////////////////////

    suspend fun forgotPasswordRequest(loginData: LoginDataItem) {
        // Sends only the email to the forgot-password endpoint; no default params are added,
        // unlike the login calls.
        baseRepository.apiResponse {
            service.customerForgotPassword(mapOf("email" to loginData.email.toString()))
        }.flowOn(
            Dispatchers.IO
        ).collect {
            if (it is ResResult.Success) {
                if (it.result.success) {
                    // The whole response goes to the view on success, not just a message string.
                    view.forgotPasswordSuccess(it.result)
                } else {
                    Logger.c("forgot password false  : ${it.result.message?.getApiMessage() ?: "Başarısız"}")
                    view.forgotPasswordFailed(it.result.message?.getApiMessage() ?: "Başarısız")
                }
            }
            if (it is ResResult.Error) {
                // A refusal (the flow makes success=false an Error) shows the shop's reason; a failed call passes "".
                view.forgotPasswordFailed(it.messageItem?.let { refusal -> getApiMessage(refusal) } ?: "")
            }
        }
    }

    /**
     * Signs in with a Facebook or Google payload, and type must be exactly "facebook" or "google".
     * Any other value matches no branch, leaves response null and returns without calling the
     * view. The requests run directly in this coroutine inside the try. Only the stored Response
     * is then passed through apiResponse for the same Success/Error handling as the email login.
     */
    suspend fun loginFacebookOrGoogleRequest(data: JSONArray, type: String) {
        val checkFacebookAndGoogleParams = Config.getDefaultParams()
        // The provider payload travels as a JSONArray under the "data" key of the default params.
        checkFacebookAndGoogleParams["data"] = data
        var response: Response<CustomerCheckResponseItem>? = null

        try {
            platformControl(checkFacebookAndGoogleParams)?.let {
                when (type) {
                    "facebook" -> {
                        checkFacebookAndGoogleParams["SocialPlatform"] = "facebook"
                        response = service.platformSocialLogin(checkFacebookAndGoogleParams)
                    }
                    "google" -> {
                        checkFacebookAndGoogleParams["SocialPlatform"] = "google"
                        response = service.platformSocialLogin(checkFacebookAndGoogleParams)
                    }
                }
            }

            // Reached when platformControl returned null. The Facebook fallback adds no
            // SocialPlatform key, while the Google one does.
            if (response == null) {
                when (type) {
                    "facebook" -> response =
                        service.customerFacebookCheck(checkFacebookAndGoogleParams)
                    "google" -> {
                        checkFacebookAndGoogleParams["SocialPlatform"] = "google"
                        response = service.customerGoogleCheck(checkFacebookAndGoogleParams)
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled coroutine stops, instead of being shown to
            // the user as a failed login.
            if (e is CancellationException) throw e
            // A failed call, e.g. no network, fails the sign-in as a refusal does.
            if (type == "facebook") view.facebookLoginFailed("") else view.googleLoginFailed("")
            return
        }
        response?.let {
            // apiResponse here only wraps the Response already fetched above, so this flow makes
            // no new request.
            baseRepository.apiResponse { it }.flowOn(Dispatchers.IO).collect {
                if (it is ResResult.Success) {
                    val checkData = it.result as? CustomerCheckResponseItem
                    if (checkData?.success == true) {
                        val person = checkData?.data ?: DataBean()

                        CustomerValues.customerId = (person.id) ?: ""
                        CustomerValues.customerName = (person.name.toString())
                        // An empty server email is replaced by the params value under "email",
                        // converted with toString. A null server email takes the "" default
                        // instead.
                        CustomerValues.customerEmail =
                            if (person.email == "") checkFacebookAndGoogleParams["email"].toString() else (person.email) ?: ""
                        CustomerValues.customerGender = (person.gender) ?: ""
                        CustomerValues.mobileToken = (person.mobile_token) ?: ""
                        CustomerValues.kvkkApproved = checkData?.data?.kvkk == 1
                        CustomerValues.kvkkCustomerLastApproval =
                            checkData?.data?.kvkk_approval_time ?: 0
                        CustomerValues.customerSmsNotify = checkData?.data?.sms_notify ?: false
                        CustomerValues.customerMailNotify = checkData?.data?.mail_notify ?: false
                        CustomerValues.customerHash = (person.customer_hash) ?: ""
                        CustomerValues.customerHashEndTime = person.customer_hash_end_time ?: 0L
                        Logger.d("giriş başarılı mobile_token : ***")
                        Logger.d("giriş başarılı mobile_token1 hash : ***")
                        Logger.d("giriş başarılı mobile_token1 hash end time: ${CustomerValues.customerHashEndTime}")
                        customerInformationSendInsider(person)
                        // Provider-specific copies are kept per type, so the Google and Facebook
                        // fields don't overwrite each other. The country comes from the already
                        // stored customerCountryId, not from the response.
                        when (type) {
                            "google" -> {
                                CustomerValues.googleCustomerEmail = (person.email)
                                CustomerValues.googleCustomerPassword = (person.email)
                                CustomerValues.googleCustomerMobilePhone = (person.mobile_phone)
                                CustomerValues.googleCustomerBirthDate = (person.birthdate)
                                CustomerValues.googleCustomerCountry =
                                    (CustomerValues.customerCountryId)
                            }
                            "facebook" -> {
                                CustomerValues.facebookCustomerEmail = (person.email)
                                CustomerValues.facebookCustomerPassword = (person.email)
                                CustomerValues.facebookCustomerMobilePhone = (person.mobile_phone)
                                CustomerValues.facebookCustomerBirthDate = (person.birthdate)
                                CustomerValues.facebookCustomerCountry =
                                    (CustomerValues.customerCountryId)
                            }
                        }

                        AnalyticsFunctions.login(LoginAnalyticData(
                            if (type == "facebook") "Facebook" else "Google",
                            true
                        ))
                        RxBus.publish(Events.CartCountChanged(CartCountChangeData(
                            checkData?.data?.cart_total_count ?: 0.0,
                            false
                        )))
                        // The login channel, as LoginFacebookOrGoogleCollector sets it: it keeps the customer logged in.
                        if (type == "facebook") CustomerValues.isLoginFacebook = true else CustomerValues.isLoginGoogle = true
                        // As in the email login, the view is notified only after the session
                        // values, analytics, cart count event and channel flag are in place.
                        if (type == "facebook") view.facebookLoginSuccess() else view.googleLoginSucccess()

                        // Here the phone identifier is the server's mobile_phone, or "" when it is
                        // missing.
                        InsiderAnalyticFunctions.setUserIdentifiers(
                            InsiderUserAnalyticData(
                                phoneNumber = person.mobile_phone ?: "",
                                gender = person.gender ?: ""
                            )
                        )
                    } else {
                        Logger.c("forgot password false  : ${checkData?.message.getApiMessage()}")
                        if (type == "facebook") view.facebookLoginFailed(checkData?.message.getApiMessage()) else view.googleLoginFailed(checkData?.message.getApiMessage())
                    }
                }
                if (it is ResResult.Error) {
                    // A refusal (the flow makes success=false an Error) shows the shop's reason; a failed call passes "".
                    val reason = it.messageItem?.let { refusal -> getApiMessage(refusal) } ?: ""
                    if (type == "facebook") view.facebookLoginFailed(reason) else view.googleLoginFailed(reason)
                }
            }
        }
    }

}
