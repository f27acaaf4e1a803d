/*
 * Turns a login result into app state and view callbacks for a Facebook or Google sign-in, chosen
 * by the type string. On an accepted login, emit copies the customer fields into CustomerValues,
 * publishes the cart count on RxBus and hands the data to the presenter's Insider method. After
 * that it calls the matching view method and records analytics. Refusals and errors both end in a
 * view failure callback, and errors also record a failed login for the two known types.
 */
package com.velvania.shopper.app_modules.login_logout

import com.velvania.anlytics.model.LoginAnalyticData
import com.velvania.insider.model.InsiderUserAnalyticData
import com.velvania.model.data.CartCountChangeData
import com.velvania.model.response.CustomerCheckResponseItem
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.analytic.insider.InsiderAnalyticFunctions
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.Logger

import kotlinx.coroutines.flow.FlowCollector

/**
 * Only the literals "facebook" and "google" select behaviour; map is used only for a debug log
 * line.
 */
internal class LoginFacebookOrGoogleCollector<T>(
    private val presenter: LoginPresenter,
    private val map: HashMap<String, Any>,
    private val type: String
) : FlowCollector<ResResult<CustomerCheckResponseItem>> {

    override suspend fun emit(value: ResResult<CustomerCheckResponseItem>
    ) {
        if (value is ResResult.Success) {
            val response = value.result
            // A Success whose body does not have success exactly true is handled as a refusal, and
            // no customer state is written.
            if (response.success == true) {
                // Missing data becomes an empty DataBean, so each field falls back to its default:
                // "", 0, 0L or false.
                val data: CustomerCheckResponseItem.DataBean = response.data ?: CustomerCheckResponseItem.DataBean()

                CustomerValues.customerId = data.id ?: ""
                CustomerValues.customerName = "${data.name} "
                CustomerValues.customerEmail = data.email ?: ""
                CustomerValues.mobileToken = data.mobile_token ?: ""
                CustomerValues.customerBirthDay = data.birthdate ?: 0L
                // kvkk 1 gives true; 0, null or any other value gives false.
                CustomerValues.kvkkApproved = data.kvkk == 1
                CustomerValues.kvkkCustomerLastApproval = data.kvkk_approval_time ?: 0
                CustomerValues.customerSmsNotify = data.sms_notify ?: false
                CustomerValues.customerMailNotify = data.mail_notify ?: false
                CustomerValues.customerGroupId = data.customer_group_id ?: ""
                CustomerValues.customerPhoneNumber = data.mobile_phone ?: ""
                CustomerValues.customerSurname = data.surname ?: ""
                CustomerValues.customerHash = data.customer_hash ?: ""
                CustomerValues.customerHashEndTime = data.customer_hash_end_time ?: 0L

                // A null cart total is published as 0.0, and the flag is always false.
                RxBus.publish(Events.CartCountChanged(CartCountChangeData(data.cart_total_count ?: 0.0, false)))

                // The token itself is not written to the log
                Logger.d("giriş başarılı mobile_token : ${data.mobile_token?.let { "***" }}")

                // The presenter receives the customer data before the view callback and analytics
                // run.
                presenter.customerInformationSendInsider(data)
                Logger.d(map.toString())
                // Any other type still stores the customer and cart count, but notifies no view
                // and sends no analytics.
                if (type == "facebook") {
                    presenter.view.facebookLoginSuccess()
                    CustomerValues.isLoginFacebook = true
                    AnalyticsFunctions.login(LoginAnalyticData("Facebook", true))
                    InsiderAnalyticFunctions.setUserIdentifiers(InsiderUserAnalyticData(
                        data.mobile_phone ?: "",
                        data.gender ?: ""
                    ))

                } else if (type == "google") {
                    presenter.view.googleLoginSucccess()
                    CustomerValues.isLoginGoogle = true
                    AnalyticsFunctions.login(LoginAnalyticData("Google", true))
                    InsiderAnalyticFunctions.setUserIdentifiers(InsiderUserAnalyticData(
                        data.mobile_phone ?: "",
                        data.gender ?: ""
                    ))
                }
            } else {
                // This parsed message only feeds the log line; the view calls below parse the raw
                // message again the same way.
                val message = response.message?.let { getApiMessage(it) } ?: ""
                Logger.d("giriş false type : $type : $message")
                if (type == "facebook") {
                    // Any type other than "facebook" gets the Google failure callback here.
                    presenter.view.facebookLoginFailed(response.message?.let{getApiMessage(it)} ?: "")
                } else {
                    presenter.view.googleLoginFailed(response.message?.let{getApiMessage(it)} ?: "")
                }
            }
        }
        // A refusal reaches the view with the shop's reason, a failed call with an empty message.
        // Analytics are sent only for the two known types.
        if (value is ResResult.Error) {
            // value.message is only logged; the view gets a reason parsed from messageItem
            // instead.
            Logger.d("giriş failure tip : $type : ${value.message}")
            if (type == "facebook") {
                AnalyticsFunctions.login(LoginAnalyticData("Facebook", false))
            } else if (type == "google") {
                AnalyticsFunctions.login(LoginAnalyticData("Google", false))
            }
            val reason = value.messageItem?.let { getApiMessage(it) } ?: ""
            // As with refusals, anything other than "facebook" reaches googleLoginFailed, even
            // when no analytics were sent.
            if (type == "facebook")
                presenter.view.facebookLoginFailed(reason)
            else
                presenter.view.googleLoginFailed(reason)
        }
    }
}
