/*
 * Keeps the feedback form state and turns user events into one-shot effects for the screen.
 * onEvent copies name, email and comment edits into a StateFlow. On SendFeedback it builds a
 * mailto intent whose body joins the form with app and device details. Results leave through a
 * Channel exposed as a Flow, either the intent to launch or a warning toast, and each effect
 * reaches a single collector. The logo is chosen once, at construction, from the app language.
 */
package com.velvania.shopper.app_modules.app_info.aboutapp

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.app_modules.app_info.aboutapp.AboutTheAppContract.AboutTheAppEffect
import com.velvania.shopper.app_modules.app_info.aboutapp.AboutTheAppContract.AboutTheAppEvent
import com.velvania.shopper.app_modules.app_info.aboutapp.AboutTheAppContract.AboutTheAppState
import com.velvania.shopper.domain.ContextDependency
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AboutTheAppVM @Inject constructor(
    private val context: ContextDependency
) : ViewModel() {

    private val _state = MutableStateFlow(AboutTheAppState())
    val state: StateFlow<AboutTheAppState> = _state.asStateFlow()

    /**
     * A default Channel has no buffer, so send suspends until the screen collects; effects wait in
     * their coroutine rather than being lost while nothing is collecting.
     */
    private val _effect = Channel<AboutTheAppEffect>()
    val effect: Flow<AboutTheAppEffect> = _effect.receiveAsFlow()

    /**
     * The logo is set only here, so a language change after construction does not update it.
     */
    init {
        velvaniaLogo()
    }

    /**
     * The template is filled in first, then trimIndent strips the common leading indentation so
     * the mail lines start flush.
     */
    private fun buildEmailBody(customerEmail: String, data: AboutTheAppState): String {
        return """
        ${context.getString(R.string.name)}: ${data.name}
        ${context.getString(R.string.mail_your_message)}: ${data.comment}
        ${context.getString(R.string.mail_customer_email)}: $customerEmail
        ${context.getString(R.string.mail_please_dont_delete_this)}

        ---------------------------------
        ${context.getString(R.string.mail_app_name)}: ${context.getString(R.string.app_name)}
        ${context.getString(R.string.mail_version_name)}: 4.12.29
        ${context.getString(R.string.mail_android_version)}: ${Build.VERSION.SDK_INT}
        ${context.getString(R.string.mail_phone_brand_model)}: ${Build.BRAND} / ${Build.MODEL}
        ---------------------------------
    """.trimIndent()
    }

    private fun sendFeedback(data: AboutTheAppState): Job = viewModelScope.launch {
        // Only the comment is required; a blank name or email still sends.
        if (data.comment.isNotBlank()) {
            val customerEmail = CustomerValues.customerEmail
            // A stored customer email takes precedence; only when it is empty is the address typed
            // in the form used.
            val email = if (customerEmail.isEmpty()) data.email else customerEmail
            val subject = context.getString(R.string.app_name) + " " + context.getString(R.string.mail_subject)
            val to = VELVANIA_MAIL
            // Uri.encode percent-encodes subject and body so spaces, newlines and '&' cannot break
            // the query; a space becomes %20.
            val uriString = "$to?subject=${Uri.encode(subject)}&body=${Uri.encode(buildEmailBody(email, data))}"
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(uriString))

            // The boolean from getAppControl picks the effect: the intent to launch, or a toast
            // saying no app was found.
            _effect.send(
                if (context.getAppControl(intent = intent))
                    AboutTheAppEffect.SendFeedback(intent)
                else
                    AboutTheAppEffect.ToastWarning(
                        context.getString(R.string.application_not_found_for_share)
                    )
            )
        } else {
            _effect.send(
                AboutTheAppEffect.ToastWarning(
                    context.getString(R.string.required_field_cannot_be_empty)
                )
            )
        }
    }

    private fun velvaniaLogo() {
        _state.update { currentState ->
            currentState.copy(
                velvaniaLogo = if (CustomerValues.appLanguage != "tr") R.drawable.logo_velvania_en else R.drawable.logo_velvania_tr
            )
        }
    }

    /**
     * Each event runs in its own coroutine; SendFeedback passes the state as it is at that moment,
     * so edits made later do not change the message being built.
     */
    fun onEvent(event: AboutTheAppEvent): Job = viewModelScope.launch {
        when (event) {
            is AboutTheAppEvent.NameChanged -> _state.update { it.copy(name = event.name) }
            is AboutTheAppEvent.EmailChanged -> _state.update { it.copy(email = event.email) }
            is AboutTheAppEvent.DescriptionChanged -> _state.update { it.copy(comment = event.description) }
            is AboutTheAppEvent.SendFeedback -> sendFeedback(_state.value)
        }
    }

    companion object {
        private const val VELVANIA_MAIL = "mailto:feedback@mail.example"
    }
}
