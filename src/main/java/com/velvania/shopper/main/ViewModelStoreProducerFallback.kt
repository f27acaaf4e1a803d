/*
 * Returns the activity's ViewModelStore on each call, scoping stored ViewModels to that activity.
 */
package com.velvania.shopper.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducerFallback(
    val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
