/*
 * Renders a contact screen from a list of contact settings, one card per entry, with the launcher
 * icon pinned below the list. Each card resolves its entry's type and picks how to show the raw
 * value: a tappable link, plain text, an embedded WebView or a prefilled mailto link. Taps on
 * phone, email, web and WhatsApp entries are sent to the view model as events. The screen collects
 * the view model's effect flow and starts the activity each effect carries.
 */
package com.velvania.shopper.app_modules.app_info.contactUs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.velvania.model.InitModel
import com.velvania.shopper.CustomerValues
import com.velvania.shopper.R
import com.velvania.shopper.analytic.AnalyticsFunctions
import com.velvania.shopper.component.VelvaNiaText
import com.velvania.shopper.component.theme.BackgroundColor
import com.velvania.shopper.util.ColorsAndBackgrounds
import com.velvania.shopper.util.getLocaleValue
import kotlinx.coroutines.flow.collectLatest

/**
 * Splits the full height 90/10 between the scrolling list and the app icon through the Column
 * weights.
 */
@Composable
fun ContactUsScreen(
    contactUsList: List<InitModel.Settings.Contact>,
    innerPadding: PaddingValues,
    viewModel: ContactUsVM,
) {
    // SideEffect runs after every successful recomposition, so this screen event is reported on
    // each recomposition, not only the first.
    SideEffect { AnalyticsFunctions.screen("bize_ulasin") }

    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller's innerPadding is applied inside the list as content padding, so items scroll
        // beneath bars instead of being clipped by them.
        LazyColumn(
            modifier = Modifier.weight(0.9f),
            contentPadding = innerPadding
        ) {
            // Each item reports its event straight to the view model; opening apps happens later,
            // through the effect collector below.
            items(contactUsList) { contactUsItem ->
                ContactUsItem(contactUsItem, onClick = { viewModel.onEvent(it) })
            }
        }

        AppIconImage(
            modifier = Modifier
                .weight(0.1f)
                .align(Alignment.CenterHorizontally)
        )
    }

    // Keyed on Unit, so the collector starts once when the screen enters composition and is
    // cancelled when it leaves. It uses the context captured on the first composition.
    LaunchedEffect(Unit) {
        viewModel.effect.collectLatest { effect ->
            try {
                when (effect) {
                    is ContactUsContract.ContactUsEffect.MailEffect -> context.startActivity(effect.mailIntent)
                    is ContactUsContract.ContactUsEffect.WebEffect -> context.startActivity(effect.webIntent)
                    is ContactUsContract.ContactUsEffect.WhatsAppEffect -> context.startActivity(effect.whatsappIntent)

                    is ContactUsContract.ContactUsEffect.PhoneEffect -> {
                        context.startActivity(effect.phoneIntent)
                    }
                }
            } catch (e: ActivityNotFoundException) {
            }
        }
    }
}

/**
 * Builds one white, square-cornered, shadowed card: an icon slot, then a label above the
 * type-specific content.
 */
@Composable
fun ContactUsItem(
    contact: InitModel.Settings.Contact,
    onClick: (ContactUsContract.ContactUsEvent) -> Unit,
) {
    // Falls back to an empty label when the translation, the locale value or its text is null.
    val text =
        contact.translation?.getLocaleValue()?.text.orEmpty()
    val type = ContactUsType.fromType(contact.type)

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .shadow(
                elevation = 8.dp,
            ),
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(modifier = Modifier.width(8.dp))

            // Type icon (untinted for WhatsApp), or an empty slot when the type has none
            type.drawableRes?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = "icon",
                    modifier = Modifier.weight(.1f),
                    colorFilter = if (it == R.drawable.ic_whatsapp) null else ColorFilter.tint(
                        Color(ColorsAndBackgrounds.appMainColor)
                    ),
                )
            } ?: run {
                // The empty spacer keeps the same weight, so labels line up whether or not a type
                // has an icon.
                Spacer(modifier = Modifier.weight(.1f))
            }

            // Second Item (RenderContent)
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                VelvaNiaText(
                    modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                    text = text,
                )

                RenderContent(type = type, text = contact.value, onClick = onClick)
            }
        }
    }
}

/**
 * The when is exhaustive over ContactUsType, so adding a type to that enum will not compile until
 * it is handled here.
 */
