/*
 * Drives a cascading delivery-area picker in which cities are loaded by country, towns by city and
 * districts by town. Each lookup raises the loading flag and launches the address repository call
 * on the view model scope, handing it the LiveData to publish into. The code LiveData and name
 * fields hold the current choice for the screen. Submitting goes through setLocationWrapper into
 * the suspend setLocation, which posts its outcome to setLocationResponse and, on error, registers
 * a retry with the request error manager.
 */
package com.velvania.shopper.app_modules.location_based_shipping

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvania.model.response.GetCitiesResponse
import com.velvania.model.response.GetDistrictsResponse
import com.velvania.model.response.GetTownsResponse
import com.velvania.model.response.SetLocationResponse
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.api.model.RequestErrorModel
import com.velvania.shopper.app_modules.address.AddressRepository
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@HiltViewModel
class SelectDeliveryAddressAreaViewModel @Inject constructor(
    private val repository: AddressRepository,
    private val locationRepository: LocationBasedShippingRepository
) : BaseViewModel() {
    /**
     * Codes are observable so the screen can react to a pick, while the matching names are plain
     * strings that start empty.
     */
    val countryCode = MutableLiveData<String>()
    val cityCode = MutableLiveData<String>()
    var cityName = ""
    val townCode = MutableLiveData<String>()
    var townName = ""
    val districtCode = MutableLiveData<String>()
    var districtName = ""

    val getCitiesResponse = MutableLiveData<GetCitiesResponse>()
    val getDistrictsResponse = MutableLiveData<GetDistrictsResponse>()
    val getTownsResponse = MutableLiveData<GetTownsResponse>()
    val setLocationResponse = MutableLiveData<ResResult<SetLocationResponse>>()

    /**
     * Only raises loading here; the repository receives getCitiesResponse and fills it itself.
     */
    fun getCities(countryCode: String) {
        loading.postValue(true)
        viewModelScope.launch { repository.getCities(countryCode, getCitiesResponse) }
    }

    fun getTowns(cityCode: String) {
        loading.postValue(true)
        viewModelScope.launch { repository.getTowns(cityCode, getTownsResponse) }
    }

    fun getDistricts(townCode: String) {
        loading.postValue(true)
        viewModelScope.launch { repository.getDistricts(townCode, getDistrictsResponse) }
    }

    fun setLocationWrapper(
        countryCode: String = CustomerValues.countryGeoCode,
        cityCode: String,
        townCode: String,
        districtCode: String? = null
    ) {
        // Lets non-suspending callers start setLocation, passing along the defaults already
        // resolved here.
        viewModelScope.launch { setLocation(countryCode, cityCode, townCode, districtCode) }
    }

    private suspend fun setLocation(
        countryCode: String = CustomerValues.countryGeoCode,
        cityCode: String,
        townCode: String,
        districtCode: String? = null
    ) {
        loading.postValue(true)
        val response =
            safeApiCall {
                locationRepository.setLocation(
                    countryCode,
                    cityCode,
                    townCode,
                    districtCode
                )
            }

        if (response is ResResult.Success) {
            loading.postValue(false)
            setLocationResponse.postValue(response)
        }

        if (response is ResResult.Error) {
            loading.postValue(false)
            // Observers still receive a result, with an empty response, on failure
            setLocationResponse.postValue(ResResult.Success(SetLocationResponse()))

            // Captures the same four arguments, so a retry repeats the identical request in
            // whichever scope it is given.
            val retryMethod: (CoroutineScope) -> Unit = { scope ->
                scope.launch {
                    setLocation(countryCode, cityCode, townCode, districtCode)
                }
            }
            // A null error message becomes an empty string, and "setLocation" names the call that
            // failed.
            requestErrorManager.value =
                RequestErrorModel(response.message ?: "", "setLocation", retryMethod)
        }
    }

}
