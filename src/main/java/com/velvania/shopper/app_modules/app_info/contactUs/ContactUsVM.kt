/*
 * Turns contact click events into ready-made Intents and hands them to the UI as one-shot effects.
 * Each onEvent call launches its own coroutine in viewModelScope and returns that Job, so the
 * caller can wait on or cancel it. Effects travel through a Channel read via receiveAsFlow, so
 * each effect reaches one collector rather than every subscriber.
 */
package com.velvania.shopper.app_modules.app_info.contactUs

import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvania.shopper.app_modules.app_info.contactUs.ContactUsContract.ContactUsEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ContactUsVM @Inject constructor() : ViewModel() {

    /**
     * Default rendezvous capacity: send suspends until a collector takes the effect, so effects
     * raised with no active collector wait instead of being dropped, until viewModelScope is
     * cancelled.
     */
    private val _effect = Channel<ContactUsContract.ContactUsEffect>()
    val effect: Flow<ContactUsContract.ContactUsEffect> = _effect.receiveAsFlow()

    fun onEvent(event: ContactUsEvent): Job {
        return viewModelScope.launch {
            when (event) {
                is ContactUsEvent.PhoneClick -> {
                    // The number goes into the tel: URI unencoded; ACTION_DIAL only prefills the
                    // dialer.
                    _effect.send(
                        ContactUsContract.ContactUsEffect.PhoneEffect(
                            Intent(Intent.ACTION_DIAL, Uri.parse("tel:${event.phoneNumber}"))
                        )
                    )
                }

                is ContactUsEvent.MailClick -> {
                    // A null address is passed on as an empty string, which has no "@" and so
                    // takes the ACTION_VIEW branch of mailIntent.
                    _effect.send(
                        ContactUsContract.ContactUsEffect.MailEffect(
                            mailIntent(event.mailAddress ?: "")
                        )
                    )
                }

                is ContactUsEvent.WebClick -> {
                    _effect.send(
                        ContactUsContract.ContactUsEffect.WebEffect(
                            Intent(Intent.ACTION_VIEW, event.websiteUrl?.toUri())
                        )
                    )
                }

                is ContactUsEvent.WhatsAppClick -> {
                    val url = event.whatsappNumber?.replace("+", "")
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = "https://wa.me/$url".toUri()
                    }
                    _effect.send(ContactUsContract.ContactUsEffect.WhatsAppEffect(intent))
                }
            }
        }
    }

    // Values without "@" are treated as a link rather than a mail address
    private fun mailIntent(value: String): Intent {
        return if (value.contains("@")) {
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${value}"))
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(value))
        }
    }
}