@Composable
private fun RenderContent(
    type: ContactUsType,
    text: String,
    onClick: (ContactUsContract.ContactUsEvent) -> Unit,
) {
    when (type) {
        // Linked types wrap the raw contact value in the matching event; the value is passed on
        // unchanged.
        ContactUsType.PHONE -> ClickableText(text, onClick = {
            onClick(ContactUsContract.ContactUsEvent.PhoneClick(text))
        })

        ContactUsType.EMAIL -> ClickableText(text, onClick = {
            onClick(ContactUsContract.ContactUsEvent.MailClick(text))
        })

        ContactUsType.WEB -> ClickableText(text, onClick = {
            onClick(ContactUsContract.ContactUsEvent.WebClick(text))
        })

        ContactUsType.WHATSAPP -> ClickableText(text, onClick = {
            onClick(ContactUsContract.ContactUsEvent.WhatsAppClick(text))
        })

        // These types are display-only and take no taps.
        ContactUsType.FAX,
        ContactUsType.ADDRESS,
        ContactUsType.COMPANY,
        ContactUsType.DEFAULT,
            -> StaticText(text)

        ContactUsType.HTML -> RenderHtmlContent(text)
        ContactUsType.VELVANIA -> RenderVelvaNiaContent(text)
    }
}

/**
 * Shows the value as HTML in a WebView whose height is capped at 100dp.
 */
@Composable
private fun RenderHtmlContent(text: String) {
    // The factory runs only once per view, and there is no update block, so a later change of text
    // is not shown in an existing WebView.
    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 100.dp),
        factory = { context ->
            val view = WebView(context)

            view.loadDataWithBaseURL(null, text, "text/html", "utf-8", null)
            if (CustomerValues.isCurrentLanguageRTL)
                view.loadDataWithBaseURL(
                    null,
                    "<html dir=\"rtl\">" +
                            "<body>" + text + "</body>" +
                            "</html>",
                    "text/html", "utf-8", null
                )
            view
        }
    )
}

/**
 * Builds a mailto link to the given address, with a subject and a body prefilled with app,
 * customer and device details.
 */
@Composable
private fun RenderVelvaNiaContent(text: String) {
    val context = LocalContext.current
    val mailTo = "mailto:"
    val subject = "?subject="
    val body = "&body="
    val newLine = "%0D%0A"

    val mailtext = mailTo + text +
            subject + stringResource(R.string.app_name) + " " + stringResource(R.string.mail_subject) +
            body + stringResource(R.string.mail_please_dont_delete_this) + newLine +
            stringResource(R.string.mail_app_name) + stringResource(R.string.app_name) + newLine +
            stringResource(R.string.mail_customer_email) + CustomerValues.customerEmail + newLine +
            stringResource(R.string.mail_version_name) + "4.12.29" + newLine +
            stringResource(R.string.mail_android_version) +
            Build.VERSION.SDK_INT + newLine +
            stringResource(R.string.mail_phone_brand_model) +
            Build.BRAND + " / " + Build.MODEL + newLine +
            stringResource(R.string.mail_your_message)

    val htmlText = "<a href=\"$mailtext\">$text</a>"

    // fromHtml followed by toString keeps only the anchor's visible text, so the visible label is
    // the address itself and the URI is used only for the intent.
    ClickableText(HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(), onClick = {
        try {
            // ACTION_SENDTO with a mailto URI targets apps that handle mailto links; if none is
            // installed, the tap does nothing.
            context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(mailtext)))
        } catch (e: ActivityNotFoundException) {
        }
    })
}

/**
 * Draws the launcher icon across the full width with 16dp padding; the caller's weight sets its
 * height share.
 */
@Composable
private fun AppIconImage(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = R.mipmap.ic_launcher),
        contentDescription = "App Icon",
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
    )
}

/**
 * Uses the same styling as StaticText; the only difference is the click handler.
 */
@Composable
private fun ClickableText(text: String, onClick: () -> Unit) {
    VelvaNiaText(
        modifier = Modifier
            .padding(start = 8.dp)
            .clickable { onClick() },
        text = text,
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
        color = Color(ColorsAndBackgrounds.appMainColor),
    )
}

@Composable
private fun StaticText(text: String) {
    VelvaNiaText(
        modifier = Modifier.padding(start = 8.dp),
        text = text,
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
        color = Color(ColorsAndBackgrounds.appMainColor),
    )
}
