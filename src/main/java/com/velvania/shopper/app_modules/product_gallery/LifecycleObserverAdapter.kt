/*
 * Wraps a Kotlin lambda as a LiveData Observer that passes each value to it. Equality and hash use
 * the wrapped function, so two adapters around the same lambda compare equal.
 */
package com.velvania.shopper.app_modules.product_gallery

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class LifecycleObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
