/*
 * Holds one shared composable lambda that draws the my_account top bar with a no-op back action.
 */
package com.velvania.shopper.app_modules.profile

import androidx.compose.runtime.Composable
import com.velvania.shopper.R
import com.velvania.shopper.component.VelvaNiaTopBar

internal object ComposableSingletonsProfileFragmentKt {
    internal val topBar: @Composable () -> Unit = {
        VelvaNiaTopBar(onBackClick = {}, R.string.my_account, false)
    }
}
