/*
 * Adapts a Kotlin function to a LiveData Observer, handing each changed value straight to that
 * function.
 */
package com.velvania.shopper.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverSamWrapper : FunctionAdapter, Observer<Any?> {
    private val function: (Any?) -> Unit

    constructor(function: (Any?) -> Unit) {
        this.function = function
    }

    /**
     * Two wrappers are equal when their function delegates are equal, so a new wrapper around the
     * same function matches one already registered; hashCode uses the same delegate to stay
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other is Observer<*> && other is FunctionAdapter -> {
                functionDelegate == other.functionDelegate
            }
            else -> {
                false
            }
        }
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.let {
            it(value)
        }
    }
}
