/*
 * Groups the state, incoming events and one-off effects of a feedback form: the state holds name,
 * email, comment text and an optional logo drawable, while effects carry either a warning message
 * or an Intent.
 */
package com.velvania.shopper.app_modules.app_info.aboutapp

import android.content.Intent
import androidx.annotation.DrawableRes

object AboutTheAppContract {
    data class AboutTheAppState(
        val name: String = "",
        val email: String = "",
        val comment: String = "",
        @DrawableRes val velvaniaLogo: Int? = null
    )

    sealed class AboutTheAppEvent {
        data object SendFeedback : AboutTheAppEvent()
        data class NameChanged(val name: String) : AboutTheAppEvent()
        data class EmailChanged(val email: String) : AboutTheAppEvent()
        data class DescriptionChanged(val description: String) : AboutTheAppEvent()
    }

    sealed class AboutTheAppEffect {
        data class ToastWarning(val toastWarning: String) : AboutTheAppEffect()
        /**
         * The Intent can be null, and is null by default.
         */
        data class SendFeedback(val intent: Intent? = null) : AboutTheAppEffect()
    }
}
