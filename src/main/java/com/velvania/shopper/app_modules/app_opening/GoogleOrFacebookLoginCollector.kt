/*
 * Collects the customer check result of an automatic Google or Facebook sign-in and acts on the
 * shared CustomerValues state. A Success whose body reports success copies the first customer
 * record into CustomerValues, sets the login flag and sends a success analytics event for the
 * matching type, then opens the app. A body reporting failure, or an Error, signs the user out of
 * the provider, clears CustomerValues and opens the app. An Error also sends a failed-login
 * analytics event for the two known types. The only path that does not call openApplication is a
 * successful body whose type is neither "facebook" nor "google".
 */
package com.velvania.shopper.app_modules.app_opening

import com.facebook.login.LoginManager
import com.velvania.anlytics.model.LoginAnalyticData
import com.velvania.model.response.CustomerCheckResponseItem
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.util.Logger
import kotlinx.coroutines.flow.FlowCollector

private class GoogleOrFacebookLoginCollector(
    private val map: HashMap<String, Any>,
    private val type: String,
    private val presenter: InitPresenterImpl
) : FlowCollector<ResResult<CustomerCheckResponseItem>> {

    override suspend fun emit(value: ResResult<CustomerCheckResponseItem>) {
        when (value) {
            is ResResult.Success -> {
                val response = value.result
                if (response.success) {
                    // An empty list yields a default DataBean, so the strings below become "", the
                    // timestamps 0L and kvkkApproved false.
                    val customerInformations = response.list.getOrNull(0) ?: CustomerCheckResponseItem.DataBean()
                    CustomerValues.customerId = customerInformations.id ?: ""
                    CustomerValues.customerName = customerInformations.name ?: ""
                    CustomerValues.customerSurname = customerInformations.surname ?: ""
                    CustomerValues.customerEmail = customerInformations.email ?: ""
                    CustomerValues.mobileToken = customerInformations.mobile_token ?: ""
                    // Only a kvkk value of exactly 1 counts as approved; null or any other number
                    // gives false.
                    CustomerValues.kvkkApproved = customerInformations.kvkk == 1
                    CustomerValues.kvkkCustomerLastApproval = customerInformations.kvkk_approval_time ?: 0L
                    CustomerValues.customerBirthDay = customerInformations.birthdate ?: 0L
                    // The token itself is masked so it does not end up in the logs
                    Logger.e("giriş başarılı mobile_token : ${customerInformations.mobile_token?.let { "***" }}")
                    // The map is only logged here and is not otherwise read.
                    Logger.e(map.toString())
                    // The type is matched exactly against lowercase strings; another value still
                    // fills CustomerValues but sets no login flag and does not open the app.
                    if (type == "facebook") {
                        Logger.e("Facebook ile auto giriş başarılı")
                        CustomerValues.isLoginFacebook = true
                        AnalyticsFunctions.login(LoginAnalyticData("Facebook", true))
                        presenter.view.openApplication()
                    } else if (type == "google") {
                        Logger.e("Google ile auto giriş başarılı")
                        CustomerValues.isLoginGoogle = true
                        AnalyticsFunctions.login(LoginAnalyticData("Google", true))
                        presenter.view.openApplication()
                    }
                    Logger.e("Customer Id : ${CustomerValues.customerId}")
                    Logger.e("Customer Name : ${CustomerValues.customerName}")
                    Logger.e("Customer Email : ${CustomerValues.customerEmail}")
                } else {
                    Logger.e("auto giriş başarısız veriler silinecek")
                    if (type == "facebook") {
                        LoginManager.getInstance().logOut()
                    } else {
                        LoginActivity.googleLogOut()
                    }
                    // Stored customer data is cleared after the provider sign-out and before the
                    // app opens, so it starts without a signed-in customer.
                    CustomerValues.clearCustomerInformations()
                    presenter.view.openApplication()
                }
            }

            is ResResult.Error -> {
                val errorResponse = value
                Logger.e("googleOrFacebookLogin Failure")
                if (type == "facebook") {
                    // Failure analytics cover only the two known types, while the sign-out below
                    // uses a plain else.
                    AnalyticsFunctions.login(LoginAnalyticData("Facebook", false))
                } else if (type == "google") {
                    AnalyticsFunctions.login(LoginAnalyticData("Google", false))
                }
                // The literal "Message" is logged when the error has no message.
                Logger.e(errorResponse.message ?: "Message")
                if (type == "facebook") {
                    LoginManager.getInstance().logOut()
                } else {
                    LoginActivity.googleLogOut()
                }
                CustomerValues.clearCustomerInformations()
                presenter.view.openApplication()
            }
        }
    }
}
