package com.velvania.shopper.app_modules.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a type the list does not know: its view is shown as given (the basket gives a bare, empty View). */
class EmptyViewHolder(v: View) : RecyclerView.ViewHolder(v)
