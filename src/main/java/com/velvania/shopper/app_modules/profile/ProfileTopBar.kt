/*
 * Composable for the account screen's top bar.
 */
package com.velvania.shopper.app_modules.profile

import androidx.compose.runtime.Composable

/** My account's top bar: the title without a back button. */
@Composable
fun ProfileTopBar() {
    // Delegates drawing to ComposableSingletonsProfileFragmentKt.topBar.
    ComposableSingletonsProfileFragmentKt.topBar()
}
