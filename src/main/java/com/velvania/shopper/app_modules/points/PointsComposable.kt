/*
 * Holds two composable lambdas for the points screen. Each is a single full-width Text: one padded
 * header, and one centred message with wider padding.
 */
package com.velvania.shopper.app_modules.points

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velvania.shopper.R

/** The points screen's compose area: the header text (pointsInfo) and the empty state (noPoints). */
internal object PointsComposable {
    internal val pointsInfo: @Composable () -> Unit = {
        Text(text = stringResource(R.string.points_info), modifier = Modifier.fillMaxWidth().padding(16.dp))
    }

    internal val noPoints: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.no_points),
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(32.dp)
        )
    }
}
