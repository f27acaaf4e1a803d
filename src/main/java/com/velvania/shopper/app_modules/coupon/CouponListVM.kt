/*
 * Keeps the coupon list screen's state in a StateFlow and sends one-off effects through a Channel.
 * When the screen first collects state, the list loads through couponUseCase. Each load sets
 * isLoading and clears any old error, then applies either the coupons or an error string resource.
 * onEvent turns a copy tap into an effect and a Retry into a fresh load.
 */
package com.velvania.shopper.app_modules.coupon

import androidx.lifecycle.viewModelScope
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.coupon.CouponContract.CouponListEffect
import com.velvania.shopper.app_modules.coupon.CouponContract.CouponListEvent
import com.velvania.shopper.app_modules.coupon.CouponContract.CouponListState
import com.velvania.shopper.domain.use_case.CouponUseCase
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseViewModel
import com.velvania.shopper.util.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The coupon list screen's state: the customer's coupons, loaded when the state is first collected and again on
 * Retry; a failed load sets the error the screen's dialog shows. Copying a code is an effect for the screen.
 */
@HiltViewModel
class CouponListVM @Inject constructor(
    private val couponUseCase: CouponUseCase
) : BaseViewModel() {

    private val _state = MutableStateFlow(CouponListState())
    /**
     * With SharingStarted.Lazily, sharing starts at the first collector and never stops, so
     * onStart and the initial load run only once for each view model.
     */
    val state = _state
        .onStart { getCouponList() }
        .stateIn(viewModelScope, SharingStarted.Lazily, _state.value)

    /**
     * This is a rendezvous channel, so send waits until the screen collects; receiveAsFlow
     * delivers each effect to only one collector.
     */
    private val _effect = Channel<CouponListEffect>()
    val effect = _effect.receiveAsFlow()

    private fun getCouponList() = viewModelScope.launch {
        // The old error is cleared first, so a dialog from an earlier failure does not show again
        // during a retry.
        _state.update { it.copy(isLoading = true, errorMessage = null) }
        safeApiCall { couponUseCase() }.also {
            // Only Success and Error are handled; any other result leaves isLoading true.
            if (it is ResResult.Success) {
                _state.update { state -> state.copy(isLoading = false, couponUIData = it.result) }
            }
            if (it is ResResult.Error) {
                // errorMessage holds a string resource id, not text, and the screen resolves it.
                _state.update { state -> state.copy(isLoading = false, errorMessage = R.string.something_went_wrong_try_again) }
                Logger.e(it.message)
            }
        }
    }

    fun onEvent(event: CouponListEvent) = viewModelScope.launch {
        // Each event runs in its own coroutine; a Retry starts a new load without cancelling one
        // already running.
        when (event) {
            is CouponListEvent.CouponCopy -> _effect.send(CouponListEffect.CouponCopy(event.coupon))
            CouponListEvent.Retry -> getCouponList()
        }
    }
}
