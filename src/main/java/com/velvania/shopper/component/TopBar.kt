/*
 * Lays out a row whose colours are read from ColorsAndBackgrounds at composition time, so they
 * follow the configured action bar colours. The title comes from a string resource and is drawn by
 * the app's text composable. What back does is left to the caller through onBackClick.
 */
package com.velvania.shopper.component

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velvania.shopper.R
import com.velvania.shopper.util.ColorsAndBackgrounds

/**
 * The Compose screens' top bar in the shop's action bar colours: a back button (unless
 * isBackVisible is false) and the screen's title.
 */
@Composable
fun VelvaNiaTopBar(
    onBackClick: () -> Unit,
    @StringRes topBarTitle: Int,
    isBackVisible: Boolean = true
) {
    // The row fills the width and has a fixed height of 56 dp, whatever its content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(Color(ColorsAndBackgrounds.actionBarColor)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without a back button, a 16 dp spacer takes its place so the title keeps off the left
        // edge.
        if (isBackVisible) {
            IconButton(onClick = onBackClick) {
                // The icon is tinted with the button colour and has a spoken label for
                // accessibility services.
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = stringResource(R.string.back),
                    tint = Color(ColorsAndBackgrounds.actionBarButtonColor)
                )
            }
        } else {
            Spacer(modifier = Modifier.width(16.dp))
        }
        // The title uses the same colour as the icon, so the two always match.
        VelvaNiaText(
            text = topBarTitle,
            fontWeight = FontWeight.SemiBold,
            fontSize = 16.sp,
            color = Color(ColorsAndBackgrounds.actionBarButtonColor)
        )
    }
}
