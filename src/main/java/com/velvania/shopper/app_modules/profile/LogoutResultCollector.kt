/*
 * Handles each logout ResResult for ProfileFragment. A body with success true stores the token
 * returned by the server, clears the address ids and publishes logged-out and empty-cart events on
 * RxBus. It then signs out of Facebook or Google when those flags are set and clears customer
 * data. A body with success false, or an Error result, hides the loading indicator. While the
 * fragment is running, it also shows a dialog whose button calls logoutService again.
 */
package com.velvania.shopper.app_modules.profile

import com.velvania.model.data.CartCountChangeData
import com.velvania.model.response.ResponseItem
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.custom_views.CustomDialog
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.rxbus.Events
import com.velvania.shopper.rxbus.RxBus
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.currentMiles
import com.velvania.shopper.util.getApiMessage
import com.facebook.login.LoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LogoutResultCollector<T>(
    private val fragment: ProfileFragment) : FlowCollector<ResResult<ResponseItem>> {
    override suspend fun emit(value: ResResult<ResponseItem>) {
        if (value is ResResult.Success) {
            if (value.result.success) {
                fragment.hideLoading()
                // The response's token and expiry replace the stored ones. Without data, the token
                // becomes empty and the end time 0.
                CustomerValues.token = value.result.data?.token ?: ""
                CustomerValues.tokenEndTime = value.result.data?.expirationTime?.currentMiles() ?: 0L
                CustomerValues.deliveryAddressId = ""
                CustomerValues.invoiceAddressId = ""
                RxBus.publish(Events.LoginStatusChanged(false, 0))
                RxBus.publish(Events.CartCountChanged(CartCountChangeData(0.0, false)))

                // The flags are nullable, so null counts as not signed in with that provider.
                if (CustomerValues.isLoginFacebook == true) {
                    LoginManager.getInstance().logOut()
                }
                if (CustomerValues.isLoginGoogle == true) {
                    // Launched on a new IO scope that is not tied to the fragment, so it can still
                    // be running when customer data is cleared below.
                    CoroutineScope(Dispatchers.IO).launch {
                        LoginActivity.googleLogOut()
                    }
                }
                CustomerValues.clearCustomerInformations()
                CustomerValues.customerGroupId = ""
            } else {
                Logger.c("logout success false dönüyor : ${value.result.message?.getApiMessage() ?: "Sebebi bilinmiyor."}")
                fragment.hideLoading()
                // When the fragment is not running, the failure only hides the loading indicator.
                if (fragment.isRunning) {
                    CustomDialog(fragment.activity).apply {
                        setPositiveButtonClick {
                            // Retrying calls logoutService again before the dialog is dismissed.
                            fragment.logoutService()
                            dismiss()
                        }
                        setPositiveButtonText(fragment.getString(R.string.try_again))
                        setMyTitle(fragment.getString(R.string.warning))
                        setContent(fragment.getString(R.string.dont_logout_tryagain))
                        setCancelable(true)
                        show()
                    }
                }
            }
        }
        // Error results get the same retry dialog, but with the order_error_message text.
        if (value is ResResult.Error) {
            fragment.hideLoading()
            if (fragment.isRunning) {
                CustomDialog(fragment.requireContext()).apply {
                    setPositiveButtonClick {
                        fragment.logoutService()
                        dismiss()
                    }
                    setPositiveButtonText(fragment.getString(R.string.try_again))
                    setMyTitle(fragment.getString(R.string.warning))
                    setContent(fragment.getString(R.string.order_error_message))
                    setCancelable(true)
                    show()
                }
            }
        }
    }
}
