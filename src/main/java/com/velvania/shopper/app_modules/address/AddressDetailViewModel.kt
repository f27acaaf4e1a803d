/*
 * Backs the address add/edit form. The page type and addressData are set first; then the field
 * settings and region lists load into LiveData that the form observes. getFieldHint and
 * isFieldActive read the field settings cached in addressFields, so they give null and false until
 * getAddressFields succeeds. Each region lookup is keyed by the level above it (country, state,
 * city, town) and defaults to the codes already in addressData. Save, delete and the list reload
 * go through safeApiCall and post a ResResult, with the shared loading flag set around save and
 * delete.
 */
package com.velvania.shopper.app_modules.address

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvania.model.data.AddressFieldModel
import com.velvania.model.data.AddressModel
import com.velvania.model.enum_.AddressDetailPageType
import com.velvania.model.enum_.AddressFieldType
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.GetAddressFieldsResponse
import com.velvania.model.response.GetAddressesResponse
import com.velvania.model.response.GetCitiesResponse
import com.velvania.model.response.GetCountriesResponse
import com.velvania.model.response.GetDistrictsResponse
import com.velvania.model.response.GetStatesResponse
import com.velvania.model.response.GetTaxResponse
import com.velvania.model.response.GetTownsResponse
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.api.model.RequestErrorModel
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The address form: the address being added or edited, the form's field settings (which fields
 * show, their titles), the region lists its pickers offer, tax offices, and saving and deleting.
 */
@HiltViewModel
class AddressDetailViewModel @Inject constructor(private val repository: AddressRepository) : BaseViewModel() {

    var addressData: AddressModel = AddressModel()
    var detailPageType: AddressDetailPageType = AddressDetailPageType.Add
    var addressFields: List<AddressFieldModel?>? = null

    val addressFieldsResponse = MutableLiveData<GetAddressFieldsResponse>()
    val getCountriesResponse = MutableLiveData<GetCountriesResponse>()
    val getStatesResponse = MutableLiveData<GetStatesResponse>()
    val getCitiesResponse = MutableLiveData<GetCitiesResponse>()
    val getTownsResponse = MutableLiveData<GetTownsResponse>()
    val getDistrictsResponse = MutableLiveData<GetDistrictsResponse>()
    val getTaxResponse = MutableLiveData<GetTaxResponse>()
    val customerAddressesResponse = MutableLiveData<ResResult<GetAddressesResponse>>()
    val isAddressTypeCompany = MutableLiveData<Boolean?>()
    val setAddressResponse = MutableLiveData<ResResult<ClassicResponseItem>>()
    val deleteAddressResponse = MutableLiveData<ResResult<ClassicResponseItem>>()

    /** The names the form's observers also use for the same answers. */
    val getAddressFieldsResponse get() = addressFieldsResponse
    val countriesResponse get() = getCountriesResponse
    val statesResponse get() = getStatesResponse
    val citiesResponse get() = getCitiesResponse

    /** "add" or "edit" (AddressDetailPageType.pageName); anything else opens the Add page. */
    fun setPageType(type: String) {
        // The match on pageName is exact and case-sensitive, so any value that is not a known
        // pageName opens Add.
        detailPageType = AddressDetailPageType.values().firstOrNull { it.pageName == type } ?: AddressDetailPageType.Add
    }

    /** The delete button is offered only for an address that exists (the Edit page). */
    fun deleteAddressButtonVisibility(): Int =
        if (detailPageType == AddressDetailPageType.Edit) View.VISIBLE else View.GONE

    fun getAddressFields() {
        viewModelScope.launch {
            loading.postValue(true)
            // Loading is cleared before the result is checked, so it turns off on both success and
            // error.
            val response = safeApiCall { repository.getAddressFieldSettings() }
            loading.postValue(false)
            if (response is ResResult.Success) {
                // The settings are cached before posting, so getFieldHint and isFieldActive
                // already see them when observers react.
                addressFields = response.result.data
                addressFieldsResponse.postValue(response.result)
            }
            if (response is ResResult.Error) {
                // The error carries a retry lambda that relaunches this same load in the scope it
                // is given. A null message becomes an empty string.
                requestErrorManager.postValue(RequestErrorModel(response.message ?: "", "getAddressFields") { scope: CoroutineScope ->
                    scope.launch { getAddressFields() }
                })
            }
        }
    }

    /**
     * Returns the first setting whose fieldName equals the type's addressFieldName. Null entries
     * are skipped, and a list that is not loaded yet gives null.
     */
    private fun field(type: AddressFieldType) = addressFields?.firstOrNull { it?.fieldName == type.addressFieldName }

    /** The field's title as the shop set it, null when the shop sent no settings for it. */
    fun getFieldHint(type: AddressFieldType): String? = field(type)?.currentTitle

    /** Whether the shop shows the field in the app. */
    fun isFieldActive(type: AddressFieldType): Boolean = field(type)?.showMobile == "1"

    fun getCountries() {
        // The repository posts into the given LiveData itself. No loading flag is set and no error
        // is handled here.
        viewModelScope.launch { repository.getCountries(getCountriesResponse) }
    }

    fun getStatesByCountry(countryCode: String) {
        viewModelScope.launch { repository.getStatesByCountry(countryCode, getStatesResponse) }
    }

    /**
     * A null country code is passed on as an empty code.
     */
    fun getStates() = getStatesByCountry(addressData.countryCode ?: "")

    /** Cities of a state, or of a country without states; by default of the address's own. */
    fun getCities(countryOrStateCode: String = addressData.provinceCode.takeUnless { it.isNullOrBlank() } ?: addressData.countryCode ?: "") {
        // The default prefers a non-blank province code. For example, provinceCode "" with
        // countryCode X queries by X; with both null the code is empty.
        viewModelScope.launch { repository.getCities(countryOrStateCode, getCitiesResponse) }
    }

    /**
     * Default arguments are read from addressData at each call, so a call made after a picker
     * updates addressData queries by the new code.
     */
    fun getTowns(cityCode: String = addressData.cityCode ?: "") {
        viewModelScope.launch { repository.getTowns(cityCode, getTownsResponse) }
    }

    fun getDistricts(townCode: String = addressData.townCode ?: "") {
        viewModelScope.launch { repository.getDistricts(townCode, getDistrictsResponse) }
    }

    fun getCustomerGetTax() {
        viewModelScope.launch { repository.getCustomerGetTax(getTaxResponse) }
    }

    /** Saves the form as the logged-in customer's address (a new one on the Add page). */
    fun setAddress() {
        viewModelScope.launch {
            // The customer id is set just before saving, so the address is always saved under the
            // current CustomerValues.customerId.
            addressData.customerId = CustomerValues.customerId
            loading.postValue(true)
            val response = safeApiCall { repository.setAddress(addressData) }
            loading.postValue(false)
            // The whole ResResult is posted, success or error, for the form to decide what to
            // show.
            setAddressResponse.postValue(response)
        }
    }

    fun deleteAddress() {
        viewModelScope.launch {
            loading.postValue(true)
            // Deletes by addressData.id. A null id is passed as an empty string.
            val response = safeApiCall { repository.deleteAddress(addressData.id ?: "") }
            loading.postValue(false)
            deleteAddressResponse.postValue(response)
        }
    }

    /** Loads the customer's addresses again (after a save or delete). */
    fun getCustomerAddresses() {
        viewModelScope.launch {
            // Unlike save and delete, this does not touch the loading flag. The result is posted
            // whatever its outcome.
            customerAddressesResponse.postValue(safeApiCall { repository.getAddresses() })
        }
    }
}
