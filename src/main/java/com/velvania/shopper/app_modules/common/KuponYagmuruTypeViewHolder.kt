/*
 * Holds no views of its own. bind sets the whole row's click to the listener, and a null listener
 * makes taps do nothing.
 */
package com.velvania.shopper.app_modules.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The basket's coupon rain banner: a tap starts the coupon rain through the listener. */
class KuponYagmuruTypeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    fun bind(listener: (() -> Unit)?) {
        itemView.setOnClickListener { listener?.invoke() }
    }
}
