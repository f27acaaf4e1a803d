/*
 * Two overloads of a text composable wrap Material3 Text with shared app defaults: normal weight,
 * 14sp size, 24sp line height and grayTextPrimary color. One resolves a string resource id, the
 * other takes a literal string and a line limit. A third composable lays out a tinted 24dp icon
 * followed by caller-supplied content in a vertically centred row.
 */
package com.velvania.shopper.component

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velvania.shopper.component.theme.grayTextPrimary
import com.velvania.shopper.util.ColorsAndBackgrounds

/**
 * Resolves the id through stringResource, so it must be called inside composition; it passes no
 * maxLines, leaving Text's own line limit in place.
 */
@Composable
fun VelvaNiaText(
    modifier: Modifier = Modifier,
    @StringRes text: Int,
    fontWeight: FontWeight? = FontWeight.Normal,
    fontSize: TextUnit = 14.sp,
    color: Color = grayTextPrimary,
    lineHeight: TextUnit = 24.sp,
    textAlign: TextAlign = TextAlign.Unspecified,
    decoration: TextDecoration? = TextDecoration.None
) {
    Text(
        text = stringResource(text),
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textDecoration = decoration,
        textAlign = textAlign,
        lineHeight = lineHeight
    )
}

/**
 * Parameter order differs from the resource overload (textAlign comes before lineHeight here), so
 * positional arguments do not line up between the two; named arguments avoid the mismatch.
 */
@Composable
fun VelvaNiaText(
    modifier: Modifier = Modifier,
    text: String,
    fontWeight: FontWeight? = FontWeight.Normal,
    fontSize: TextUnit = 14.sp,
    color: Color = grayTextPrimary,
    textAlign: TextAlign = TextAlign.Unspecified,
    lineHeight: TextUnit = 24.sp,
    maxLines: Int = Integer.MAX_VALUE,
    decoration: TextDecoration? = TextDecoration.None
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textDecoration = decoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        maxLines = maxLines
    )
}

/**
 * The color defaults to a Compose Color built from ColorsAndBackgrounds.appMainColor and tints
 * only the icon, never the content.
 */
@Composable
fun VelvaniaIconWith(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    @ColorRes color: Color = Color(ColorsAndBackgrounds.appMainColor),
    content: @Composable () -> Unit = {}
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The 24dp width and height are appended after the caller's iconModifier, and the icon
        // gets an empty contentDescription rather than none.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = iconModifier
                .width(24.dp)
                .height(24.dp),
            tint = color
        )
        // Content follows the icon directly with no spacer, so any gap must come from the
        // content's own modifiers.
        content()
    }
}
