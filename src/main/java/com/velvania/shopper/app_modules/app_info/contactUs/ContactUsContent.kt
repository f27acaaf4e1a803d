/*
 * Wraps the contact-us content in a Box so that callers can pass a Modifier.
 */
package com.velvania.shopper.app_modules.app_info.contactUs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The contact screen's scaffold content: the shop's contact entries (from the init settings). */
@Composable
fun ContactUsContent(modifier: Modifier = Modifier) {
    Box(modifier) {
        // Empty PaddingValues are passed because the caller's modifier carries any inset.
        ComposableSingletonsContactUsFragmentKt.content(PaddingValues())
    }
}
