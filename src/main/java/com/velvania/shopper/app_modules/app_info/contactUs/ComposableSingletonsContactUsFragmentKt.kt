/*
 * Holds one shared composable lambda that reads contact details from InitConstants on each
 * composition and passes them, the incoming padding and a Hilt-obtained ContactUsVM to
 * ContactUsScreen.
 */
package com.velvania.shopper.app_modules.app_info.contactUs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

import com.velvania.shopper.InitConstants

/**
 * Kept in an object so callers reuse one lambda instance instead of building a new one each time.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
object ComposableSingletonsContactUsFragmentKt {
    // Scaffold content: contact screen backed by a Hilt-provided view model
    internal val content: @Composable (PaddingValues) -> Unit = { innerPadding ->
        val contactInformation = InitConstants.contactInformation
        ContactUsScreen(
            contactInformation,
            innerPadding,
            hiltViewModel<ContactUsVM>(),
        )
    }
}
