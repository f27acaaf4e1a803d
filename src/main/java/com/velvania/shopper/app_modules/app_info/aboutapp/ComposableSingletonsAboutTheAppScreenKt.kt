/*
 * Holds prebuilt composable lambdas for the about-the-app screen. Three take no receiver and each
 * draws one VelvaNiaText label in the grayHintBorder color. Two run in LazyItemScope, for use as
 * lazy list item bodies: one shows AppLogo, the other shows the feedback message text.
 */
package com.velvania.shopper.app_modules.app_info.aboutapp

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velvania.shopper.R
import com.velvania.shopper.component.VelvaNiaText
import com.velvania.shopper.component.theme.grayHintBorder

/**
 * Each lambda lives in a val of this object, so every read returns the same instance. Because the
 * object is internal, only its own module can reach these lambdas.
 */
internal object ComposableSingletonsAboutTheAppScreenKt {
    //region Lambda Functions
    // "Send us feedback" label
    internal val lambda_5: @Composable () -> Unit = {
        VelvaNiaText(text = R.string.send_us_feedback_application, color = grayHintBorder)
    }

    // Contact e-mail label
    internal val lambda_4: @Composable () -> Unit = { VelvaNiaText(text = "name@example.com", color = grayHintBorder) }

    // Author name label
    internal val lambda_3: @Composable () -> Unit = { VelvaNiaText(text = "Jane Doe", color = grayHintBorder) }

    // App logo list item
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = { AppLogo() }

    // Feedback message list item
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        VelvaNiaText(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(R.string.feedback_message),
            fontWeight = FontWeight.W400,
            fontSize = 12.sp,
            lineHeight = 18.sp
        )
    }
    //endregion
}
