/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped function, so a
 * new wrapper around the same function equals an earlier one.
 */
package com.velvania.shopper.app_modules.order

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(
    private val function: (T) -> Unit
): Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)

    // Two observers are equal if they implement FunctionAdapter and wrap the same function.
    override fun equals(other: Any?) = this === other ||
            other is Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.functionDelegate

    /**
     * The hash uses only the delegate, which matches the equality check above.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
