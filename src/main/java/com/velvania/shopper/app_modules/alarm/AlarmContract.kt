/*
 * Defines the one-way flow types of the alarm list screens. A screen renders an AlarmState, sends
 * AlarmEvent values up, and acts once on each AlarmEffect.
 */
package com.velvania.shopper.app_modules.alarm

import androidx.annotation.StringRes

/**
 * What the alarm list screens show (state), what they report (events) and what they are told to do
 * once (effects).
 */
object AlarmContract {

    /**
     * The defaults describe the state before any load: not successful, no list and no message.
     */
    data class AlarmState(
        val isSuccess: Boolean = false,
        val result: List<AlarmUIData>? = null,
        @StringRes val messageRes: Int? = null
    )

    sealed interface AlarmEvent {
        data class DeleteAlarm(val alarmId: String) : AlarmEvent
        data class GoToProductDetail(val productId: String) : AlarmEvent
        /**
         * Retry carries no data, so it is a single data object instance.
         */
        data object Retry : AlarmEvent
    }

    sealed interface AlarmEffect {
        data class ShowToastError(@StringRes val message: Int) : AlarmEffect
        data class GoToProductDetail(val productId: String) : AlarmEffect
    }
}
