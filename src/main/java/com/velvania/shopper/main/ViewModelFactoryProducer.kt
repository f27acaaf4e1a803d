/*
 * Returns the activity's default ViewModel factory each time it is invoked, wherever a
 * factory-producing function is needed.
 */
package com.velvania.shopper.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
