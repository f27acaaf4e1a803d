/*
 * Returns the activity's default ViewModel factory on each call, for use as a factory-producing
 * function.
 */
package com.velvania.shopper.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducerFallback(
    val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
