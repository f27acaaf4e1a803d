/*
 * Turns each fields API result from a flow into updates of one shared CustomerFieldsResponse
 * holder, then posts that same holder to LiveData. A success copies success, message and data into
 * the holder and rewrites the isRequired flags of some fields for certain apps before posting. An
 * error only replaces message and sets success to false. Results that are neither Success nor
 * Error post nothing.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import androidx.lifecycle.MutableLiveData

import com.velvania.shopper.ApplicationsManager
import com.velvania.shopper.model.response.CustomerFieldsResponse
import com.velvania.shopper.refactoring.core.ResResult

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects Fields API flow result into local data holder and LiveData.
 */
internal class CustomerFieldsCollector<T>(
    private val dataHolder: CustomerFieldsResponse,
    private val liveData: MutableLiveData<CustomerFieldsResponse>
) : FlowCollector<ResResult<CustomerFieldsResponse>> {

    override suspend fun emit(result: ResResult<CustomerFieldsResponse>) {
        if (result is ResResult.Success) {
            dataHolder.success = result.result.success
            dataHolder.message = result.result.message
            dataHolder.data = result.result.data
            // For these three apps the email field is made optional; keys match ignoring case, and
            // null entries are skipped.
            if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.ModaSelvim) ||
                ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.ShoppingShop) ||
                ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Modazone)
            ) {
                dataHolder.data?.forEach { model ->
                    if (model != null && model.key.equals("email", true)) {
                        model.isRequired = "0"
                    }
                }
            }
            // Pazarium makes email optional and mobile_phone required, so a returned "0" for
            // mobile_phone becomes "1".
            if (ApplicationsManager.isCurrentApp(ApplicationsManager.AppName.Pazarium)) {
                dataHolder.data?.forEach { model ->
                    if (model != null) {
                        if (model.key.equals("email", true)) {
                            model.isRequired = "0"
                        }
                        if (model.key.equals("mobile_phone", true)) {
                            model.isRequired = "1"
                        }
                    }
                }
            }
            liveData.postValue(dataHolder)
        }
        // Data from an earlier success stays in the holder, so observers still see the old field
        // list next to the error message.
        if (result is ResResult.Error) {
            dataHolder.message = result.messageItem
            dataHolder.success = false
            liveData.postValue(dataHolder)
        }
    }
}
