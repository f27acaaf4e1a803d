/*
 * Lets a plain Kotlin function act as a LiveData Observer, with onChanged passing each value to
 * that function.
 */
package com.velvania.shopper.app_modules.basket

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class BasketObserverFunctionAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    /**
     * Two adapters are equal when they wrap the same function delegate, and hashCode uses the same
     * delegate so that equal adapters hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(p1: T) {
        function.invoke(p1)
    }
}
