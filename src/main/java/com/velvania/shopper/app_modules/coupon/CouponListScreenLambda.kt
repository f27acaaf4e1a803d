/*
 * Renders one title line at medium weight and 16sp in the app's main color, indented 8dp from the
 * start edge.
 */
package com.velvania.shopper.app_modules.coupon

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velvania.shopper.R
import com.velvania.shopper.component.VelvaNiaText
import com.velvania.shopper.util.ColorsAndBackgrounds

/**
 * Gift card title text shown on the coupon list screen.
 */
@Composable
fun CouponListScreenLambda() {
    // The text argument is a string resource id, not a literal, so the shown wording comes from
    // the app's string resources.
    VelvaNiaText(
        modifier = Modifier.padding(start = 8.dp),
        text = R.string.gift_card,
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
        color = Color(ColorsAndBackgrounds.appMainColor)
    )
}
