/*
 * A clickable text span that opens the app's host site in any app that can view web links, and
 * draws the linked text underlined in dark red.
 */
package com.velvania.shopper.main

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.velvania.shopper.R

class RxClickableSpan(private val activity: MainActivity) : ClickableSpan() {

    override fun onClick(widget: View) {

        // Only the host comes from resources; the scheme is always plain http.
        val packageName = "http://" + activity.getString(R.string.app_host)

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(packageName))

        // Checking for a handler first avoids the exception startActivity throws when no app can
        // view the URL; the user sees a toast instead.
        if (intent.resolveActivity(widget.context.packageManager) != null) {
            widget.context.startActivity(intent)
        } else {
            Toast.makeText(widget.context, activity.getString(R.string.application_not_found_for_share), Toast.LENGTH_SHORT).show()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link styling, which the next two lines then override.
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.color = ContextCompat.getColor(activity, R.color.md_red_800)
    }
}
