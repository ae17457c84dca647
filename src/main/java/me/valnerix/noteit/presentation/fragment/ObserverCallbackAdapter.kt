/*
 * Wraps a Kotlin function as a LiveData Observer, passing each new value straight to that
 * function.
 */
package me.valnerix.noteit.presentation.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverCallbackAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }
    /**
     * Equality and hash follow the wrapped function, so collections using equals treat two
     * wrappers of one function as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
    override fun getFunctionDelegate(): Function<*> = function
}
