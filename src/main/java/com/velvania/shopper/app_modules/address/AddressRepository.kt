/*
 * Wraps address-related network calls by handing each request lambda to
 * baseRepository.apiResponse, which yields a Flow of ResResult whose upstream is moved to
 * Dispatchers.IO with flowOn. Some methods build cold flows that re-emit each ResResult unchanged,
 * so the request runs only when the caller collects, and again on each new collection. The lookup
 * methods suspend, collect the flow themselves and post each outcome into the caller's
 * MutableLiveData. Request inputs are read when the call runs, from the default params in Config
 * or from the language and country code in CustomerValues. Order creation and deletion go through
 * call objects that are given this repository.
 */
package com.velvania.shopper.app_modules.address

import androidx.lifecycle.MutableLiveData
import com.velvania.model.data.AddressModel
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.GetAddressFieldsResponse
import com.velvania.model.response.GetAddressesResponse
import com.velvania.model.response.GetCitiesResponse
import com.velvania.model.response.GetCountriesResponse
import com.velvania.model.response.GetDistrictsResponse
import com.velvania.model.response.GetStatesResponse
import com.velvania.model.response.GetTaxResponse
import com.velvania.model.response.GetTownsResponse
import com.velvania.model.response.InvoiceOrDeliveryItem
import com.velvania.shopper.Config
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.refactoring.PlatformService
import com.velvania.shopper.refactoring.Service
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseRepository
import com.velvania.shopper.app_modules.product_gallery.apiResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Wraps the address, location lookup, tax and order calls. The lookup methods report into LiveData
 * supplied by the caller, a failure as a placeholder response whose status is "error" (or whose
 * responseRemark holds the message). The other methods return the ResResult flow for the caller
 * to handle.
 */
class AddressRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    val platformService: PlatformService,
    private val service: Service
) {

    //region Get Address Field Settings
    fun getAddressFieldSettings(): Flow<ResResult<GetAddressFieldsResponse>> = flow {
        // flowOn sits on the inner flow, so only the request runs on IO while emit stays in the
        // outer collector's context; the flow builder needs this, since emitting from another
        // context throws IllegalStateException.
        baseRepository.apiResponse {
            platformService.getAddressFieldNames(Config.getDefaultParams())
        }
            .flowOn(Dispatchers.IO)
            .collect { emit(it) }
    }
    //endregion

    //region Get Addresses
    fun getAddresses(): Flow<ResResult<GetAddressesResponse>> = flow {
        // Same shape as the field settings call, but the request goes through service instead of
        // platformService, with the same default params.
        baseRepository.apiResponse {
            service.getAddresses(Config.getDefaultParams())
        }
            .flowOn(Dispatchers.IO)
            .collect { emit(it) }
    }
    //endregion

    //region Get Countries
    suspend fun getCountries(liveData: MutableLiveData<GetCountriesResponse>) {
        // Suspends until the apiResponse flow completes; collect runs in the caller's coroutine
        // context, so postValue is used because it works from any thread. If several values are
        // posted before the main thread runs, observers get only the last one.
        baseRepository.apiResponse {
            // The language is read from CustomerValues when the request lambda runs, not when the
            // repository is built.
            service.getCountriesNewPlatform(CustomerValues.appLanguage)
        }
            .flowOn(Dispatchers.IO)
            .collect(object : FlowCollector<ResResult<GetCountriesResponse>> {
                override suspend fun emit(resResult: ResResult<GetCountriesResponse>) {
                    when (resResult) {
                        is ResResult.Error -> {
                            // The placeholder drops the error message, so observers can tell a
                            // failure only by status being "error".
                            liveData.postValue(GetCountriesResponse(status = "error"))
                        }
                        is ResResult.Success -> {
                            resResult.result.let {
                                liveData.postValue(
                                    it
                                )
                            }
                        }
                    }
                }
            })
    }
    //endregion

    //region Get States By Country
    suspend fun getStatesByCountry(
        countryCode: String,
        liveData: MutableLiveData<GetStatesResponse>
    ) {
        // For example, a countryCode of "" or "  " requests the states of
        // CustomerValues.countryGeoCode, while "TR" is sent unchanged.
        baseRepository.apiResponse {
            // A blank code falls back to the customer's country
            service.getStatesByCountry(countryCode.ifBlank { CustomerValues.countryGeoCode })
        }
            .flowOn(Dispatchers.IO)
            .collect(object : FlowCollector<ResResult<GetStatesResponse>> {
                override suspend fun emit(resResult: ResResult<GetStatesResponse>) {
                    when (resResult) {
                        is ResResult.Error -> {
                            // Unlike countries, a failure here keeps the message in responseRemark
                            // and leaves status at its constructor default, so observers of this
                            // LiveData must check responseRemark.
                            liveData.postValue(
                                GetStatesResponse(responseRemark = resResult.message)
                            )
                        }
                        is ResResult.Success -> {
                            resResult.result.let {
                                liveData.postValue(it)
                            }
                        }
                    }
                }
            })
    }
    //endregion

    //region Get Cities
    suspend fun getCities(
        countryOrStateCode: String,
        liveData: MutableLiveData<GetCitiesResponse>
    ) {
        // The same argument is sent whether it holds a country code or a state code.
        baseRepository.apiResponse {
            // A blank code falls back to the customer's country
            service.getCityNew(countryOrStateCode.ifBlank { CustomerValues.countryGeoCode })
        }
            .flowOn(Dispatchers.IO)
            .collect(object : FlowCollector<ResResult<GetCitiesResponse>> {
                override suspend fun emit(resResult: ResResult<GetCitiesResponse>) {
                    when (resResult) {
                        is ResResult.Error -> {
                            // A failure posts status "error" and loses the message, matching the
                            // country and town lookups.
                            liveData.postValue(GetCitiesResponse(status = "error"))
                        }
                        is ResResult.Success -> {
                            resResult.result.let {
                                liveData.postValue(it)
                            }
                        }
                    }
                }
            })
    }
    //endregion

    //region Get Towns
    suspend fun getTowns(cityCode: String, liveData: MutableLiveData<GetTownsResponse>) {
        baseRepository.apiResponse {
            // cityCode is passed unchanged, with no blank fallback, so a blank code reaches the
            // service as is.
            service.getTownNew(cityCode)
        }
            .flowOn(Dispatchers.IO)
            .collect(object : FlowCollector<ResResult<GetTownsResponse>> {
                override suspend fun emit(resResult: ResResult<GetTownsResponse>) {
                    when (resResult) {
                        is ResResult.Error -> {
                            liveData.postValue(GetTownsResponse(status = "error"))
                        }
                        is ResResult.Success -> {
                            resResult.result.let {
                                liveData.postValue(
                                    it
                                )
                            }
                        }
                    }
                }
            })
    }
    //endregion

    //region Get Districts
    suspend fun getDistricts(townCode: String, liveData: MutableLiveData<GetDistrictsResponse>) {
        baseRepository.apiResponse {
            // townCode is likewise sent unchanged, with no fallback to the customer's country.
            service.getDistrict(townCode)
        }
            .flowOn(Dispatchers.IO)
            .collect(object : FlowCollector<ResResult<GetDistrictsResponse>> {
                override suspend fun emit(resResult: ResResult<GetDistrictsResponse>) {
                    when (resResult) {
                        is ResResult.Error -> {
                            liveData.postValue(
                                GetDistrictsResponse(status = "error")
                            )
                        }
                        is ResResult.Success -> {
                            resResult.result.let {
                                liveData.postValue(it)
                            }
                        }
                    }
                }
            })
    }
    //endregion

    //region Get Customer Tax
    suspend fun getCustomerGetTax(liveData: MutableLiveData<GetTaxResponse>) {
        baseRepository.apiResponse {
            // Tax is requested with only the default params, so the result depends on whatever
            // Config supplies at call time.
            val params: HashMap<String, Any> = Config.getDefaultParams()
            service.getCustomerGetTax(params)
        }
            .flowOn(Dispatchers.IO)
            .collect(object : FlowCollector<ResResult<GetTaxResponse>> {
                override suspend fun emit(resResult: ResResult<GetTaxResponse>) {
                    when (resResult) {
                        is ResResult.Error -> {
                            // As with states, the error message is kept in responseRemark rather
                            // than flagged through status.
                            liveData.postValue(
                                GetTaxResponse(responseRemark = resResult.message)
                            )
                        }
                        is ResResult.Success -> {
                            resResult.result.let {
                                liveData.postValue(it)
                            }
                        }
                    }
                }
            })
    }
    //endregion

    //region Set Address
    fun setAddress(data: AddressModel): Flow<ResResult<ClassicResponseItem>> = flow {
        baseRepository.apiResponse {
            // The AddressModel is sent as given, and the ResResult is passed to the caller without
            // mapping.
            service.setCreateAddress(data)
        }
            .flowOn(Dispatchers.IO)
            .collect { emit(it) }
    }
    //endregion

    //region Set Create Orders
    fun setCreateOrders(
        selectedInvoiceID: String,
        selectedDeliveryID: String
    ): Flow<ResResult<InvoiceOrDeliveryItem>> = flow {
        baseRepository.apiResponse {
            // The qualified this passes the repository rather than the flow collector in scope.
            // The delivery ID is passed before the invoice ID, the reverse of this method's
            // parameters, and the call object is run through its invoke operator.
            AddressSetOrdersCall(selectedDeliveryID, selectedInvoiceID, this@AddressRepository)()
        }
            .flowOn(Dispatchers.IO)
            .collect { emit(it) }
    }
    //endregion

    //region Delete Address
    fun deleteAddress(addressId: String): Flow<ResResult<ClassicResponseItem>> = flow {
        baseRepository.apiResponse {
            // DeleteAddressCall gets the repository and the address ID, and whatever call()
            // returns is what apiResponse wraps into a ResResult.
            DeleteAddressCall(this@AddressRepository, addressId).call()
        }
            .flowOn(Dispatchers.IO)
            .collect { emit(it) }
    }
    //endregion
}
