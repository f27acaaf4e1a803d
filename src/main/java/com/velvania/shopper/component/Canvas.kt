/*
 * Shows a full-screen loading overlay in which the launcher icon pulses in size on an endless
 * transition. A transparent clickable box covers the screen behind the icon and consumes taps.
 */
package com.velvania.shopper.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.velvania.shopper.R

@Composable
fun VelvaNiaLoading() {
    val infiniteTransition = rememberInfiniteTransition(label = "Infinite Transition")

    // Scale moves linearly from 0.4 to 1 over 500 ms and then back again, so one full pulse in and
    // out takes 1000 ms.
    val scale by infiniteTransition.animateFloat(
        initialValue = 0.4f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 500,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "Logo Loading"
    )

    // Because of fillMaxSize and clickable, the box covers its whole parent and takes every tap,
    // so content beneath it gets none.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = null, indication = null) {
                // Swallows clicks while the loading overlay is shown
            },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.mipmap.ic_launcher),
            contentDescription = "Loading",
            modifier = Modifier
                .size(80.dp)
                .scale(scale)
        )
    }
}
