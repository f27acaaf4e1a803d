/*
 * Loads a site setting by key or an HTML content entry by id through GetSiteSettingByKeyRepository
 * and exposes the results to the UI as LiveData. The public wrapper methods launch the private
 * suspend loaders in viewModelScope. Each loader sets loading, runs the repository call through
 * safeApiCall, clears loading, then posts a success to its LiveData. A failure goes instead to
 * requestErrorManager, with a retry callback that repeats the same call with the same argument.
 */
package com.velvania.shopper.app_modules.kvkk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvania.model.response.ContentHtmlResponse
import com.velvania.model.response.GetSiteSettingByKeyResponse
import com.velvania.shopper.api.model.RequestErrorModel
import com.velvania.shopper.app_modules.common.GetSiteSettingByKeyRepository
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseViewModel
import com.velvania.shopper.util.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@HiltViewModel
class VelvaniaSettingViewModel @Inject constructor(
    private val settingRepository: GetSiteSettingByKeyRepository,
) : BaseViewModel() {

    /**
     * Holds the whole ResResult, but this code posts only Success values here, so observers never
     * receive an Error through it.
     */
    private val _settingResponse = MutableLiveData<ResResult<GetSiteSettingByKeyResponse>>()

    /**
     * Loading is cleared on either outcome. On failure contentResponse is left untouched and keeps
     * its last value.
     */
    private suspend fun getContentById(contentId: String) {
        loading.postValue(true)
        Logger.d("getContentById")
        val rq = safeApiCall() {
            settingRepository.getContentById(contentId,)
        }
        if (rq is ResResult.Success) {
            loading.postValue(false)
            _contentResponse.postValue(rq.result)
        }
        if (rq is ResResult.Error) {
            loading.postValue(false)

            // Retry relaunches the same request in the scope handed over by the error handler
            requestErrorManager.value =
                RequestErrorModel(
                    rq.message ?: "",
                    "getContentById",
                    { scope: CoroutineScope -> scope.launch { getContentById(contentId) } }
                )
        }
    }

    private suspend fun getSettingByKey(key: String) {
        loading.postValue(true)
        Logger.d("getSettingByKey")
        val rq = safeApiCall() {
            settingRepository.getSettingByKey(key = key)
        }
        if (rq is ResResult.Success) {
            loading.postValue(false)
            _settingResponse.postValue(rq)
        }
        if (rq is ResResult.Error) {
            loading.postValue(false)

            // Retry relaunches the same request in the scope handed over by the error handler
            requestErrorManager.value =
                RequestErrorModel(
                    rq.message ?: "",
                    "getSettingByKey",
                    { scope: CoroutineScope -> scope.launch { getSettingByKey(key) } }
                )
        }
    }

    /**
     * The private suspend loader needs a coroutine, which viewModelScope supplies and cancels when
     * the ViewModel is cleared.
     */
    fun getContentByIdWrapper(contentId: String) {
        viewModelScope.launch {
            getContentById(contentId)
        }
    }


    /**
     * Receives the unwrapped result, unlike settingResponse, which keeps the ResResult wrapper.
     */
    private val _contentResponse = MutableLiveData<ContentHtmlResponse>()
    val contentResponse: LiveData<ContentHtmlResponse>
        get() = _contentResponse

    fun getSettingByKeyWrapper(key: String) {
        viewModelScope.launch {
            getSettingByKey(key)
        }
    }

    val settingResponse: LiveData<ResResult<GetSiteSettingByKeyResponse>>
        get() = _settingResponse
}
