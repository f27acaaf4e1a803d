/*
 * Each method launches a coroutine in viewModelScope, wraps the call in BaseViewModel's
 * safeApiCall and branches on the ResResult; an error is only logged, and callers get just the
 * Job, which is cancelled when the view model is cleared.
 */
package com.velvania.shopper.main

import androidx.lifecycle.viewModelScope
import com.velvania.shopper.InitConstants
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseViewModel
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Share
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The main screen's own calls: the site settings it keeps at start ("EksiStok": selling below zero
 * stock, kept in InitConstants.stockBelowZero; the theme setting kept under its key) and the device
 * registration after a login.
 */
@HiltViewModel
class MainVM @Inject constructor(
    private val sendHeapRegisterDeviceUseCase: SendHeapRegisterDeviceUseCaseImpl,
    private val mainRepository: MainRepository
) : BaseViewModel() {

    /**
     * Only the exact string "1" sets the flag true: "0", "true" or a null data field all set it
     * false.
     */
    fun getSettingByKey(key: String) = viewModelScope.launch {
        when (val result = safeApiCall { mainRepository.getSiteSettings(key) }) {
            is ResResult.Success -> InitConstants.stockBelowZero = result.result.data?.value == "1"
            is ResResult.Error -> Logger.e("getSettingByKey $key: ${result.message}")
        }
    }

    /**
     * Stores the raw value under the key it asked for, so a Share lookup with the same key finds
     * it; a null value is passed on as is.
     */
    fun getSettingByKeyV5(key: String) = viewModelScope.launch {
        when (val result = safeApiCall { mainRepository.getSiteSettings(key) }) {
            is ResResult.Success -> Share.put(key, result.result.data?.value)
            is ResResult.Error -> Logger.e("getSettingByKeyV5 $key: ${result.message}")
        }
    }

    /**
     * Either outcome is only logged, so callers cannot tell whether the device was registered.
     */
    fun registerDevice() = viewModelScope.launch {
        when (val result = safeApiCall { sendHeapRegisterDeviceUseCase() }) {
            is ResResult.Success -> Logger.i("cihaz kaydedildi")
            is ResResult.Error -> Logger.e("registerDevice: ${result.message}")
        }
    }
}
