/*
 * Sends one platform request carrying two AddressUpdateInvoiceOrDeliveryModel entries, one for the
 * selected delivery id and one for the selected invoice id. Each invoke reads the current customer
 * id and default params, so it uses their values at call time.
 */
package com.velvania.shopper.app_modules.address

import com.google.gson.Gson
import com.velvania.model.request.AddressUpdateInvoiceOrDeliveryModel
import com.velvania.model.response.InvoiceOrDeliveryItem
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.util.Logger
import retrofit2.Response

/**
 * Tek sorumluluk: API'ye "set order to address" isteğini atmak.
 */
internal class AddressSetOrdersCall(
    private val selectedDeliveryId: String,
    private val selectedInvoiceId: String,
    private val repository: AddressRepository,
) {

    suspend operator fun invoke(): Response<InvoiceOrDeliveryItem> {
        val paramsParam = Config.defaultParams
        val customerIdStr = CustomerValues.customerId
        
        // Both entries share the customer id; only the type value and the selected id differ.
        val updateDelivery = AddressUpdateInvoiceOrDeliveryModel(customerIdStr, "1", selectedDeliveryId)
        val updateInvoice = AddressUpdateInvoiceOrDeliveryModel(customerIdStr, "2", selectedInvoiceId)

        // Sent as one string holding a JSON array with the delivery object first, then the invoice
        // object.
        paramsParam["data"] =
            "[${Gson().toJson(updateDelivery)},${Gson().toJson(updateInvoice)}]"

        Logger.i("How does it look: FATURA($selectedInvoiceId), TESLİMAT($selectedDeliveryId) $paramsParam")

        return repository.platformService.setOrder2Address(paramsParam)
    }
}
