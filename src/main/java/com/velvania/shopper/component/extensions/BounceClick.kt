/*
 * composed builds the modifier at each call site, so each element gets its own interaction source
 * and animation state. The press state from that source drives a float animated between 1 and
 * 0.95, which is applied as the scale in a graphics layer.
 */
package com.velvania.shopper.component.extensions

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer

/**
 * A click that shrinks the element a little while it is pressed (no ripple), then runs onClick.
 */
fun Modifier.bounceClick(onClick: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    // The same source is passed to clickable below, so the presses that trigger onClick are the
    // ones that drive the scale.
    val pressed = interactionSource.collectIsPressedAsState()
    val scale = animateFloatAsState(if (pressed.value) 0.95f else 1f, label = "bounceClick")
    this
        .graphicsLayer {
            scaleX = scale.value
            scaleY = scale.value
        }
        .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
}
