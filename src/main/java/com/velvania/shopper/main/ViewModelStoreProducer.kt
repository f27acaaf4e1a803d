/*
 * Returns the activity's ViewModelStore, so ViewModels kept there are scoped to that activity.
 */
package com.velvania.shopper.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
