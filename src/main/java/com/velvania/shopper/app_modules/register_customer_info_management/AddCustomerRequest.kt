/*
 * Builds the add-customer parameters from stored customer values and the given model, then sends
 * them through service.addCustemer and returns the raw Retrofit response.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import com.velvania.model.response.AddCustomerResponseItem
import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.model.data.CustomerModel
import org.json.JSONArray
import retrofit2.Response
import java.util.HashMap

private suspend fun CustomerRepository.addCustomerRequest(customerModel: CustomerModel): Response<AddCustomerResponseItem> {
    val params: HashMap<String, Any> = HashMap<String, Any>()
    params["token"] = CustomerValues.getToken()
    params["currency"] = CustomerValues.getAppCurrency()
    params["country_code"] = CustomerValues.getCountryGeoCode()
    params["MobileToken"] = CustomerValues.getMobileToken()

    // Only the value 1 expands the consent key into three notification flags and removes the key.
    // Any other value leaves it in place. Either way, the caller's model is changed.
    if (customerModel.extraFields.containsKey("Elektronikİleti")) {
        if (customerModel.extraFields["Elektronikİleti"] == "1") {
            customerModel.extraFields["IsEmailNotificationOn"] = "true"
            customerModel.extraFields["IsSmsNotificationOn"] = "true"
            customerModel.extraFields["IsPhoneCallNotificationOn"] = "true"
            customerModel.extraFields.remove("Elektronikİleti")
        }
    }

    // Runs after the consent rewrite, so the serialized data carries the new flags. The converted
    // model is wrapped in a one-element JSON array.
    params["data"] = JSONArray().put(mapToJson(customerModel, params))
    params["FetchSmsVerify"] = true

    if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.FakirShop)) {
        params.put("FetchWelcomeSmsVerify", true);
    }

    params["sendApproveMail"] = true
    params["CheckIdentityNumber"] = true

    // Phone membership checking is requested only when a mobile number is given.
    if (customerModel.mobile.isNotEmpty()) {
        params["CheckMembershipWithPhone"] = true
    }

    return service.addCustemer(params)
}
