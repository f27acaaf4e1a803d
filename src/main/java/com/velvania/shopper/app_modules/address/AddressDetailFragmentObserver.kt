/*
 * Wraps a lambda as a LiveData Observer that passes each changed value to it. Through
 * FunctionAdapter, two wrappers around the same lambda are equal.
 */
package com.velvania.shopper.app_modules.address

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class AddressDetailFragmentObserver<T>(private val function: (t: T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * equals(other) method just compare the wrapped functions.
     */
    override fun equals(other: Any?): Boolean {
        // Matches any Observer that is also a FunctionAdapter, not only this class.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Uses the lambda's hash so that it agrees with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
