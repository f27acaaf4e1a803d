/*
 * The strategy is set before the content, so the composition is disposed when the view tree's
 * lifecycle owner is destroyed rather than on detach. A null view does nothing.
 */
package com.velvania.shopper.util.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

/** Shows [content] in this compose view, disposed with the view's lifecycle owner (a fragment's view). */
fun ComposeView?.composeScope(content: @Composable () -> Unit) {
    this?.apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent(content)
    }
}
