/*
 * Provides two text buttons. VelvaNiaButton builds its own clickable box with a rounded fill, a
 * border in the app's main color and no press ripple. VelvaNiaOutlinedButton wraps a Material3
 * Button with a transparent container, a fixed 48dp height and a border color chosen by the
 * caller. Both draw their label with VelvaNiaText.
 */
package com.velvania.shopper.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velvania.shopper.component.theme.White_1000
import com.velvania.shopper.util.ColorsAndBackgrounds

@Composable
fun VelvaNiaButton(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color,
    onClick: () -> Unit,
    textColor: Color = White_1000
) {
    // Background and border come before clickable and padding, so they fill the whole padded area
    // and the 8dp padding sits inside the tappable region.
    val modifierBox = modifier
        .background(backgroundColor, RoundedCornerShape(12.dp))
        .border(1.dp, Color(ColorsAndBackgrounds.appMainColor), RoundedCornerShape(12.dp))
    // It is remembered so the same interaction source survives recomposition, and with indication
    // set to null a press shows no visual feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val modifierClickable = modifierBox
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                onClick()
            }
        )
        .padding(8.dp)
    Box(
        modifier = modifierClickable,
        contentAlignment = Alignment.Center
    ) {
        // With maxLines 1, a long label stays on one line instead of making the button taller.
        VelvaNiaText(
            text = text,
            fontWeight = FontWeight.SemiBold,
            color = textColor,
            lineHeight = 27.sp,
            maxLines = 1
        )
    }
}

@Composable
fun VelvaNiaOutlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    borderColor: Color,
    textColor: Color,
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .height(48.dp)
            .border(1.dp, borderColor, RoundedCornerShape(8.dp)),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = textColor
        ),
    ) {
        VelvaNiaText(text = text, fontSize = 16.sp, fontWeight = FontWeight.Medium, color = textColor)
    }
}
