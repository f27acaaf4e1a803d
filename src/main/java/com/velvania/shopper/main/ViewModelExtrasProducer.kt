/*
 * Supplies CreationExtras for a ViewModel: the given producer's result when a producer is set,
 * otherwise the activity's default extras.
 */
package com.velvania.shopper.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: activity.defaultViewModelCreationExtras
}
