/*
 * Wraps a classic ImageView in Compose through AndroidView. The view is created once. update runs
 * after creation and again on later recompositions, and each run starts a new Glide load into the
 * same view.
 */
package com.velvania.shopper.component

import android.widget.ImageView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvania.shopper.R
import com.velvania.shopper.util.Tool

/**
 * An image loaded from url (Turkish characters in it encoded), fitted into its space, grey while it
 * loads; contentDescription is read out by accessibility services. Glide loads it, as everywhere else
 * in the app.
 */
@Composable
fun VelvaniaImageCoil(url: String?, contentDescription: String?, modifier: Modifier = Modifier.fillMaxSize()) {
    // A Glide load into a view replaces any earlier request for that view, so a quick change of
    // url does not leave an older image showing.
    AndroidView(
        factory = { context ->
            ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        },
        update = { view ->
            view.contentDescription = contentDescription
            Glide.with(view).load(Tool.encodeTurkishCharactersInUrl(url))
                .apply(RequestOptions().fitCenter().placeholder(R.color.md_grey_300))
                .into(view)
        },
        modifier = modifier
    )
}
