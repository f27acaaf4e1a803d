/*
 * Sends customer-account requests through the injected service and hands the results back either
 * to a caller-supplied MutableLiveData or as a cold Flow. mapToJson turns a CustomerModel plus
 * app-wide values into the JSON "data" payload that both addCustomer and updateCustomer send.
 * Every request method wraps its service call in apiResponse and moves that upstream work to
 * Dispatchers.IO with flowOn before forwarding each result. Methods that take a LiveData suspend
 * while they collect, whereas deleteCustomer and getRepresentative return flows that do nothing
 * until collected.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import com.velvania.shopper.app_modules.product_gallery.apiResponse
import androidx.lifecycle.MutableLiveData
import com.velvania.model.Result
import com.velvania.model.data.GetRepresentativeResponse
import com.velvania.model.response.AddCustomerResponseItem
import com.velvania.model.response.ClassicResponseItem
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.model.data.CustomerModel
import com.velvania.shopper.model.response.CustomerFieldsResponse
import com.velvania.shopper.model.response.GetCustomerInformationResponse
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.platformControl
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONObject

class CustomerRepository @Inject constructor(
    val platformService: PlatformService,
    val service: Service
) : BaseRepository() {

    /**
     * Fixed keys are written first and extraFields last, so an extra field named like a fixed key
     * replaces it, because JSONObject.put overwrites: an entry "Name" to "X" makes the payload's
     * Name "X".
     */
    fun mapToJson(customer: CustomerModel,params: HashMap<String,Any>): JSONObject  = JSONObject().apply {
        put("Name", customer.name)
        put("Surname", customer.surname)
        put("Gender", customer. gender)
        put("Birthdate", customer.birthdate)
        put("Phone", customer.phone)
        put("Mobile", customer.mobile)
        put("OfficePhone", customer. officePhone)
        put("Address", customer.address)
        put("Postcode", customer. postcode)
        put("CityCode", customer.cityCode)
        put("City", customer.city)
        put("TownCode", customer.townCode)
        put("Town", customer.town)
        put("District", customer.district)
        put("Country", customer. country)
        put("TaxOffice", customer.taxOffice)
        put("TaxNo", customer.taxNo)
        put("CompanyName", customer.companyName)
        put("IdentityNo", customer.identityNo)
        put("Field1", customer.field1)
        put("Field2", customer.field2)
        put("Field3", customer.field3)
        put("Field4", customer.field4)
        put("Field5", customer.field5)
        put("Field6", customer.field6)
        put("Field7", customer.field7)
        put("Field8", customer.field8)
        put("Field9", customer.field9)
        put("Field10", customer.field10)
        put("Field11", customer.field11)
        put("Field12", customer.field12)
        put("Field13", customer.field13)
        put("Field14", customer.field14)
        put("Field15", customer.field15)
        put("Language", CustomerValues.appLanguage)
        // The UTM values come from stored preferences rather than the model, so every payload
        // carries whatever was last saved there.
        put("UtmMedium", Share.getString("utm_medium", ""))
        put("UtmSource", Share.getString("utm_source", ""))
        put("RepresentativeCode", customer.representativeCode)
        put("RegistrationPlatform", "app_android")
        put("SmsCode", customer.smsCode)
        // Password is omitted when blank, so a whitespace-only password never reaches the server.
        if (customer.password.isNotBlank()) {
            put("Password", customer.password)
        }
        // Email is only length-checked, so a whitespace-only email is still sent.
        if (customer.email.length > 0) {
            put("Email", customer.email)
        }
        if (customer.extraFields.isNotEmpty()) {
            for ((key, value) in customer.extraFields)
                put(key, value)
        }
    }

    /**
     * The result goes out through postValue, so this may run in any coroutine context; LiveData
     * may coalesce values posted in quick succession and deliver only the latest.
     */
    suspend fun addCustomer(customer: CustomerModel,liveData: MutableLiveData<ResResult<AddCustomerResponseItem>>) {
        apiResponse {
            val req = Config.defaultParams.apply {
                put("data",mapToJson(customer,this))
            }
            service.addCustomer(req)
        }
            .flowOn(Dispatchers.IO)
            .collect { liveData.postValue(it) }
    }

    /**
     * flowOn affects only apiResponse upstream, so emit still runs in the outer flow's context, as
     * the flow builder requires.
     */
    fun deleteCustomer(): Flow<ResResult<ClassicResponseItem>> = flow {
        apiResponse {
            service.deleteCustomer(Config.defaultParams)
        }
            .flowOn(Dispatchers.IO)
            .collect { emit(it) }
    }

    /**
     * Suspends until the request flow finishes; delivery to liveData is left to
     * LiveDataFlowCollector.
     */
    suspend fun getCustomer(liveData: MutableLiveData<Result<GetCustomerInformationResponse>>) {
        apiResponse {
            val req = Config.defaultParams
            // Platform endpoint first; the standard one is used when it is unavailable or yields nothing
            (req.platformControl()?.let { service.getCustomerInformationPlatform(req) }
                ?: service.getCustomerInformation(req))
        }
            .flowOn(Dispatchers.IO)
            .collect(LiveDataFlowCollector(liveData))
    }

    /**
     * A new CustomerFieldsResponse is created for each call and handed to the collector together
     * with liveData.
     */
    suspend fun getFields(type: String, liveData: MutableLiveData<CustomerFieldsResponse>) {
        val response = CustomerFieldsResponse()
        apiResponse {
            service.getCustomerFields(type, Config.defaultParams)
        }
            .flowOn(Dispatchers.IO)
            .collect(CustomerFieldsCollector<Unit>(response, liveData))
    }

    /**
     * Cold flow: the representative request is sent once for each collection of the returned flow.
     */
    fun getRepresentative(): Flow<ResResult<GetRepresentativeResponse>> = flow {
        apiResponse {
            service.getRepresentative(Config.defaultParams)
        }
            .flowOn(Dispatchers.IO)
            .collect { emit(it) }
    }

    /**
     * Builds the same payload as addCustomer but calls the update endpoint, and posts every
     * emitted value to liveData.
     */
    suspend fun updateCustomer(customer: CustomerModel,liveData: MutableLiveData<ResResult<GetCustomerInformationResponse>>) {
        apiResponse {
            val req = Config.defaultParams.apply {
                put("data",mapToJson(customer,this))
            }
            service.updateCustomerInformation(req)
        }
            .flowOn(Dispatchers.IO)
            .collect(object : FlowCollector<ResResult<GetCustomerInformationResponse>>{
                override suspend fun emit(value: ResResult<GetCustomerInformationResponse>) {
                    liveData.postValue(value)
                }
            })
    }

}
