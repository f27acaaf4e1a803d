/*
 * Declares the contact screen's messages: events carry a raw mail, phone, WhatsApp or web value,
 * and effects carry a matching Android Intent.
 */
package com.velvania.shopper.app_modules.app_info.contactUs

import android.content.Intent

object ContactUsContract {
    /**
     * Sealed, so a when over these events can be exhaustive without an else branch, and a new
     * subclass must be handled there.
     */
    sealed class ContactUsEvent {
        data class MailClick(
            val mailAddress: String? = null,
        ) : ContactUsEvent()

        data class PhoneClick(
            val phoneNumber: String? = null,
        ) : ContactUsEvent()

        data class WhatsAppClick(
            val whatsappNumber: String? = null,
        ) : ContactUsEvent()

        data class WebClick(
            val websiteUrl: String? = null,
        ) : ContactUsEvent()
    }

    /**
     * Every Intent field defaults to null, so consumers must check it before launching.
     */
    sealed class ContactUsEffect {
        data class MailEffect(
            val mailIntent: Intent? = null,
        ) : ContactUsEffect()

        data class PhoneEffect(
            val phoneIntent: Intent? = null,
        ) : ContactUsEffect()

        data class WhatsAppEffect(
            val whatsappIntent: Intent? = null,
        ) : ContactUsEffect()

        data class WebEffect(
            val webIntent: Intent? = null,
        ) : ContactUsEffect()
    }
}
