/*
 * Inflates a fixed layout and fills its one text view with the stored notice, read through
 * Share.getString each time the view is created. The notice is parsed as HTML in legacy mode. The
 * fragment extends plain Fragment, not BaseFragment, so it has neither the title bar nor the
 * loading frame.
 */
package com.velvania.shopper.app_modules.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.velvania.shopper.R
import com.velvania.shopper.util.Share

/**
 * The screen shown when the shop's service period is over (InitSettings sets "subscribeCheck"):
 * the shop's notice ("subscribeText") over the whole screen, taking every touch.
 */
class SubscribeFragment : Fragment() {

    companion object {
        fun newInstance() = SubscribeFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.subscribepopup, container, false)
        view.findViewById<TextView>(R.id.subscribe_text).text =
            HtmlCompat.fromHtml(Share.getString("subscribeText", ""), HtmlCompat.FROM_HTML_MODE_LEGACY)
        return view
    }
}
