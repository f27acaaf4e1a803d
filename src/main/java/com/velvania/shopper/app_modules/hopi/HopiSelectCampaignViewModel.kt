/*
 * Runs two Hopi network calls, sign-in and campaign selection, for a campaign-selection screen and
 * publishes their outcome through LiveData. Each public wrapper launches a coroutine on
 * viewModelScope that calls a private suspend function. That function turns loading on, runs the
 * repository call through safeApiCall, turns loading off, and then posts either the result or a
 * retryable RequestErrorModel. The campaign lists and paracik fields are held here but not written
 * by either call.
 */
package com.velvania.shopper.app_modules.hopi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvania.model.data.HopiDataModel.Campaign
import com.velvania.model.response.ClassicResponseItem
import com.velvania.model.response.HopiSigninResponse
import com.velvania.shopper.api.model.RequestErrorModel
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseViewModel
import com.velvania.shopper.util.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@HiltViewModel
class HopiSelectCampaignViewModel @Inject constructor(
    private val repository: HopiRepository
) : BaseViewModel() {

    var totalParacik = 0.0

    val signinResponse = MutableLiveData<HopiSigninResponse>()
    val setCampaignResponse = MutableLiveData<ResResult<ClassicResponseItem>>()

    var cartCampaigns = arrayListOf<Campaign>()
    var otherCampaigns = arrayListOf<Campaign>()

    val equivalentParacik = MutableLiveData<Double>()
    val paracik = MutableLiveData<Double>()
    val remainingParacik = MutableLiveData<Double>()
    val selectedCampaign = MutableLiveData<Campaign>()

    init {
        // Seed the cart list with an empty default campaign
        Campaign(code = "", name = "", isOneCartCampaign = true).apply {
            // Adds a copy of the built campaign, so cartCampaigns starts with exactly one entry.
            cartCampaigns.add(this.copy())
        }
    }

    private suspend fun setCampaign(coin: Double, campaignCode: String) {
        Logger.d("kampanya coin : $coin code : $campaignCode")

        loading.value = true
        // safeApiCall wraps the repository call in a ResResult, and the when handles its Success
        // and Error cases.
        when (val result = safeApiCall { repository.setCampaign(coin, campaignCode) }) {
            is ResResult.Success -> {
                loading.value = false
                // Stores the whole ResResult, while signin posts only the unwrapped result.
                setCampaignResponse.value = result
            }
            is ResResult.Error -> {
                loading.value = false
                // A null message becomes an empty string. The retry lambda captures coin and
                // campaignCode and relaunches the same call in whatever scope the error handler
                // passes in.
                val newError = RequestErrorModel(result.message ?: "", "setCampaign") { scope: CoroutineScope ->
                    scope.launch { setCampaign(coin, campaignCode) }
                }
                requestErrorManager.value = newError
            }
        }
    }

    private suspend fun signin(bearerToken: String, hopiToken: String) {
        loading.value = true
        // The repository takes the Hopi token first and the bearer token second, the reverse of
        // this method's parameter order.
        when (val result = safeApiCall { repository.signin(hopiToken, bearerToken) }) {
            is ResResult.Success -> {
                loading.value = false
                signinResponse.value = result.result
            }
            is ResResult.Error -> {
                loading.value = false
                val newError = RequestErrorModel(result.message ?: "", "signin") { scope: CoroutineScope ->
                    scope.launch { signin(bearerToken, hopiToken) }
                }
                requestErrorManager.value = newError
            }
        }
    }

    fun setCampaignWrapper(coin: Double, campaignCode: String) {
        // Gives callers a non-suspend entry point; the coroutine is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch {
            setCampaign(coin, campaignCode)
        }
    }

    fun signinWrapper(bearerToken: String, hopiToken: String) {
        viewModelScope.launch {
            signin(bearerToken, hopiToken)
        }
    }


}
