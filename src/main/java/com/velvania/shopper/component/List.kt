/*
 * Provides two Compose building blocks: a centered empty-state screen with a tinted icon and text,
 * and a generic list that animates removed rows out before dropping them. The list renders only
 * its own copy, previousItems, and keeps a per-item visibility state in a map. A LaunchedEffect
 * keyed on the incoming items hides the vanished items, waits for their shrink animation and then
 * syncs the copy.
 */
package com.velvania.shopper.component

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velvania.shopper.util.ColorsAndBackgrounds

import kotlinx.coroutines.delay

@Composable
fun VelvaNiaEmptyScreen(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    iconModifier: Modifier = Modifier,
    fontSize: Int = 16,
    textModifier: Modifier = Modifier
) {
    // The spacers split the leftover height 1:2 by weight, so the icon and text sit above the
    // vertical center.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // top spacer
        Spacer(modifier = Modifier.weight(.1f))
        // icon
        Image(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = iconModifier,
            colorFilter = ColorFilter.tint(Color(ColorsAndBackgrounds.appMainColor))
        )
        // text
        VelvaNiaText(
            modifier = textModifier.padding(top = 16.dp),
            text = textRes,
            fontSize = fontSize.sp,
            lineHeight = 24.sp,
            textAlign = TextAlign.Center
        )
        // bottom spacer
        Spacer(modifier = Modifier.weight(.2f))
    }
}

@Composable
fun <T> VelvaNiaListDeleteAnimation(
    modifier: Modifier = Modifier,
    items: List<T>,
    itemContent: @Composable T.() -> Unit
) {
    val previousItems = remember { mutableStateListOf<T>() }
    // Items are map keys, so equal items share one visibility state.
    val transitionStates = remember { mutableStateMapOf<T, MutableTransitionState<Boolean>>() }

    // Example: previous [a,b,c] and items [a,c] set b's target to false and keep a and c, then
    // after 1000 ms the copy becomes [a,c].
    LaunchedEffect(items) {
        val itemsToRemove = previousItems.filter { it !in items }
        for (item in itemsToRemove) {
            transitionStates[item]?.targetState = false
        }

        for (item in items) {
            // A missing state, or one already heading to hidden (an item re-added during its
            // exit), is replaced by a fresh visible state.
            if (transitionStates[item]?.targetState != true) {
                transitionStates[item] = MutableTransitionState(true)
            }
        }

        // keep removed items shown until their exit animation has run
        if (itemsToRemove.isNotEmpty()) {
            // Matches the 1000 ms exit tween, so rows are not dropped mid-animation.
            delay(1000)
        }

        // On first composition the copy is empty, so nothing shows until this runs.
        previousItems.clear()
        previousItems.addAll(items)
    }

    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        itemsIndexed(previousItems) { index, item ->
            val transitionState = transitionStates[item]
            // Items without a stored state fall back to an always-visible state.
            AnimatedVisibility(
                visibleState = transitionState ?: MutableTransitionState(true),
                enter = expandVertically(),
                exit = shrinkVertically(animationSpec = tween(1000))
            ) {
                item.itemContent()
            }
        }
    }
}
