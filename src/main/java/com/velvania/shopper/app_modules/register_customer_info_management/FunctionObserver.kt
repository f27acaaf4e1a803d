/*
 * Wraps a lambda as a LiveData Observer, so each onChanged call goes straight to that lambda.
 */
package com.velvania.shopper.app_modules.register_customer_info_management

import androidx.lifecycle.Observer

// Lambda'yı Observer olarak kullanmak için yardımcı sınıf
private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(value: T) = function(value)
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Equality and hashCode both come from the wrapped lambda, so two wrappers around the same
     * lambda match, for example when found in hash-based collections.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter) {
            return this.functionDelegate == other.functionDelegate
        }
        return false
    }
    override fun hashCode(): Int = functionDelegate.hashCode()
}
