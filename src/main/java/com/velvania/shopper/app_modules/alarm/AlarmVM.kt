/*
 * Drives an alarm list screen: it reads an AlarmType from the saved state, loads that type's
 * alarms through AlarmUseCase, and exposes the outcome as an AlarmState flow. The UI sends
 * AlarmEvents to onEvent, which deletes an alarm, requests navigation to a product, or retries the
 * load. One-shot effects such as toasts and navigation go through a channel, kept apart from the
 * state. After a successful delete the list is reloaded from the use case instead of being edited
 * locally.
 */
package com.velvania.shopper.app_modules.alarm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.alarm.AlarmContract.AlarmEffect
import com.velvania.shopper.app_modules.alarm.AlarmContract.AlarmEvent
import com.velvania.shopper.app_modules.alarm.AlarmContract.AlarmState
import com.velvania.shopper.domain.use_case.AlarmUseCase
import com.velvania.shopper.refactoring.core.ResResult
import com.velvania.shopper.refactoring.core.base.BaseViewModel
import com.velvania.shopper.util.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AlarmVM @Inject constructor(
    private val alarmUC: AlarmUseCase,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * May be null when no "alarmType" entry was saved; in that case no load or retry ever runs and
     * the state stays at its defaults.
     */
    private val alarmType = savedStateHandle.get<AlarmType>("alarmType")

    private val _state = MutableStateFlow(AlarmState())

    // The alarm list is loaded when the state is first collected
    val state = _state
        .onStart {
            alarmType?.let { getAlarmList(it) }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, _state.value)

    /**
     * A default Channel is a rendezvous channel, so each effect reaches one collector once and
     * send suspends until it is received.
     */
    private val _effect = Channel<AlarmEffect>()
    val effect = _effect.receiveAsFlow()

    private fun deleteAlarm(
        alarmId: String
    ) = viewModelScope.launch {
        safeApiCall(
            doTask = { alarmUC(alarmId) }
        ).also {
            if (it is ResResult.Success) {
                // Reloads with the same type so the deleted alarm disappears from the state.
                alarmType?.let { getAlarmList(it) }
            }

            if (it is ResResult.Error) {
                _state.update { state -> state.copy(isSuccess = true) }
                _effect.send(
                    AlarmEffect.ShowToastError(R.string.alarm_could_not_delete_message)
                )
                Logger.e(it.message)
            }
        }
    }

    private fun getAlarmList(
        type: AlarmType
    ) = viewModelScope.launch {
        safeApiCall(
            doTask = { alarmUC.invoke(type) }
        ).also {
            if (it is ResResult.Success) {
                _state.update { state ->
                    state.copy(
                        isSuccess = true,
                        result = it.result,
                    )
                }
            }

            if (it is ResResult.Error) {
                // Only the message is set here; the previous result is kept.
                _state.update { state -> state.copy(messageRes = R.string.alarm_api_failed_message) }
                Logger.e(it.message)
            }
        }
    }

    fun onEvent(event: AlarmEvent) = viewModelScope.launch {
        when (event) {
            is AlarmEvent.DeleteAlarm -> {
                // Clears isSuccess before deleting so a later success shows up as a change in the
                // state.
                _state.update { it.copy(isSuccess = false) }
                deleteAlarm(event.alarmId)
            }

            is AlarmEvent.GoToProductDetail -> {
                _effect.send(AlarmEffect.GoToProductDetail(event.productId))
            }

            is AlarmEvent.Retry -> {
                alarmType?.let {
                    // Clears the earlier error message along with isSuccess so the screen does not
                    // keep showing the failure while reloading.
                    _state.update { state -> state.copy(isSuccess = false, messageRes = null) }
                    getAlarmList(it)
                }
            }
        }
    }
}
