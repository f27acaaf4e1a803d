/*
 * Backs a customer information screen: it loads, adds, updates and deletes a customer through
 * CustomerRepository, and loads countries, cities and towns through AddressRepository. Most
 * methods launch in viewModelScope and pass the repository the LiveData the screen observes. Field
 * settings and the representative are fetched separately and joined in init into one shared flow,
 * so both fetchFieldSettings and getRepresentative must run before that flow emits. deleteCustomer
 * instead wraps its call in safeApiCall and sets the inherited loading flag itself.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import com.velvania.model.Result
import com.velvania.model.data.CityModel
import com.velvania.model.data.CountryModel
import com.velvania.model.data.GetRepresentativeResponse
import com.velvania.model.data.TownModel
import com.velvania.model.enum_.CustomerInformationScreenType
import com.velvania.model.response.AddCustomerResponseItem
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.GetCitiesResponse
import com.velvania.model.response.GetCountriesResponse
import com.velvania.model.response.GetTownsResponse
import com.velvania.shopper.app_modules.address.AddressRepository
import com.velvania.shopper.model.data.CustomerFieldModel
import com.velvania.shopper.model.data.CustomerModel
import com.velvania.shopper.model.response.CustomerFieldsResponse
import com.velvania.shopper.model.response.GetCustomerInformationResponse
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@HiltViewModel
class CustomerInformationManagementViewModel @Inject constructor(
    val repository: CustomerRepository,
    val addressRepository: AddressRepository,
) : BaseViewModel() {

    var isKvkkRequeired = false
    var willBeAddedRequiredFields = false
    /**
     * fetchFieldSettings reads apiKey from this value, so it must be set before that call.
     */
    var screenType = CustomerInformationScreenType.Update
    val fieldSettingsResponse = MutableLiveData<CustomerFieldsResponse>()
    val customerInformationResponse = MutableLiveData<Result<GetCustomerInformationResponse>>()
    val updateCustomerInformationResponse = MutableLiveData<ResResult<GetCustomerInformationResponse>>()
    val addCustomerResponse = MutableLiveData<ResResult<AddCustomerResponseItem>>()
    val deleteCustomerResponse = MutableLiveData<ResResult<ClassicResponseItem>>()
    var customer = CustomerModel()
    var countries: List<CountryModel> = arrayListOf()
    var cities: List<CityModel> = arrayListOf()
    var towns: List<TownModel> = arrayListOf()
    var fieldList: List<CustomerFieldModel> = listOf()
    val setRepresentative = MutableLiveData<GetRepresentativeResponse>()
    /**
     * Created with the default zero replay, so a pair emitted while nothing collects
     * mergeFieldSettingsAndRepresentative is lost rather than held for a later collector.
     */
    private val _mergeFieldSettingsAndRepresentative = MutableSharedFlow<Pair<CustomerFieldsResponse, GetRepresentativeResponse>>()
    val mergeFieldSettingsAndRepresentative: SharedFlow<Pair<CustomerFieldsResponse, GetRepresentativeResponse>> = _mergeFieldSettingsAndRepresentative.asSharedFlow()

    init {
        // Emits field settings and representative together once both have a value
        viewModelScope.launch {
            // combine emits nothing until each LiveData has produced a value, then emits again on
            // every later change to either, pairing the latest of both.
            fieldSettingsResponse.asFlow().combine(
                setRepresentative.asFlow(),
            ) { fields, representative ->
                return@combine Pair(fields, representative)
            }.collect {
                // emit runs inside the collect of the combined flow, so delivery to subscribers
                // happens in order, one pair at a time.
                _mergeFieldSettingsAndRepresentative.emit(it)
            }
        }
    }

    /**
     * Each LiveData is created on first access of value, and every later fetch reuses that same
     * instance, so observers stay attached across repeated fetches.
     */
    val fetchCountriesResponse: Lazy<MutableLiveData<GetCountriesResponse>> = lazy { MutableLiveData<GetCountriesResponse>() }
    val fetchCitiesResponse: Lazy<MutableLiveData<GetCitiesResponse>> = lazy { MutableLiveData<GetCitiesResponse>() }
    val fetchTownResponse: Lazy<MutableLiveData<GetTownsResponse>> = lazy { MutableLiveData<GetTownsResponse>() }

    fun fetchCountries() = viewModelScope.launch {
        addressRepository.getCountries(fetchCountriesResponse.value)
    }

    /**
     * countryCode goes to the repository unchanged, and its results land in the same LiveData as
     * any earlier city fetch.
     */
    fun fetchCities(countryCode: String) {
        viewModelScope.launch {
            addressRepository.getCities(countryCode, fetchCitiesResponse.value)
        }
    }

    fun fetchTowns(cityCode: String) {
        viewModelScope.launch {
            addressRepository.getTowns(cityCode, fetchTownResponse.value)
        }
    }

    fun fetchCustomerInformation() = viewModelScope.launch {
        repository.getCustomer(customerInformationResponse)
    }

    fun fetchFieldSettings() = viewModelScope.launch {
        repository.getFields(screenType.apiKey, fieldSettingsResponse)
    }

    /**
     * The repository returns a flow, and each emitted result is handled as it arrives rather than
     * through a passed-in LiveData.
     */
    fun getRepresentative() = viewModelScope.launch {
        repository.getRepresentative().collect {
            when (it) {
                is ResResult.Success -> {
                    loading.postValue(false)
                    setRepresentative.postValue(it.result)
                }
                is ResResult.Error -> {
                    loading.postValue(false)
                    // On error an empty representative list is still posted, so the combine in
                    // init gets its second value and the merged pair is emitted.
                    setRepresentative.postValue(GetRepresentativeResponse(ArrayList()))
                }
            }
        }
    }

    fun addCustomer(customerData: CustomerModel) = viewModelScope.launch {
        repository.addCustomer(customerData, addCustomerResponse)
    }

    fun updateCustomerInformation(customerData: CustomerModel) = viewModelScope.launch {
        repository.updateCustomer(customerData, updateCustomerInformationResponse)
    }

    fun deleteCustomer() = viewModelScope.launch {
        // value is set directly because viewModelScope runs on the main dispatcher, so the flag
        // changes at once rather than being posted.
        loading.value = true

        val result = safeApiCall {
            repository.deleteCustomer()
        }

        // loading is cleared after safeApiCall returns, whatever the outcome, before the result is
        // published.
        loading.value = false

        deleteCustomerResponse.postValue(result)
    }
}
